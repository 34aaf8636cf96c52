package com.selteza.project.pmkisan.activity;

import binding.ViewUtils;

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

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.coordinateLayout = ViewUtils.findRequiredViewAsType(source, R.id.layout, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.labelLoginType = ViewUtils.findRequiredViewAsType(source, R.id.label_login_type, "field 'labelLoginType'", TextView.class);
    target.mLoginTypeSpinner = ViewUtils.findRequiredViewAsType(source, R.id.spinner_login_type, "field 'mLoginTypeSpinner'", Spinner.class);
    target.loginByRG = ViewUtils.findRequiredViewAsType(source, R.id.login_by_rg, "field 'loginByRG'", RadioGroup.class);
    target.mLoginByRegId = ViewUtils.findRequiredViewAsType(source, R.id.login_by_registration_id, "field 'mLoginByRegId'", RadioButton.class);
    target.mLoginByAadhar = ViewUtils.findRequiredViewAsType(source, R.id.login_by_aadhar, "field 'mLoginByAadhar'", RadioButton.class);
    target.labelLoginBy = ViewUtils.findRequiredViewAsType(source, R.id.label_login_by, "field 'labelLoginBy'", TextView.class);
    target.mLoginByET = ViewUtils.findRequiredViewAsType(source, R.id.et_login_by, "field 'mLoginByET'", EditText.class);
    target.mGetOtpBtn = ViewUtils.findRequiredViewAsType(source, R.id.btn_getotp, "field 'mGetOtpBtn'", Button.class);
    target.mVerifyMobOtpLL = ViewUtils.findRequiredViewAsType(source, R.id.ll_verify_mob_otp, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.id_txtMobEnterOtp = ViewUtils.findRequiredViewAsType(source, R.id.id_txt_mob_enter_otp, "field 'id_txtMobEnterOtp'", TextView.class);
    target.mMobOtpET = ViewUtils.findRequiredViewAsType(source, R.id.et_mob_otp, "field 'mMobOtpET'", EditText.class);
    target.mLoginBtn = ViewUtils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mBenificiariesLoginLL = ViewUtils.findRequiredViewAsType(source, R.id.layout_benificiaries_login, "field 'mBenificiariesLoginLL'", LinearLayout.class);
    target.mStateLoginLL = ViewUtils.findRequiredViewAsType(source, R.id.ll_state_login, "field 'mStateLoginLL'", LinearLayout.class);
    target.labelUserId = ViewUtils.findRequiredViewAsType(source, R.id.label_user_id, "field 'labelUserId'", TextView.class);
    target.mUserIdET = ViewUtils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mUserIdET'", EditText.class);
    target.labelPassword = ViewUtils.findRequiredViewAsType(source, R.id.label_password, "field 'labelPassword'", TextView.class);
    target.mPasswordET = ViewUtils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordET'", EditText.class);
    target.id_txtMobActivationKey = ViewUtils.findRequiredViewAsType(source, R.id.id_txt_mob_activation_key, "field 'id_txtMobActivationKey'", TextView.class);
    target.mMobActivationKeyET = ViewUtils.findRequiredViewAsType(source, R.id.et_mob_activation_key, "field 'mMobActivationKeyET'", EditText.class);
    target.mExternalLoginLL = ViewUtils.findRequiredViewAsType(source, R.id.ll_external_login, "field 'mExternalLoginLL'", LinearLayout.class);
    target.labelAdharNo = ViewUtils.findRequiredViewAsType(source, R.id.label_adhar_no, "field 'labelAdharNo'", TextView.class);
    target.mAdharNoET = ViewUtils.findRequiredViewAsType(source, R.id.et_adhar_no, "field 'mAdharNoET'", EditText.class);
  }
}
