/*
 * Turns a list screen into typed references under a CoordinatorLayout root: three TextViews, an
 * AppBarLayout, two LinearLayouts, a SearchView, two Spinners, a RecyclerView and a Toolbar.
 * inflate always builds the tree from one fixed layout resource and then calls bind. bind checks
 * eleven child IDs in turn and throws a NullPointerException naming the first one it does not
 * find. Once built, the object only exposes those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import views.ChildViewFinder;

public final class SearchListBinding {
    /**
     * Points at the same CoordinatorLayout as root.
     */
    private final CoordinatorLayout rootLayout;
    public final CoordinatorLayout root;
    public final TextView text1;
    public final TextView text2;
    public final AppBarLayout appBar;
    public final LinearLayout filterLayout;
    public final SearchView searchView;
    public final Spinner fySpinner;
    public final LinearLayout spinnerLayout;
    public final Spinner villageSpinner;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final Toolbar toolbar;

    /**
     * Values are stored by position in the order bind finds them; reordering these parameters
     * without reordering the call in bind would put views in the wrong fields.
     */
    private SearchListBinding(CoordinatorLayout root, CoordinatorLayout root2, TextView textView, TextView textView2, AppBarLayout appBarLayout, LinearLayout linearLayout, SearchView searchView, Spinner spinner, LinearLayout linearLayout2, Spinner spinner2, RecyclerView recyclerView, TextView textView3, Toolbar toolbar) {
        this.rootLayout = root;
        this.root = root2;
        this.text1 = textView;
        this.text2 = textView2;
        this.appBar = appBarLayout;
        this.filterLayout = linearLayout;
        this.searchView = searchView;
        this.fySpinner = spinner;
        this.spinnerLayout = linearLayout2;
        this.villageSpinner = spinner2;
        this.recyclerView = recyclerView;
        this.emptyText = textView3;
        this.toolbar = toolbar;
    }

    public static SearchListBinding bind(View view) {
        // Throws ClassCastException if the root view is not a CoordinatorLayout, before any child
        // is looked up.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // ID of the view being looked up; reported if it is missing
        int i = 2131296725;
        // Lookups run in this fixed order and the first null ends them, so if both the SearchView
        // and the RecyclerView are absent, the message names the SearchView's ID.
        TextView textView = (TextView) ChildViewFinder.findChildView(view, 2131296725);
        if (textView != null) {
            i = 2131296772;
            TextView textView2 = (TextView) ChildViewFinder.findChildView(view, 2131296772);
            if (textView2 != null) {
                i = 2131296813;
                // The ID checked for the AppBarLayout is the one FormBinding uses for its appBar,
                // and the IDs for villageSpinner and toolbar below also match FormBinding's.
                AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(view, 2131296813);
                if (appBarLayout != null) {
                    i = 2131296840;
                    LinearLayout linearLayout = (LinearLayout) ChildViewFinder.findChildView(view, 2131296840);
                    if (linearLayout != null) {
                        i = 2131296841;
                        SearchView searchView = (SearchView) ChildViewFinder.findChildView(view, 2131296841);
                        if (searchView != null) {
                            i = 2131296843;
                            Spinner spinner = (Spinner) ChildViewFinder.findChildView(view, 2131296843);
                            if (spinner != null) {
                                i = 2131296899;
                                LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.findChildView(view, 2131296899);
                                if (linearLayout2 != null) {
                                    i = 2131296900;
                                    Spinner spinner2 = (Spinner) ChildViewFinder.findChildView(view, 2131296900);
                                    if (spinner2 != null) {
                                        i = 2131296901;
                                        RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildView(view, 2131296901);
                                        if (recyclerView != null) {
                                            i = 2131296988;
                                            TextView textView3 = (TextView) ChildViewFinder.findChildView(view, 2131296988);
                                            if (textView3 != null) {
                                                i = 2131297213;
                                                Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(view, 2131297213);
                                                if (toolbar != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // root fills both rootLayout and root.
                                                    return new SearchListBinding(coordinatorLayout, coordinatorLayout, textView, textView2, appBarLayout, linearLayout, searchView, spinner, linearLayout2, spinner2, recyclerView, textView3, toolbar);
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
        // getResourceName turns the ID left in i into its resource name for the message; if that
        // ID has no resource name, it throws instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SearchListBinding inflate(LayoutInflater layoutInflater) {
        // Convenience form: no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout parameters; attachToRoot is false, so the
        // returned view is the layout root that bind expects.
        View inflate = layoutInflater.inflate(2131492917, viewGroup, false);
        if (z) {
            // z attaches the root afterwards; with z true, the parent must be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }
}
