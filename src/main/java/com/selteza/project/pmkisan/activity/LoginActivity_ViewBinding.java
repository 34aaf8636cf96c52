/*
 * Assigns LoginActivity's twenty-four bound view fields from an inflated login layout: text
 * labels, a login-type spinner, a radio group with two radio buttons, text inputs, two buttons, a
 * CoordinatorLayout and four LinearLayout containers. Each lookup goes through ButterKnife's
 * Utils, which throws naming the field when its id is absent or has another type, so the layout
 * must contain every id listed. No listeners are set here, so unbind only clears fields and throws
 * when called a second time.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * All lookups happen in this one constructor in field order; the first missing id throws and the
   * fields after it stay unassigned.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The layout must contain a CoordinatorLayout with id_coordinateLayout; a different view type
    // under that id fails the cast check.
    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.id_coordinateLayout, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.labelLoginType = Utils.findRequiredViewAsType(source, R.id.id_labelLoginType, "field 'labelLoginType'", TextView.class);
    target.mLoginTypeSpinner = Utils.findRequiredViewAsType(source, R.id.id_spnrMobLoginType, "field 'mLoginTypeSpinner'", Spinner.class);
    target.loginByRG = Utils.findRequiredViewAsType(source, R.id.id_mobLoginByRG, "field 'loginByRG'", RadioGroup.class);
    target.mLoginByRegId = Utils.findRequiredViewAsType(source, R.id.id_mobLoginByRegIdRB, "field 'mLoginByRegId'", RadioButton.class);
    target.mLoginByAadhar = Utils.findRequiredViewAsType(source, R.id.id_mobLoginByAadhaarRB, "field 'mLoginByAadhar'", RadioButton.class);
    target.labelLoginBy = Utils.findRequiredViewAsType(source, R.id.id_labelLoginBy, "field 'labelLoginBy'", TextView.class);
    target.mLoginByET = Utils.findRequiredViewAsType(source, R.id.id_mobLoginByRegIdEt, "field 'mLoginByET'", EditText.class);
    target.mGetOtpBtn = Utils.findRequiredViewAsType(source, R.id.id_btnMobGetOtp, "field 'mGetOtpBtn'", Button.class);
    // Containers such as this OTP block are bound alongside the views inside them, so both the
    // group and each child have their own reference.
    target.mVerifyMobOtpLL = Utils.findRequiredViewAsType(source, R.id.id_mobOtpLL, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.id_txtMobEnterOtp = Utils.findRequiredViewAsType(source, R.id.id_txtMobEnterOtp, "field 'id_txtMobEnterOtp'", TextView.class);
    target.mMobOtpET = Utils.findRequiredViewAsType(source, R.id.id_etMobOtp, "field 'mMobOtpET'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.id_btnMobLogin, "field 'mLoginBtn'", Button.class);
    target.mBeneficiariesLoginLL = Utils.findRequiredViewAsType(source, R.id.id_mobLoginTypeBeneficiariesLL, "field 'mBeneficiariesLoginLL'", LinearLayout.class);
    target.mStateLoginLL = Utils.findRequiredViewAsType(source, R.id.id_mobLoginTypeStateUserLL, "field 'mStateLoginLL'", LinearLayout.class);
    target.labelUserId = Utils.findRequiredViewAsType(source, R.id.id_labelUserId, "field 'labelUserId'", TextView.class);
    target.mUserIdET = Utils.findRequiredViewAsType(source, R.id.id_etMobUserId, "field 'mUserIdET'", EditText.class);
    target.labelPassword = Utils.findRequiredViewAsType(source, R.id.id_labelPassword, "field 'labelPassword'", TextView.class);
    target.mPasswordET = Utils.findRequiredViewAsType(source, R.id.id_etMobPassword, "field 'mPasswordET'", EditText.class);
    target.id_txtMobActivationKey = Utils.findRequiredViewAsType(source, R.id.id_txtMobActivationKey, "field 'id_txtMobActivationKey'", TextView.class);
    target.mMobActivationKeyET = Utils.findRequiredViewAsType(source, R.id.id_etMobActivationKey, "field 'mMobActivationKeyET'", EditText.class);
    target.mExternalLoginLL = Utils.findRequiredViewAsType(source, R.id.id_mobLoginTypeExternalLL, "field 'mExternalLoginLL'", LinearLayout.class);
    target.labelAdharNo = Utils.findRequiredViewAsType(source, R.id.id_labelAdharNo, "field 'labelAdharNo'", TextView.class);
    target.mAdharNoET = Utils.findRequiredViewAsType(source, R.id.id_etMobAdharNo, "field 'mAdharNoET'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding; a field added above needs a matching line here.
    target.coordinateLayout = null;
    target.labelLoginType = null;
    target.mLoginTypeSpinner = null;
    target.loginByRG = null;
    target.mLoginByRegId = null;
    target.mLoginByAadhar = null;
    target.labelLoginBy = null;
    target.mLoginByET = null;
    target.mGetOtpBtn = null;
    target.mVerifyMobOtpLL = null;
    target.id_txtMobEnterOtp = null;
    target.mMobOtpET = null;
    target.mLoginBtn = null;
    target.mBeneficiariesLoginLL = null;
    target.mStateLoginLL = null;
    target.labelUserId = null;
    target.mUserIdET = null;
    target.labelPassword = null;
    target.mPasswordET = null;
    target.id_txtMobActivationKey = null;
    target.mMobActivationKeyET = null;
    target.mExternalLoginLL = null;
    target.labelAdharNo = null;
    target.mAdharNoET = null;
  }
}
