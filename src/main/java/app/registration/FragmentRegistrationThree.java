package app.registration;

import app.ui.fragments.PlaceholderFragment;

/** Registration pager step with nothing of its own yet: shows the tab placeholder. */
public class FragmentRegistrationThree extends PlaceholderFragment {
}
