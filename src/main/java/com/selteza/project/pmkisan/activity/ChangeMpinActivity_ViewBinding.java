/*
 * Assigns each annotated view field of ChangeMpinActivity from the view with the matching id
 * inside the given source view. ButterKnife's required lookup throws when a view is missing or is
 * not of the stated class, and it names the quoted field in the message. ButterKnife.bind(this) in
 * onCreate relies on this assignment, so every id listed here must exist in activity_change_mpin.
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

public class ChangeMpinActivity_ViewBinding implements Unbinder {

    /**
     * Stored on construction but never cleared, because unbind below does nothing.
     */
    private ChangeMpinActivity target;

    public ChangeMpinActivity_ViewBinding(ChangeMpinActivity target, View source) {
        this.target = target;

        // The three TextView labels are bound here even though the activity never reads them.
        target.id_txtCurrentMpin = Utils.findRequiredViewAsType(source, R.id.id_txtCurrentMpin, "field 'id_txtCurrentMpin'", TextView.class);
        target.id_txtNewMpin = Utils.findRequiredViewAsType(source, R.id.id_txtNewMpin, "field 'id_txtNewMpin'", TextView.class);
        target.id_txtConfirmNewMpin = Utils.findRequiredViewAsType(source, R.id.id_txtConfirmNewMpin, "field 'id_txtConfirmNewMpin'", TextView.class);

        target.mCurrentMpinEt = Utils.findRequiredViewAsType(source, R.id.current_mpin, "field 'mCurrentMpinEt'", EditText.class);
        target.mNewMpinEt = Utils.findRequiredViewAsType(source, R.id.new_mpin, "field 'mNewMpinEt'", EditText.class);
        target.mConfirmNewMpinEt = Utils.findRequiredViewAsType(source, R.id.new_mpin_confirm, "field 'mConfirmNewMpinEt'", EditText.class);
        target.mSubmitMpin = Utils.findRequiredViewAsType(source, R.id.submit_mpin, "field 'mSubmitMpin'", Button.class);
        target.mMainLL = Utils.findRequiredViewAsType(source, R.id.mMainLL, "field 'mMainLL'", LinearLayout.class);

    }


    /**
     * Does nothing, so the activity keeps its view references after unbinding.
     */
    public void unbind() {

    }
}
