/*
 * Assigns HelplineCornerActivity's four @BindView fields, two cards and two text views, from the
 * source hierarchy; the lookup throws if an id is missing or has another type. No listeners are
 * attached here because the activity sets its own, so unbind only nulls the fields.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class HelplineCornerActivity_ViewBinding implements Unbinder {
  private HelplineCornerActivity target;

  public HelplineCornerActivity_ViewBinding(HelplineCornerActivity target, View source) {
    this.target = target;

    target.helpLinePMKisan = Utils.findRequiredViewAsType(source, R.id.help_line_pm_kisan, "field 'helpLinePMKisan'", CardView.class);
    target.helpLineStateNodal = Utils.findRequiredViewAsType(source, R.id.help_line_state_nodal, "field 'helpLineStateNodal'", CardView.class);
    target.pmkNodalOfficerHelpline = Utils.findRequiredViewAsType(source, R.id.pmk_nodal_officer_helpline, "field 'pmkNodalOfficerHelpline'", TextView.class);
    target.pmkHelplineNo = Utils.findRequiredViewAsType(source, R.id.pmk_helpline_no, "field 'pmkHelplineNo'", TextView.class);
  }

  @Override
  public void unbind() {
    HelplineCornerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpLinePMKisan = null;
    target.helpLineStateNodal = null;
    target.pmkNodalOfficerHelpline = null;
    target.pmkHelplineNo = null;
  }
}
