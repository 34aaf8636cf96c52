/*
 * Connects the second farmer-registration screen's spinners, text fields, consent text and submit
 * button to fields of NewFarmerRegistrationTwoActivity, and sends clicks on the consent text and
 * the submit button to the activity's onClick. All binding happens in the constructor, which looks
 * each id up under a source view. unbind reverses it by clearing every field and both listeners,
 * and it may be called only once.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationTwoActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind, so a repeated unbind is caught.
     */
    private NewFarmerRegistrationTwoActivity target;

    /**
     * Kept so unbind can detach the consent text's listener after the activity field has been
     * nulled.
     */
    private View viewTxtConsent;

    private View viewSubmit;

    /**
     * Uses the window's decor view as the root, so ids are searched in the whole window.
     */
    public NewFarmerRegistrationTwoActivity_ViewBinding(NewFarmerRegistrationTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong widget type throws IllegalStateException naming the
     * field, ending binding at that lookup.
     */
    public NewFarmerRegistrationTwoActivity_ViewBinding(final NewFarmerRegistrationTwoActivity target,
            View source) {
        this.target = target;

        View view;
        // The spinners and text fields are only looked up and cast; this binding gives none of
        // them a listener.
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", Spinner.class);
        target.idDistrict = Utils.findRequiredViewAsType(source, R.id.id_district, "field 'idDistrict'", Spinner.class);
        target.idSubDistrict = Utils.findRequiredViewAsType(source, R.id.id_sub_district, "field 'idSubDistrict'", Spinner.class);
        target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", Spinner.class);
        target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", Spinner.class);
        target.farmerName = Utils.findRequiredViewAsType(source, R.id.farmer_name, "field 'farmerName'", EditText.class);
        target.idGender = Utils.findRequiredViewAsType(source, R.id.id_gender, "field 'idGender'", Spinner.class);
        target.idCategory = Utils.findRequiredViewAsType(source, R.id.id_category, "field 'idCategory'", Spinner.class);
        target.idFarmerType = Utils.findRequiredViewAsType(source, R.id.id_farmer_type, "field 'idFarmerType'", Spinner.class);
        target.idType = Utils.findRequiredViewAsType(source, R.id.id_type, "field 'idType'", Spinner.class);
        target.identityProof = Utils.findRequiredViewAsType(source, R.id.identity_proof, "field 'identityProof'", EditText.class);
        target.ifscCode = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifscCode'", EditText.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", Spinner.class);
        target.accountNo = Utils.findRequiredViewAsType(source, R.id.account_no, "field 'accountNo'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // The plain View is found first so the same instance goes into the field, into
        // viewTxtConsent for unbind and gets the listener.
        view = Utils.findRequiredView(source, R.id.txt_consent, "field 'txtConsent' and method 'onClick'");
        target.txtConsent = Utils.castView(view, R.id.txt_consent, "field 'txtConsent'", TextView.class);
        viewTxtConsent = view;
        // Debounced, so repeated taps before the first is handled reach onClick once; both
        // listeners call the same onClick, which separates them by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewFarmerRegistrationTwoActivity target = this.target;
        // Reading and nulling target first makes any second call fail with this exception before
        // touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.state = null;
        target.idDistrict = null;
        target.idSubDistrict = null;
        target.block = null;
        target.village = null;
        target.farmerName = null;
        target.idGender = null;
        target.idCategory = null;
        target.idFarmerType = null;
        target.idType = null;
        target.identityProof = null;
        target.ifscCode = null;
        target.bankName = null;
        target.accountNo = null;
        target.address = null;
        target.txtConsent = null;
        target.submit = null;

        // Each anonymous listener captures the activity, so clearing them stops the views from
        // keeping the activity alive.
        viewTxtConsent.setOnClickListener(null);
        viewTxtConsent = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
