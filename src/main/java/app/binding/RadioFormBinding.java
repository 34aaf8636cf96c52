/*
 * Binds a layout rooted at a CoordinatorLayout that holds: a radio group, two radio buttons, four
 * EditText inputs, five buttons, ten text views, five linear containers, an app bar and a toolbar.
 * inflate produces the view tree from a layout resource and always hands it to bind. bind resolves
 * thirty children by id in a fixed order, then either builds the immutable holder or throws with
 * the name of the first id that yielded nothing. getRoot returns the same root bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import views.ChildViewFinder;

public final class RadioFormBinding {
  /**
   * Same object as the public coordinatorLayout field; getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView detailText3;

  public final TextView detailText4;

  public final TextView textView5;

  public final TextView idTxtMobEnterOtp;

  public final TextView textView7;

  public final TextView detailText9;

  public final TextView detailText11;

  public final TextView textView10;

  public final RadioGroup radioGroup;

  public final EditText editText1;

  public final LinearLayout linearLayout1;

  public final AppBarLayout appBarLayout;

  public final LinearLayout linearLayout2;

  public final Button button1;

  public final Button button2;

  public final Button button3;

  public final RadioButton radioButton1;

  public final EditText editText2;

  public final RadioButton radioButton2;

  public final EditText editText3;

  public final EditText mMobOtpET;

  public final LinearLayout linearLayout3;

  public final Button mSearchBtn;

  public final Button mSubmitBtn;

  public final LinearLayoutCompat detailsLayout;

  public final LinearLayout mVerifyMobOtpLL;

  public final Toolbar toolbar;

  /**
   * Thirty-one arguments are assigned purely by position, and several are renamed on the way in:
   * textView8 becomes detailText9, editText4 becomes mMobOtpET, and button4 and button5 become
   * mSearchBtn and mSubmitBtn. Swapping two same-typed arguments in bind would compile and bind
   * the wrong view.
   */
  private RadioFormBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10, RadioGroup radioGroup, EditText editText1,
      LinearLayout linearLayout1, AppBarLayout appBarLayout, LinearLayout linearLayout2,
      Button button1, Button button2, Button button3, RadioButton radioButton1, EditText editText2,
      RadioButton radioButton2, EditText editText3, EditText editText4, LinearLayout linearLayout3,
      Button button4, Button button5, LinearLayoutCompat linearLayoutCompat,
      LinearLayout linearLayout4, Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.detailText3 = textView3;
    this.detailText4 = textView4;
    this.textView5 = textView5;
    this.idTxtMobEnterOtp = textView6;
    this.textView7 = textView7;
    this.detailText9 = textView8;
    this.detailText11 = textView9;
    this.textView10 = textView10;
    this.radioGroup = radioGroup;
    this.editText1 = editText1;
    this.linearLayout1 = linearLayout1;
    this.appBarLayout = appBarLayout;
    this.linearLayout2 = linearLayout2;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.radioButton1 = radioButton1;
    this.editText2 = editText2;
    this.radioButton2 = radioButton2;
    this.editText3 = editText3;
    this.mMobOtpET = editText4;
    this.linearLayout3 = linearLayout3;
    this.mSearchBtn = button4;
    this.mSubmitBtn = button5;
    this.detailsLayout = linearLayoutCompat;
    this.mVerifyMobOtpLL = linearLayout4;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RadioFormBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. Attaching is done by addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFormBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Unchecked cast before any lookup. A root of another type throws ClassCastException
      // immediately rather than producing the named missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131296630;
      // A null result breaks out of the labeled block, the id assigned just above is the one
      // reported, and none of the later lookups run.
      TextView textView1 = (TextView) ChildViewFinder.findChildView(rootView, 2131296630);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296631;
      TextView textView2 = (TextView) ChildViewFinder.findChildView(rootView, 2131296631);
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

      id = 2131296645;
      TextView textView5 = (TextView) ChildViewFinder.findChildView(rootView, 2131296645);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296652;
      TextView textView6 = (TextView) ChildViewFinder.findChildView(rootView, 2131296652);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296653;
      TextView textView7 = (TextView) ChildViewFinder.findChildView(rootView, 2131296653);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296667;
      TextView textView8 = (TextView) ChildViewFinder.findChildView(rootView, 2131296667);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131296681;
      TextView textView9 = (TextView) ChildViewFinder.findChildView(rootView, 2131296681);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131296739;
      TextView textView10 = (TextView) ChildViewFinder.findChildView(rootView, 2131296739);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131296792;
      // A view under this id that is not a RadioGroup fails the cast with ClassCastException. Only
      // null reaches the missing-view path.
      RadioGroup radioGroup = (RadioGroup) ChildViewFinder.findChildView(rootView, 2131296792);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131296797;
      EditText editText1 = (EditText) ChildViewFinder.findChildView(rootView, 2131296797);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296798;
      LinearLayout linearLayout1 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296798);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131296813;
      AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(rootView, 2131296813);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296820;
      LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296820);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131296842;
      Button button1 = (Button) ChildViewFinder.findChildView(rootView, 2131296842);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296844;
      Button button2 = (Button) ChildViewFinder.findChildView(rootView, 2131296844);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296845;
      Button button3 = (Button) ChildViewFinder.findChildView(rootView, 2131296845);
      if (button3 == null) {
        break missingId;
      }

      id = 2131296859;
      // The two radio buttons are resolved independently of radioGroup, each by its own id, and
      // each must be present for the binding to be built.
      RadioButton radioButton1 = (RadioButton) ChildViewFinder.findChildView(rootView, 2131296859);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131296860;
      EditText editText2 = (EditText) ChildViewFinder.findChildView(rootView, 2131296860);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131296861;
      RadioButton radioButton2 = (RadioButton) ChildViewFinder.findChildView(rootView, 2131296861);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131296865;
      EditText editText3 = (EditText) ChildViewFinder.findChildView(rootView, 2131296865);
      if (editText3 == null) {
        break missingId;
      }

      id = 2131296866;
      // Fourth EditText in lookup order. The constructor receives it as editText4 and stores it in
      // mMobOtpET.
      EditText editText4 = (EditText) ChildViewFinder.findChildView(rootView, 2131296866);
      if (editText4 == null) {
        break missingId;
      }

      id = 2131296867;
      LinearLayout linearLayout3 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296867);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131296885;
      Button button4 = (Button) ChildViewFinder.findChildView(rootView, 2131296885);
      if (button4 == null) {
        break missingId;
      }

      id = 2131296888;
      // button4 and button5 are the last two Button lookups and are stored as mSearchBtn and
      // mSubmitBtn, while button1 to button3 keep their plain names.
      Button button5 = (Button) ChildViewFinder.findChildView(rootView, 2131296888);
      if (button5 == null) {
        break missingId;
      }

      id = 2131296891;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ChildViewFinder.findChildView(rootView, 2131296891);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = 2131296896;
      LinearLayout linearLayout4 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296896);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131297213;
      // Looked up last. A failure here means all twenty-nine earlier lookups succeeded, yet no
      // binding is returned.
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(rootView, 2131297213);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null, so every child field of the result
      // is non-null.
      return new RadioFormBinding((CoordinatorLayout) rootView, coordinatorLayout, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, radioGroup, editText1, linearLayout1, appBarLayout, linearLayout2, button1,
          button2, button3, radioButton1, editText2, radioButton2, editText3, editText4,
          linearLayout3, button4, button5, linearLayoutCompat, linearLayout4, toolbar);
    }
    // Worked case: if the radio group is missing, id was last set at the eleventh lookup, the
    // nineteen after it never ran, and the message names that resource. getResourceName throws
    // Resources.NotFoundException for an id absent from the resources, replacing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
