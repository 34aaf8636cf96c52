/*
 * Sets the four step-label TextViews of NewFarmerRegistrationActivity from tv_step_1 through
 * tv_step_4, and highlightStep later recolors them. unbind nulls all four fields and the target
 * reference. A second unbind throws IllegalStateException, because it finds target already null.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationActivity target;

  public NewFarmerRegistrationActivity_ViewBinding(NewFarmerRegistrationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the layout must contain all
    // four labels.
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
    target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step_4, "field 'tvStep4'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.tvStep4 = null;
  }
}
