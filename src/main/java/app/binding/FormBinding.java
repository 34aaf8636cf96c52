/*
 * Turns a CoordinatorLayout screen into typed references: the root, seven TextViews, an
 * AppBarLayout, a Spinner and a Toolbar. inflate builds the view tree from a fixed layout resource
 * and then calls bind. bind looks the children up one by one and throws a NullPointerException
 * naming the first ID it does not find. The finished object only holds these references and keeps
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import views.ChildViewFinder;

public final class FormBinding {
    /**
     * Same object as root; both are set from the view passed to bind.
     */
    private final CoordinatorLayout rootLayout;
    public final CoordinatorLayout root;
    public final TextView voAbps;
    public final TextView voPvCompleted;
    public final TextView voNotAtLocation;
    public final TextView voEkyc;
    public final TextView voLandSeeding;
    public final TextView voPv;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final Spinner villageSpinner;
    public final Toolbar toolbar;

    /**
     * Arguments are assigned by position, so their order must match the lookup order in bind;
     * swapping two TextView arguments would compile and silently swap their fields.
     */
    private FormBinding(CoordinatorLayout root, CoordinatorLayout root2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, AppBarLayout appBarLayout, Spinner spinner, Toolbar toolbar) {
        this.rootLayout = root;
        this.root = root2;
        this.voAbps = textView;
        this.voPvCompleted = textView2;
        this.voNotAtLocation = textView3;
        this.voEkyc = textView4;
        this.voLandSeeding = textView5;
        this.voPv = textView6;
        this.titleText = textView7;
        this.appBar = appBarLayout;
        this.villageSpinner = spinner;
        this.toolbar = toolbar;
    }

    public static FormBinding bind(View view) {
        // The inflated root itself must be a CoordinatorLayout; any other type throws
        // ClassCastException here, before any child lookup.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // ID of the view being looked up; reported if it is missing
        int i = 2131296671;
        // Each result is cast to its widget type, and a null result ends the chain; a view found
        // under the ID but of another type fails the cast instead of reaching the error below.
        TextView textView = (TextView) ChildViewFinder.findChildView(view, 2131296671);
        if (textView != null) {
            i = 2131296674;
            TextView textView2 = (TextView) ChildViewFinder.findChildView(view, 2131296674);
            if (textView2 != null) {
                i = 2131296677;
                TextView textView3 = (TextView) ChildViewFinder.findChildView(view, 2131296677);
                if (textView3 != null) {
                    i = 2131296678;
                    TextView textView4 = (TextView) ChildViewFinder.findChildView(view, 2131296678);
                    if (textView4 != null) {
                        i = 2131296679;
                        TextView textView5 = (TextView) ChildViewFinder.findChildView(view, 2131296679);
                        if (textView5 != null) {
                            i = 2131296680;
                            TextView textView6 = (TextView) ChildViewFinder.findChildView(view, 2131296680);
                            if (textView6 != null) {
                                i = 2131296772;
                                TextView textView7 = (TextView) ChildViewFinder.findChildView(view, 2131296772);
                                if (textView7 != null) {
                                    i = 2131296813;
                                    AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(view, 2131296813);
                                    if (appBarLayout != null) {
                                        i = 2131296900;
                                        Spinner spinner = (Spinner) ChildViewFinder.findChildView(view, 2131296900);
                                        if (spinner != null) {
                                            i = 2131297213;
                                            Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(view, 2131297213);
                                            if (toolbar != null) {
                                                // Reached only when all ten lookups return non-null;
                                                // the root is passed twice to fill both rootLayout
                                                // and root.
                                                return new FormBinding(coordinatorLayout, coordinatorLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, appBarLayout, spinner, toolbar);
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
        // i holds the ID of the first lookup that returned null. For example, when the Spinner is
        // missing i is 2131296900, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FormBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container supplies layout parameters and the root is
        // never attached.
        return inflate(layoutInflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup, if given, only supplies layout parameters; attachToRoot stays false so the
        // call returns the layout root rather than the parent, which is what bind needs.
        View inflate = layoutInflater.inflate(2131492918, viewGroup, false);
        if (z) {
            // Attaching after inflation means bind still receives the layout root either way; with
            // z true, viewGroup must be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }
}
