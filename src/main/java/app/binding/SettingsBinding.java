/*
 * Turns a details screen into typed references under a CoordinatorLayout root: sixteen TextViews,
 * a Button, a LinearLayout and a Toolbar. bind walks the nineteen child IDs in a fixed order,
 * casts each result and stops at the first null, then builds the object from the views it
 * collected. If any lookup fails, it throws a NullPointerException naming that ID's resource.
 * inflate creates the tree from a fixed layout resource, attaches it if asked and hands the root
 * to bind, so both entry points end with the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ChildViewFinder;

public final class SettingsBinding {
    /**
     * Set from the same view as root; getRootLayout returns this one.
     */
    private final CoordinatorLayout rootLayout;
    public final CoordinatorLayout root;
    /**
     * Filled from the first lookup in bind, ID 2131296605; each later field takes the next view
     * found in bind's order, down to toolbar.
     */
    public final TextView benCreatedDate;
    public final TextView benName;
    public final TextView benFatherName;
    public final TextView benVillage;
    public final TextView benBlock;
    public final TextView benUpdatedDate;
    public final TextView benDistrict;
    public final TextView benMobile;
    /**
     * benLabel1 through benLabel7 hold, in order, the views with IDs 2131296715, 2131296724,
     * 2131296726, 2131296741, 2131296759, 2131296760 and 2131296763.
     */
    public final TextView benLabel1;
    public final TextView benLabel2;
    public final TextView benLabel3;
    public final TextView benLabel4;
    public final TextView benLabel5;
    public final TextView benLabel6;
    public final TextView benLabel7;
    /**
     * Takes the view with ID 2131296772, the same ID that FormBinding assigns to its titleText and
     * SearchListBinding assigns to text2.
     */
    public final TextView titleText;
    public final Button actionButton;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;

    /**
     * Twenty-one view arguments are stored strictly by position: the root twice, then the sixteen
     * TextViews in lookup order, then the Button, LinearLayout and Toolbar. A mismatch with the
     * call in bind would still compile but put views in the wrong fields.
     */
    private SettingsBinding(CoordinatorLayout root, CoordinatorLayout root2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, Button button, LinearLayout linearLayout, Toolbar toolbar) {
        this.rootLayout = root;
        this.root = root2;
        this.benCreatedDate = textView;
        this.benName = textView2;
        this.benFatherName = textView3;
        this.benVillage = textView4;
        this.benBlock = textView5;
        this.benUpdatedDate = textView6;
        this.benDistrict = textView7;
        this.benMobile = textView8;
        this.benLabel1 = textView9;
        this.benLabel2 = textView10;
        this.benLabel3 = textView11;
        this.benLabel4 = textView12;
        this.benLabel5 = textView13;
        this.benLabel6 = textView14;
        this.benLabel7 = textView15;
        this.titleText = textView16;
        this.actionButton = button;
        this.contentLayout = linearLayout;
        this.toolbar = toolbar;
    }

    public static SettingsBinding bind(View view) {
        // Casting first means a root that is not a CoordinatorLayout throws ClassCastException,
        // and no child lookups happen.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // ID of the view being looked up; reported if it is missing
        int i = 2131296605;
        // The sixteen TextView IDs looked up from here on are the same sixteen keys as
        // CardItemBinding's view map, though in a different order.
        TextView textView = (TextView) ChildViewFinder.findChildView(view, 2131296605);
        if (textView != null) {
            i = 2131296606;
            TextView textView2 = (TextView) ChildViewFinder.findChildView(view, 2131296606);
            if (textView2 != null) {
                i = 2131296611;
                TextView textView3 = (TextView) ChildViewFinder.findChildView(view, 2131296611);
                if (textView3 != null) {
                    // Lookup order does not follow ID order: 2131296594 to 2131296596 come after
                    // 2131296611. Since the first null ends the chain, this order decides which ID
                    // is reported when several views are missing.
                    i = 2131296594;
                    TextView textView4 = (TextView) ChildViewFinder.findChildView(view, 2131296594);
                    if (textView4 != null) {
                        i = 2131296595;
                        TextView textView5 = (TextView) ChildViewFinder.findChildView(view, 2131296595);
                        if (textView5 != null) {
                            i = 2131296596;
                            TextView textView6 = (TextView) ChildViewFinder.findChildView(view, 2131296596);
                            if (textView6 != null) {
                                i = 2131296616;
                                TextView textView7 = (TextView) ChildViewFinder.findChildView(view, 2131296616);
                                if (textView7 != null) {
                                    i = 2131296683;
                                    TextView textView8 = (TextView) ChildViewFinder.findChildView(view, 2131296683);
                                    if (textView8 != null) {
                                        i = 2131296715;
                                        TextView textView9 = (TextView) ChildViewFinder.findChildView(view, 2131296715);
                                        if (textView9 != null) {
                                            i = 2131296724;
                                            TextView textView10 = (TextView) ChildViewFinder.findChildView(view, 2131296724);
                                            if (textView10 != null) {
                                                i = 2131296726;
                                                TextView textView11 = (TextView) ChildViewFinder.findChildView(view, 2131296726);
                                                if (textView11 != null) {
                                                    i = 2131296741;
                                                    TextView textView12 = (TextView) ChildViewFinder.findChildView(view, 2131296741);
                                                    if (textView12 != null) {
                                                        i = 2131296759;
                                                        TextView textView13 = (TextView) ChildViewFinder.findChildView(view, 2131296759);
                                                        if (textView13 != null) {
                                                            i = 2131296760;
                                                            TextView textView14 = (TextView) ChildViewFinder.findChildView(view, 2131296760);
                                                            if (textView14 != null) {
                                                                i = 2131296763;
                                                                TextView textView15 = (TextView) ChildViewFinder.findChildView(view, 2131296763);
                                                                if (textView15 != null) {
                                                                    i = 2131296772;
                                                                    // Each cast relies on the layout: a view found under
                                                                    // this ID but of another type fails with
                                                                    // ClassCastException rather than the missing-view
                                                                    // error.
                                                                    TextView textView16 = (TextView) ChildViewFinder.findChildView(view, 2131296772);
                                                                    if (textView16 != null) {
                                                                        i = 2131296836;
                                                                        // The Button, LinearLayout and Toolbar are checked
                                                                        // last, so a layout missing both a TextView and the
                                                                        // Button reports the TextView.
                                                                        Button button = (Button) ChildViewFinder.findChildView(view, 2131296836);
                                                                        if (button != null) {
                                                                            i = 2131296894;
                                                                            LinearLayout linearLayout = (LinearLayout) ChildViewFinder.findChildView(view, 2131296894);
                                                                            if (linearLayout != null) {
                                                                                i = 2131297213;
                                                                                // This Toolbar ID is the same one that FormBinding
                                                                                // and SearchListBinding check last.
                                                                                Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(view, 2131297213);
                                                                                if (toolbar != null) {
                                                                                    // Reached only when all nineteen lookups return
                                                                                    // non-null; coordinatorLayout fills both root
                                                                                    // fields.
                                                                                    return new SettingsBinding(coordinatorLayout, coordinatorLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, button, linearLayout, toolbar);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to the Button is found but the LinearLayout is null, i was
        // last set to 2131296894, so that ID's resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent: no container layout parameters and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the call returns the layout root itself, which bind must
        // receive; viewGroup, if non-null, only supplies layout parameters.
        View inflate = layoutInflater.inflate(2131492911, viewGroup, false);
        if (z) {
            // Adding the root here when z is true gives the same result as attaching, yet bind
            // still works on the layout root; viewGroup must be non-null in that case.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same CoordinatorLayout as the public root field.
     */
    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }
}
