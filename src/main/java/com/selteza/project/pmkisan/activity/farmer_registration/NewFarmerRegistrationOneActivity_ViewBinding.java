package com.selteza.project.pmkisan.activity.farmer_registration;

import app.binding.DebouncedClickListener;
import app.binding.ViewUtils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

/**
 * Binds the Aadhaar, OTP and mobile views. Only the search button gets a click handler, which
 * calls onClick() with no argument.
 */
public class NewFarmerRegistrationOneActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationOneActivity target;

  /**
   * Kept so unbind can detach the click listener after the target is cleared.
   */
  private View searchBtnView;

  public NewFarmerRegistrationOneActivity_ViewBinding(final NewFarmerRegistrationOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtEnterAadharNo = ViewUtils.findRequiredViewAsType(source, R.id.txt_enter_aadhar_no, "field 'txtEnterAadharNo'", TextView.class);
    target.aadharNumber = ViewUtils.findRequiredViewAsType(source, R.id.aadhar_number, "field 'aadharNumber'", EditText.class);
    target.getData = ViewUtils.findRequiredViewAsType(source, R.id.get_data, "field 'getData'", Button.class);
    target.stateSpinner = ViewUtils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    // Fetched untyped first so the same view can both be cast into mSearchBtn and receive the
    // listener.
    view = ViewUtils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = ViewUtils.castView(view, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mOtpET = ViewUtils.findRequiredViewAsType(source, R.id.otp_et, "field 'mOtpET'", EditText.class);
    target.mVerifyBtn = ViewUtils.findRequiredViewAsType(source, R.id.verify_btn, "field 'mVerifyBtn'", Button.class);
    target.mVerifyOtpLL = ViewUtils.findRequiredViewAsType(source, R.id.verify_otp_ll, "field 'mVerifyOtpLL'", LinearLayout.class);
    target.mobileNumber = ViewUtils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
    target.mSendOtpBtn = ViewUtils.findRequiredViewAsType(source, R.id.send_otp_btn, "field 'mSendOtpBtn'", Button.class);
    target.mMobOtpET = ViewUtils.findRequiredViewAsType(source, R.id.mob_otp_et, "field 'mMobOtpET'", EditText.class);
    target.mSubmitBtn = ViewUtils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mVerifyMobileLL = ViewUtils.findRequiredViewAsType(source, R.id.verify_mobile_ll, "field 'mVerifyMobileLL'", LinearLayout.class);
    target.mVerifyMobOtpLL = ViewUtils.findRequiredViewAsType(source, R.id.verify_mob_otp_ll, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.mVerifyAadharLL = ViewUtils.findRequiredViewAsType(source, R.id.verify_aadhar_ll, "field 'mVerifyAadharLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEnterAadharNo = null;
    target.aadharNumber = null;
    target.getData = null;
    target.stateSpinner = null;
    target.mSearchBtn = null;
    target.mOtpET = null;
    target.mVerifyBtn = null;
    target.mVerifyOtpLL = null;
    target.mobileNumber = null;
    target.mSendOtpBtn = null;
    target.mMobOtpET = null;
    target.mSubmitBtn = null;
    target.mVerifyMobileLL = null;
    target.mVerifyMobOtpLL = null;
    target.mVerifyAadharLL = null;

    // Removing the listener stops the button from holding the old target after unbind.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
