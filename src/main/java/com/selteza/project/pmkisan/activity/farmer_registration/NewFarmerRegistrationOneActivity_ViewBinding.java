/*
 * Binds fifteen views of NewFarmerRegistrationOneActivity from its layout and wires one click
 * handler: mSearchBtn calls the target's no-argument onClick. The other buttons are only assigned
 * to fields here and get no listener from this class. unbind nulls all fifteen fields, detaches
 * the search listener and drops the saved view. A second unbind throws, because target is already
 * null.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationOneActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationOneActivity target;

  /**
   * Kept only so unbind can remove the listener, which holds a reference to the activity.
   */
  private View searchBtnView;

  public NewFarmerRegistrationOneActivity_ViewBinding(final NewFarmerRegistrationOneActivity target,
      View source) {
    this.target = target;

    // Reused for the clickable lookup, so the same raw View gets both the listener and the saved
    // reference.
    View view;
    target.txtEnterAadharNo = Utils.findRequiredViewAsType(source, R.id.txtEnterAadharNo, "field 'txtEnterAadharNo'", TextView.class);
    target.aadharNumber = Utils.findRequiredViewAsType(source, R.id.aadhar_number, "field 'aadharNumber'", EditText.class);
    target.getData = Utils.findRequiredViewAsType(source, R.id.get_data, "field 'getData'", Button.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'stateSpinner'", Spinner.class);
    // Fetched as a plain View first because the listener and the saved field need it; castView
    // then checks that it is a Button and throws otherwise.
    view = Utils.findRequiredView(source, R.id.mSearchBtn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.mSearchBtn, "field 'mSearchBtn'", Button.class);
    searchBtnView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its reset is posted
    // to the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call it after the constructor returns.
        target.onClick();
      }
    });
    // The remaining views are fetched already typed and throw if missing or of the wrong class.
    target.mOtpET = Utils.findRequiredViewAsType(source, R.id.mOTPET, "field 'mOtpET'", EditText.class);
    target.mVerifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'mVerifyBtn'", Button.class);
    target.mVerifyOtpLL = Utils.findRequiredViewAsType(source, R.id.mVerifyOtpLL, "field 'mVerifyOtpLL'", LinearLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.mSendOtpBtn = Utils.findRequiredViewAsType(source, R.id.mSendOTP, "field 'mSendOtpBtn'", Button.class);
    target.mMobOtpET = Utils.findRequiredViewAsType(source, R.id.mOTPETMob, "field 'mMobOtpET'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.mSubmitBtn, "field 'mSubmitBtn'", Button.class);
    target.mVerifyMobileLL = Utils.findRequiredViewAsType(source, R.id.mVerifyMobileLL, "field 'mVerifyMobileLL'", LinearLayout.class);
    target.mVerifyMobOtpLL = Utils.findRequiredViewAsType(source, R.id.mVerifyMobOTPLL, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.mVerifyAadharLL = Utils.findRequiredViewAsType(source, R.id.mVerifyAdharLL, "field 'mVerifyAadharLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationOneActivity target = this.target;
    // Reads and clears target first, so a second unbind fails fast.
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

    // Removing the listener stops any later tap from calling onClick on an unbound activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
