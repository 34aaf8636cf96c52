/*
 * Holds direct references to the views of one inflated layout whose root is a CoordinatorLayout,
 * so callers can reach its text views, cards, app bar and toolbar without repeated lookups.
 * inflate builds the view tree from a layout resource and always hands the root to bind. bind
 * resolves each required child by id in a fixed order, then either builds the holder through the
 * private constructor or throws naming the first id that yielded nothing. getRoot returns the same
 * root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import views.ChildViewFinder;

public final class CardLayoutBinding {
  /**
   * Same object as the public coordinatorLayout field, because bind passes the root for both.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView detailText1;

  public final TextView detailText2;

  public final TextView detailText3;

  public final TextView detailText4;

  public final TextView detailText6;

  public final TextView detailText8;

  public final TextView detailText9;

  public final TextView detailText11;

  public final AppBarLayout appBarLayout;

  public final TextView cardText1;

  public final CardView cardView1;

  public final LinearLayoutCompat cardRow;

  public final TextView cardText2;

  public final CardView cardView2;

  public final Toolbar toolbar;

  /**
   * Arguments are assigned by position, not by name: the fifth text view goes to detailText6, the
   * sixth to detailText8, and so on. Swapping two TextView arguments in bind would compile and
   * silently attach the wrong view to a field.
   */
  private CardLayoutBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      AppBarLayout appBarLayout, TextView textView9, CardView cardView1,
      LinearLayoutCompat linearLayoutCompat, TextView textView10, CardView cardView2,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.detailText1 = textView1;
    this.detailText2 = textView2;
    this.detailText3 = textView3;
    this.detailText4 = textView4;
    this.detailText6 = textView5;
    this.detailText8 = textView6;
    this.detailText9 = textView7;
    this.detailText11 = textView8;
    this.appBarLayout = appBarLayout;
    this.cardText1 = textView9;
    this.cardView1 = cardView1;
    this.cardRow = linearLayoutCompat;
    this.cardText2 = textView10;
    this.cardView2 = cardView2;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CardLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent given, nothing is attached, and the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached, then added with addView when requested, so bind always sees the
    // bare root. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(2131492895, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardLayoutBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and is unchecked. A root of another type throws
      // ClassCastException here instead of producing the named missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131296633;
      // A null result jumps past the labeled block with id still set to this lookup. If this first
      // lookup fails, for example, the other fourteen are never tried and only this id is
      // reported.
      TextView textView1 = (TextView) ChildViewFinder.findChildView(rootView, 2131296633);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296672;
      TextView textView2 = (TextView) ChildViewFinder.findChildView(rootView, 2131296672);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296634;
      TextView textView3 = (TextView) ChildViewFinder.findChildView(rootView, 2131296634);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296639;
      TextView textView4 = (TextView) ChildViewFinder.findChildView(rootView, 2131296639);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296675;
      TextView textView5 = (TextView) ChildViewFinder.findChildView(rootView, 2131296675);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296676;
      TextView textView6 = (TextView) ChildViewFinder.findChildView(rootView, 2131296676);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296667;
      TextView textView7 = (TextView) ChildViewFinder.findChildView(rootView, 2131296667);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296681;
      TextView textView8 = (TextView) ChildViewFinder.findChildView(rootView, 2131296681);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131296813;
      // A view found under this id but of another class fails the cast with ClassCastException.
      // Only a null result reaches the missing-view path.
      AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(rootView, 2131296813);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296816;
      TextView textView9 = (TextView) ChildViewFinder.findChildView(rootView, 2131296816);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131296821;
      CardView cardView1 = (CardView) ChildViewFinder.findChildView(rootView, 2131296821);
      if (cardView1 == null) {
        break missingId;
      }

      id = 2131296835;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ChildViewFinder.findChildView(rootView, 2131296835);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = 2131296837;
      TextView textView10 = (TextView) ChildViewFinder.findChildView(rootView, 2131296837);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131296839;
      CardView cardView2 = (CardView) ChildViewFinder.findChildView(rootView, 2131296839);
      if (cardView2 == null) {
        break missingId;
      }

      id = 2131297213;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(rootView, 2131297213);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is passed twice, once
      // for the private root and once for coordinatorLayout.
      return new CardLayoutBinding((CoordinatorLayout) rootView, coordinatorLayout, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, appBarLayout,
          textView9, cardView1, linearLayoutCompat, textView10, cardView2, toolbar);
    }
    // Turns the last id tried into its resource name for the message. getResourceName throws
    // Resources.NotFoundException for an id absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
