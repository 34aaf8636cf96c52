package com.selteza.project.pmkisan.activity;

import binding.ViewUtils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

/**
 * Assigns each view field of EkycActivity by looking it up under the given root view. The class
 * passed to each lookup must match the view's class in the inflated layout.
 */
public class EkycActivity_ViewBinding implements Unbinder {
  private EkycActivity target;

  /**
   * The fields are assigned directly on target, so they must stay non-private in EkycActivity.
   */
  public EkycActivity_ViewBinding(EkycActivity target, View source) {
    this.target = target;

    // Each numeric id must belong to the layout already set on the activity. The quoted text only
    // names the field for that lookup.
    target.aadharNumber = ViewUtils.findViewAsType(source, 2131296281, "field 'aadharNumber'", EditText.class);
    target.mSearchBtn = ViewUtils.findViewAsType(source, 2131296885, "field 'mSearchBtn'", Button.class);
    target.mOtpET = ViewUtils.findViewAsType(source, 2131296872, "field 'mOtpET'", EditText.class);
    target.mVerifyBtn = ViewUtils.findViewAsType(source, 2131296895, "field 'mVerifyBtn'", Button.class);
    target.mVerifyOtpLL = ViewUtils.findViewAsType(source, 2131296898, "field 'mVerifyOtpLL'", LinearLayout.class);
    target.coordinateLayout = ViewUtils.findViewAsType(source, 2131296454, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.mobileNumber = ViewUtils.findViewAsType(source, 2131296934, "field 'mobileNumber'", EditText.class);
    target.mSendOtpBtn = ViewUtils.findViewAsType(source, 2131296886, "field 'mSendOtpBtn'", Button.class);
    target.mMobOtpET = ViewUtils.findViewAsType(source, 2131296866, "field 'mMobOtpET'", EditText.class);
    target.mSubmitBtn = ViewUtils.findViewAsType(source, 2131296888, "field 'mSubmitBtn'", Button.class);
    target.mVerifyMobileLL = ViewUtils.findViewAsType(source, 2131296897, "field 'mVerifyMobileLL'", LinearLayout.class);
    target.mVerifyMobOtpLL = ViewUtils.findViewAsType(source, 2131296896, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.mVerifyAadharLL = ViewUtils.findViewAsType(source, 2131296894, "field 'mVerifyAadharLL'", LinearLayout.class);
    target.id_txtEditAdharNumber = ViewUtils.findViewAsType(source, 2131296641, "field 'id_txtEditAdharNumber'", TextView.class);
    target.id_txtEnterOtp = ViewUtils.findViewAsType(source, 2131296643, "field 'id_txtEnterOtp'", TextView.class);
    target.id_txtEditMobileNumber = ViewUtils.findViewAsType(source, 2131296642, "field 'id_txtEditMobileNumber'", TextView.class);
    target.id_txtMobEnterOtp = ViewUtils.findViewAsType(source, 2131296652, "field 'id_txtMobEnterOtp'", TextView.class);
  }
}
