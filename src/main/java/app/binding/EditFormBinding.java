/*
 * Binds a form layout rooted at a CoordinatorLayout and exposes its parts as final fields: two
 * EditText inputs, eleven text views, three buttons, three linear containers and a toolbar.
 * inflate builds the tree from a layout resource and delegates to bind. bind resolves each child
 * by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. A binding is only built once every lookup has succeeded, so every looked-up child
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ChildViewFinder;

public final class EditFormBinding {
  /**
   * Same object as coordinatorLayout; both come from the root passed to bind.
   */
  private final CoordinatorLayout rootView;

  public final EditText aadharNumber;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView idTxtEditAdharNumber;

  public final TextView textView6;

  public final TextView idTxtEnterOtp;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final Button actionButton;

  public final EditText mOtpET;

  public final Button mSearchBtn;

  public final LinearLayoutCompat detailsLayout;

  public final LinearLayout mVerifyAadharLL;

  public final Button mVerifyBtn;

  public final LinearLayout mVerifyOtpLL;

  public final Toolbar toolbar;

  /**
   * Parameters map to fields by position: textView5 lands in idTxtEditAdharNumber and textView7 in
   * idTxtEnterOtp. The two EditText parameters are separated by thirteen others, so bind must keep
   * exactly this order or views of the same type end up in the wrong fields.
   */
  private EditFormBinding(CoordinatorLayout rootView, EditText editText1,
      CoordinatorLayout coordinatorLayout, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, Button button1, EditText editText2, Button button2,
      LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout1, Button button3,
      LinearLayout linearLayout2, Toolbar toolbar) {
    this.rootView = rootView;
    this.aadharNumber = editText1;
    this.coordinatorLayout = coordinatorLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.idTxtEditAdharNumber = textView5;
    this.textView6 = textView6;
    this.idTxtEnterOtp = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.actionButton = button1;
    this.mOtpET = editText2;
    this.mSearchBtn = button2;
    this.detailsLayout = linearLayoutCompat;
    this.mVerifyAadharLL = linearLayout1;
    this.mVerifyBtn = button3;
    this.mVerifyOtpLL = linearLayout2;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static EditFormBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller is responsible for placing
    // the returned root.
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true, then added with addView, so
    // bind always sees the bare root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs before the root's type is checked. If it fails, the named missing-view
      // error is thrown and the cast below never executes.
      id = 2131296281;
      EditText editText1 = (EditText) ChildViewFinder.findChildView(rootView, 2131296281);
      if (editText1 == null) {
        break missingId;
      }

      // Unchecked cast, reached only if the lookup above succeeded. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131296633;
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

      id = 2131296641;
      TextView textView5 = (TextView) ChildViewFinder.findChildView(rootView, 2131296641);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296675;
      TextView textView6 = (TextView) ChildViewFinder.findChildView(rootView, 2131296675);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296643;
      TextView textView7 = (TextView) ChildViewFinder.findChildView(rootView, 2131296643);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296676;
      TextView textView8 = (TextView) ChildViewFinder.findChildView(rootView, 2131296676);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131296667;
      TextView textView9 = (TextView) ChildViewFinder.findChildView(rootView, 2131296667);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131296668;
      TextView textView10 = (TextView) ChildViewFinder.findChildView(rootView, 2131296668);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131296681;
      TextView textView11 = (TextView) ChildViewFinder.findChildView(rootView, 2131296681);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131296836;
      // Each cast assumes the view under the id has exactly this class. A view of another class
      // throws ClassCastException instead of taking the missing-view path, which handles only
      // null.
      Button button1 = (Button) ChildViewFinder.findChildView(rootView, 2131296836);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296872;
      EditText editText2 = (EditText) ChildViewFinder.findChildView(rootView, 2131296872);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131296885;
      Button button2 = (Button) ChildViewFinder.findChildView(rootView, 2131296885);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296891;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ChildViewFinder.findChildView(rootView, 2131296891);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = 2131296894;
      LinearLayout linearLayout1 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296894);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131296895;
      Button button3 = (Button) ChildViewFinder.findChildView(rootView, 2131296895);
      if (button3 == null) {
        break missingId;
      }

      id = 2131296898;
      LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296898);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131297213;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(rootView, 2131297213);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is passed both as the private root
      // and as coordinatorLayout.
      return new EditFormBinding((CoordinatorLayout) rootView, editText1, coordinatorLayout, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11, button1, editText2, button2, linearLayoutCompat, linearLayout1,
          button3, linearLayout2, toolbar);
    }
    // id holds whichever lookup broke out. For example, if only the text view looked up sixth is
    // missing, id was overwritten five times before it, now holds the sixth id, and the fourteen
    // lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
