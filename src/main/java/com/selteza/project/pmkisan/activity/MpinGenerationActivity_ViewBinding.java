/*
 * Assigns MpinGenerationActivity's six @BindView fields, two prompt labels, the MPIN and confirm
 * inputs, the submit button and the main layout, from the source hierarchy; a missing or mistyped
 * id throws during the lookup. The activity sets its own click listener, so unbind only clears
 * these fields.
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

public class MpinGenerationActivity_ViewBinding implements Unbinder {
  private MpinGenerationActivity target;

  public MpinGenerationActivity_ViewBinding(MpinGenerationActivity target, View source) {
    this.target = target;

    target.id_txtPlsEnterMpin = Utils.findRequiredViewAsType(source, R.id.id_txt_pls_enter_mpin, "field 'id_txtPlsEnterMpin'", TextView.class);
    target.id_txtPlsEnterConfirmMpin = Utils.findRequiredViewAsType(source, R.id.id_txt_pls_enter_confirm_mpin, "field 'id_txtPlsEnterConfirmMpin'", TextView.class);
    target.mMpinEt = Utils.findRequiredViewAsType(source, R.id.et_mpin, "field 'mMpinEt'", EditText.class);
    target.mConfirmMpinEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_mpin, "field 'mConfirmMpinEt'", EditText.class);
    target.mSubmitMpin = Utils.findRequiredViewAsType(source, R.id.btn_submit_mpin, "field 'mSubmitMpin'", Button.class);
    target.mMainLL = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MpinGenerationActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_txtPlsEnterMpin = null;
    target.id_txtPlsEnterConfirmMpin = null;
    target.mMpinEt = null;
    target.mConfirmMpinEt = null;
    target.mSubmitMpin = null;
    target.mMainLL = null;
  }
}
