/*
 * Fragment pager adapter that creates a new fragment for each position: 0 and 1 get their tab's
 * fragment, and any later position gets a placeholder. The page count is the tab count passed in.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragments.AboutSchemeFragment;
import app.ui.fragments.ExclusionCategoryFragment;
import app.ui.fragments.PlaceholderFragment;

/**
 * The eligibility screen's pages, one per tab: "eligibility criteria" shows the exclusion
 * categories (who is not eligible), "farmer corner" shows the page about the scheme.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final int numOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ExclusionCategoryFragment();
            case 1:
                return new AboutSchemeFragment();
            // Reached only when the count passed in is more than two; for example, three tabs make
            // page 2 a placeholder.
            default:
                return new PlaceholderFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
