/*
 * Binds StateNodalActivity's seven views by id when constructed and clears them in unbind,
 * following the ButterKnife Unbinder contract. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing from source or the view has
 * another type, naming the field in the message. unbind works once: it nulls target first, so a
 * second call fails the check and throws.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class StateNodalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private StateNodalActivity target;

  public StateNodalActivity_ViewBinding(StateNodalActivity target, View source) {
    this.target = target;

    // All seven ids must exist under source, or the first missing one throws before the rest are
    // bound.
    target.mStateNodalDetails = Utils.findRequiredViewAsType(source, R.id.mStateNodalDetails, "field 'mStateNodalDetails'", RecyclerView.class);
    target._snoDistrictWise = Utils.findRequiredViewAsType(source, R.id._sno_district_wise, "field '_snoDistrictWise'", RadioButton.class);
    target.snoRadioGroup = Utils.findRequiredViewAsType(source, R.id.sno_radio_group, "field 'snoRadioGroup'", RadioGroup.class);
    target._snoStateWise = Utils.findRequiredViewAsType(source, R.id._sno_state_wise, "field '_snoStateWise'", RadioButton.class);
    target.spinerNodalState = Utils.findRequiredViewAsType(source, R.id.spiner_nodal_state, "field 'spinerNodalState'", Spinner.class);
    target.spinerNodalDistt = Utils.findRequiredViewAsType(source, R.id.spiner_nodal_distt, "field 'spinerNodalDistt'", Spinner.class);
    target.btnGetDetails = Utils.findRequiredViewAsType(source, R.id.btn_get_details, "field 'btnGetDetails'", Button.class);
  }

  @Override
  public void unbind() {
    StateNodalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check and never touches the
    // activity again.
    this.target = null;

    target.mStateNodalDetails = null;
    target._snoDistrictWise = null;
    target.snoRadioGroup = null;
    target._snoStateWise = null;
    target.spinerNodalState = null;
    target.spinerNodalDistt = null;
    target.btnGetDetails = null;
  }
}
