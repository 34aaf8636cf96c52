/*
 * Binds a layout rooted at a RelativeLayout that holds a RecyclerView together with two buttons,
 * two EditText inputs, a message text view, three linear containers, an app bar and a toolbar.
 * inflate builds the tree from a layout resource and passes it to bind. bind resolves eleven
 * children by id in order, then either builds the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import views.ChildViewFinder;

public final class RecyclerListBinding {
  /**
   * Same object as relativeLayout; both come from the root handed to bind.
   */
  private final RelativeLayout rootView;

  public final Button pvSubmitButton;

  public final Button pvCancelButton;

  public final RelativeLayout relativeLayout;

  public final EditText editText1;

  public final LinearLayout linearLayout1;

  public final TextView pvMessage;

  public final AppBarLayout appBarLayout;

  public final LinearLayout linearLayout2;

  public final RecyclerView recyclerView;

  public final LinearLayout linearLayout3;

  public final EditText editText2;

  public final Toolbar toolbar;

  /**
   * Arguments map to fields by position: button1 becomes pvSubmitButton and button2 becomes
   * pvCancelButton. Swapping them in bind would compile and reverse the two fields.
   */
  private RecyclerListBinding(RelativeLayout rootView, Button button1, Button button2,
      RelativeLayout relativeLayout, EditText editText1, LinearLayout linearLayout1,
      TextView textView1, AppBarLayout appBarLayout, LinearLayout linearLayout2,
      RecyclerView recyclerView, LinearLayout linearLayout3, EditText editText2, Toolbar toolbar) {
    this.rootView = rootView;
    this.pvSubmitButton = button1;
    this.pvCancelButton = button2;
    this.relativeLayout = relativeLayout;
    this.editText1 = editText1;
    this.linearLayout1 = linearLayout1;
    this.pvMessage = textView1;
    this.appBarLayout = appBarLayout;
    this.linearLayout2 = linearLayout2;
    this.recyclerView = recyclerView;
    this.linearLayout3 = linearLayout3;
    this.editText2 = editText2;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached and then added with addView when requested. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(2131492910, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296402;
      // Two lookups run before the root's type is checked, so a missing button here is reported by
      // name even if the root is not a RelativeLayout.
      Button button1 = (Button) ChildViewFinder.findChildView(rootView, 2131296402);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296399;
      Button button2 = (Button) ChildViewFinder.findChildView(rootView, 2131296399);
      if (button2 == null) {
        break missingId;
      }

      // Unchecked cast, reached only after both buttons were found. It throws ClassCastException
      // if the root is another type.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131296795;
      EditText editText1 = (EditText) ChildViewFinder.findChildView(rootView, 2131296795);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296796;
      LinearLayout linearLayout1 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296796);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131296804;
      TextView textView1 = (TextView) ChildViewFinder.findChildView(rootView, 2131296804);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296813;
      AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(rootView, 2131296813);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296825;
      LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296825);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131296879;
      // Must be found as a RecyclerView. A view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildView(rootView, 2131296879);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296882;
      LinearLayout linearLayout3 = (LinearLayout) ChildViewFinder.findChildView(rootView, 2131296882);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131296884;
      EditText editText2 = (EditText) ChildViewFinder.findChildView(rootView, 2131296884);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131297213;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildView(rootView, 2131297213);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root fills both the private
      // root and relativeLayout.
      return new RecyclerListBinding((RelativeLayout) rootView, button1, button2, relativeLayout,
          editText1, linearLayout1, textView1, appBarLayout, linearLayout2, recyclerView,
          linearLayout3, editText2, toolbar);
    }
    // Example: if only the text view, fifth in order, is missing, id holds its id here and the six
    // lookups after it were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
