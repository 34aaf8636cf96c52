/*
 * Fills ForgotMpinActivity's package-visible view fields from a root view and keeps the activity
 * so that unbind can release it. Every lookup uses findRequiredViewAsType, so an id that is
 * missing or has the wrong view type fails binding at once.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class ForgotMpinActivity_ViewBinding implements Unbinder {
  private ForgotMpinActivity target;

  /**
   * Each lookup passes a field description, which appears in the error message when that view
   * cannot be found or cast.
   */
  public ForgotMpinActivity_ViewBinding(ForgotMpinActivity target, View source) {
    this.target = target;

    target.otpValidationLL = Utils.findRequiredViewAsType(source, R.id.otvValidationLL, "field 'otpValidationLL'", LinearLayout.class);
    target.id_txtEnterOtp = Utils.findRequiredViewAsType(source, R.id.id_txtEnterOtp, "field 'id_txtEnterOtp'", TextView.class);
    target.id_txtResendOtp = Utils.findRequiredViewAsType(source, R.id.id_txtResendOtp, "field 'id_txtResendOtp'", TextView.class);
    target.mOtpEt = Utils.findRequiredViewAsType(source, R.id.otpEt, "field 'mOtpEt'", EditText.class);
    target.mValidateOtp = Utils.findRequiredViewAsType(source, R.id.ValidateOtp, "field 'mValidateOtp'", Button.class);
    target.mMpinEnterLL = Utils.findRequiredViewAsType(source, R.id.setMpinLL, "field 'mMpinEnterLL'", LinearLayout.class);
    target.id_txtNewMpin = Utils.findRequiredViewAsType(source, R.id.id_txtNewMpin, "field 'id_txtNewMpin'", TextView.class);
    target.mNewMpinEt = Utils.findRequiredViewAsType(source, R.id.newmpinET, "field 'mNewMpinEt'", EditText.class);
    target.id_txtConfirmNewMpin = Utils.findRequiredViewAsType(source, R.id.id_txtConfirmNewMpin, "field 'id_txtConfirmNewMpin'", TextView.class);
    target.mConfirmNewMpinEt = Utils.findRequiredViewAsType(source, R.id.confirmMpinET, "field 'mConfirmNewMpinEt'", EditText.class);
    target.mSubmitMpin = Utils.findRequiredViewAsType(source, R.id.btnSubmitNewMpin, "field 'mSubmitMpin'", Button.class);
    target.mMainLL = Utils.findRequiredViewAsType(source, R.id.mainLL, "field 'mMainLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Only the activity reference is dropped; the view fields already assigned on the activity
    // keep their values.
    target = null;
  }

}
