/*
 * Wires the help-line screen's views into a HelpLineActivity: four cards that all forward clicks
 * to the activity's single onClick, and four text views. The constructor looks up every required
 * view in the given source hierarchy, assigns the activity's fields, keeps its own reference to
 * each clickable card and attaches a DebouncingOnClickListener, so taps arriving in quick
 * succession are not all delivered. unbind may run only once; it clears the activity's fields and
 * detaches the listeners through the references kept here.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class HelpLineActivity_ViewBinding implements Unbinder {
  private HelpLineActivity target;

  /**
   * Each card reference is kept here rather than read back from the activity, so unbind can still
   * remove the listeners; help_line_4 has no activity field at all.
   */
  private View viewHelpLine1;

  private View viewHelpLine2;

  private View viewHelpLine3;

  private View viewHelpLine4;

  public HelpLineActivity_ViewBinding(final HelpLineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_line_1, "field 'helpLine1' and method 'onClick'");
    target.helpLine1 = Utils.castView(view, R.id.help_line_1, "field 'helpLine1'", CardView.class);
    viewHelpLine1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_line_2, "field 'helpLine2' and method 'onClick'");
    target.helpLine2 = Utils.castView(view, R.id.help_line_2, "field 'helpLine2'", CardView.class);
    viewHelpLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_line_3, "field 'helpLine3' and method 'onClick'");
    target.helpLine3 = Utils.castView(view, R.id.help_line_3, "field 'helpLine3'", CardView.class);
    viewHelpLine3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHelplineTop = Utils.findRequiredViewAsType(source, R.id.txt_helpline_top, "field 'txtHelplineTop'", TextView.class);
    target.txtHelplineMiddle = Utils.findRequiredViewAsType(source, R.id.txt_helpline_middle, "field 'txtHelplineMiddle'", TextView.class);
    target.txtHelplineBottom = Utils.findRequiredViewAsType(source, R.id.txt_helpline_bottom, "field 'txtHelplineBottom'", TextView.class);
    target.txtHelplineFour = Utils.findRequiredViewAsType(source, R.id.txt_helpline_four, "field 'txtHelplineFour'", TextView.class);
    // The fourth card is looked up only for its click handler, so the activity gets no field for
    // it and unbind has no activity field to null for it.
    view = Utils.findRequiredView(source, R.id.help_line_4, "method 'onClick'");
    viewHelpLine4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpLineActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpLine1 = null;
    target.helpLine2 = null;
    target.helpLine3 = null;
    target.txtHelplineTop = null;
    target.txtHelplineMiddle = null;
    target.txtHelplineBottom = null;
    target.txtHelplineFour = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the card views
    // no longer reference it.
    viewHelpLine1.setOnClickListener(null);
    viewHelpLine1 = null;
    viewHelpLine2.setOnClickListener(null);
    viewHelpLine2 = null;
    viewHelpLine3.setOnClickListener(null);
    viewHelpLine3 = null;
    viewHelpLine4.setOnClickListener(null);
    viewHelpLine4 = null;
  }
}
