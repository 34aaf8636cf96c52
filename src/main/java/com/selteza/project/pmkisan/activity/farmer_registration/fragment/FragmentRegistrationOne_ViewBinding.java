/*
 * Binds the four views of the first registration fragment into its fields by id, failing at once
 * if any id is missing or has the wrong widget type. unbind nulls those fields again and throws if
 * it is called a second time. No click listeners are set, so unbind has nothing else to detach.
 */
package com.selteza.project.pmkisan.activity.farmer_registration.fragment;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class FragmentRegistrationOne_ViewBinding implements Unbinder {
  private FragmentRegistrationOne target;

  public FragmentRegistrationOne_ViewBinding(FragmentRegistrationOne target, View source) {
    this.target = target;

    target.txtEnterAadharNo = Utils.findRequiredViewAsType(source, R.id.txtEnterAadharNo, "field 'txtEnterAadharNo'", TextView.class);
    target.aadharNumber = Utils.findRequiredViewAsType(source, R.id.aadharNumber, "field 'aadharNumber'", EditText.class);
    target.getData = Utils.findRequiredViewAsType(source, R.id.getData, "field 'getData'", Button.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.stateSpinner, "field 'stateSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FragmentRegistrationOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated unbind hits the check above instead of nulling the fields
    // twice.
    this.target = null;

    target.txtEnterAadharNo = null;
    target.aadharNumber = null;
    target.getData = null;
    target.stateSpinner = null;
  }
}
