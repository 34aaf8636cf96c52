package com.selteza.project.pmkisan.activity;

import binding.ViewUtils;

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

    target.id_txtPlsEnterMpin = ViewUtils.findRequiredViewAsType(source, R.id.id_txt_pls_enter_mpin, "field 'id_txtPlsEnterMpin'", TextView.class);
    target.id_txtPlsEnterConfirmMpin = ViewUtils.findRequiredViewAsType(source, R.id.id_txt_pls_enter_confirm_mpin, "field 'id_txtPlsEnterConfirmMpin'", TextView.class);
    target.mMpinEt = ViewUtils.findRequiredViewAsType(source, R.id.et_mpin, "field 'mMpinEt'", EditText.class);
    target.mConfirmMpinEt = ViewUtils.findRequiredViewAsType(source, R.id.et_confirm_mpin, "field 'mConfirmMpinEt'", EditText.class);
    target.mSubmitMpin = ViewUtils.findRequiredViewAsType(source, R.id.btn_submit_mpin, "field 'mSubmitMpin'", Button.class);
    target.mMainLL = ViewUtils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLL'", LinearLayout.class);
  }
}
