/*
 * Binds the fields of an EkycActivity to views found under a given root view, and later clears
 * them. The constructor looks up each required view by its numeric id, casts it to the field's
 * declared type and stores it on the target. unbind() sets the same fields back to null and drops
 * the target reference, so each binding can be unbound only once.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

public class EkycActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. It becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private EkycActivity target;

  /**
   * Every lookup must succeed, because findRequiredViewAsType throws if the id is absent under
   * source or the view is not of the stated class. The quoted field name is used in that error
   * message. The lookups run in order, so a failure partway leaves the earlier fields already set.
   */
  public EkycActivity_ViewBinding(EkycActivity target, View source) {
    this.target = target;

    target.aadharNumber = Utils.findRequiredViewAsType(source, 2131296281, "field 'aadharNumber'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, 2131296885, "field 'mSearchBtn'", Button.class);
    target.mOtpET = Utils.findRequiredViewAsType(source, 2131296872, "field 'mOtpET'", EditText.class);
    target.mVerifyBtn = Utils.findRequiredViewAsType(source, 2131296895, "field 'mVerifyBtn'", Button.class);
    target.mVerifyOtpLL = Utils.findRequiredViewAsType(source, 2131296898, "field 'mVerifyOtpLL'", LinearLayout.class);
    target.coordinateLayout = Utils.findRequiredViewAsType(source, 2131296454, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, 2131296934, "field 'mobileNumber'", EditText.class);
    target.mSendOtpBtn = Utils.findRequiredViewAsType(source, 2131296886, "field 'mSendOtpBtn'", Button.class);
    target.mMobOtpET = Utils.findRequiredViewAsType(source, 2131296866, "field 'mMobOtpET'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, 2131296888, "field 'mSubmitBtn'", Button.class);
    target.mVerifyMobileLL = Utils.findRequiredViewAsType(source, 2131296897, "field 'mVerifyMobileLL'", LinearLayout.class);
    target.mVerifyMobOtpLL = Utils.findRequiredViewAsType(source, 2131296896, "field 'mVerifyMobOtpLL'", LinearLayout.class);
    target.mVerifyAadharLL = Utils.findRequiredViewAsType(source, 2131296894, "field 'mVerifyAadharLL'", LinearLayout.class);
    target.id_txtEditAdharNumber = Utils.findRequiredViewAsType(source, 2131296641, "field 'id_txtEditAdharNumber'", TextView.class);
    target.id_txtEnterOtp = Utils.findRequiredViewAsType(source, 2131296643, "field 'id_txtEnterOtp'", TextView.class);
    target.id_txtEditMobileNumber = Utils.findRequiredViewAsType(source, 2131296642, "field 'id_txtEditMobileNumber'", TextView.class);
    target.id_txtMobEnterOtp = Utils.findRequiredViewAsType(source, 2131296652, "field 'id_txtMobEnterOtp'", TextView.class);
  }

  @Override
  public void unbind() {
    EkycActivity target = this.target;
    // A repeated unbind() fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this object no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding.
    target.aadharNumber = null;
    target.mSearchBtn = null;
    target.mOtpET = null;
    target.mVerifyBtn = null;
    target.mVerifyOtpLL = null;
    target.coordinateLayout = null;
    target.mobileNumber = null;
    target.mSendOtpBtn = null;
    target.mMobOtpET = null;
    target.mSubmitBtn = null;
    target.mVerifyMobileLL = null;
    target.mVerifyMobOtpLL = null;
    target.mVerifyAadharLL = null;
    target.id_txtEditAdharNumber = null;
    target.id_txtEnterOtp = null;
    target.id_txtEditMobileNumber = null;
    target.id_txtMobEnterOtp = null;
  }
}
