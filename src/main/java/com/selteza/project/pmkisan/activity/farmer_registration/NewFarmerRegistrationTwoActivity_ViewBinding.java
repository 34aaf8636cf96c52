package com.selteza.project.pmkisan.activity.farmer_registration;

import V.b_2;
import V.c_2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

/**
 * Fills the activity's view fields from source and sends clicks on the consent text and the submit
 * button to target.onClick; unbind undoes both.
 */
public class NewFarmerRegistrationTwoActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationTwoActivity target;

  /**
   * Held separately so unbind can remove the click listener after the target's fields are already
   * nulled.
   */
  private View consentView;

  private View submitView;

  public NewFarmerRegistrationTwoActivity_ViewBinding(final NewFarmerRegistrationTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.state = c_2.c(source, R.id.state, "field 'state'", Spinner.class);
    target.idDistrict = c_2.c(source, R.id.idDistrict, "field 'idDistrict'", Spinner.class);
    target.idSubDistrict = c_2.c(source, R.id.idSubDistrict, "field 'idSubDistrict'", Spinner.class);
    target.block = c_2.c(source, R.id.block, "field 'block'", Spinner.class);
    target.village = c_2.c(source, R.id.village, "field 'village'", Spinner.class);
    target.idWard = c_2.c(source, R.id.idWard, "field 'idWard'", Spinner.class);
    target.idTown = c_2.c(source, R.id.idTown, "field 'idTown'", Spinner.class);
    target.farmerName = c_2.c(source, R.id.farmer_name, "field 'farmerName'", EditText.class);
    target.idGender = c_2.c(source, R.id.idGender, "field 'idGender'", Spinner.class);
    target.idCategory = c_2.c(source, R.id.idCategory, "field 'idCategory'", Spinner.class);
    target.idFarmerType = c_2.c(source, R.id.idFarmerType, "field 'idFarmerType'", Spinner.class);
    target.idType = c_2.c(source, R.id.idType, "field 'idType'", Spinner.class);
    target.identityProof = c_2.c(source, R.id.identity_proof, "field 'identityProof'", EditText.class);
    target.ifscCode = c_2.c(source, R.id.ifsc_code, "field 'ifscCode'", EditText.class);
    target.bankName = c_2.c(source, R.id.bank_name, "field 'bankName'", Spinner.class);
    target.accountNo = c_2.c(source, R.id.account_no, "field 'accountNo'", EditText.class);
    target.address = c_2.c(source, R.id.address, "field 'address'", EditText.class);
    target.mRationCardNo = c_2.c(source, R.id.idRationCardNo, "field 'mRationCardNo'", EditText.class);
    target.mLandRegistrationId = c_2.c(source, R.id.idLandRegistrationNo, "field 'mLandRegistrationId'", EditText.class);
    target.mAcceptPMRG = c_2.c(source, R.id.accept_pmrg, "field 'mAcceptPMRG'", RadioGroup.class);
    target.mYesRB = c_2.c(source, R.id.rbYes, "field 'mYesRB'", RadioButton.class);
    target.mNoRB = c_2.c(source, R.id.rbNo, "field 'mNoRB'", RadioButton.class);
    // The same view object becomes both txtConsent and consentView.
    view = c_2.b(source, R.id.txtConsent, "field 'txtConsent' and method 'onClick'");
    target.txtConsent = c_2.a(view, R.id.txtConsent, "field 'txtConsent'", TextView.class);
    consentView = view;
    // Both listeners forward to the one target.onClick, which has to tell the consent text from
    // the submit button by the clicked view.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c_2.b(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = c_2.a(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationTwoActivity target = this.target;
    // Unbinding is allowed once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated or reentrant call hits the check above.
    this.target = null;

    target.state = null;
    target.idDistrict = null;
    target.idSubDistrict = null;
    target.block = null;
    target.village = null;
    target.idWard = null;
    target.idTown = null;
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
    target.mRationCardNo = null;
    target.mLandRegistrationId = null;
    target.mAcceptPMRG = null;
    target.mYesRB = null;
    target.mNoRB = null;
    target.txtConsent = null;
    target.btnSubmit = null;

    // Each anonymous listener captures target, so a listener left on the view would keep the
    // activity reachable after unbind.
    consentView.setOnClickListener(null);
    consentView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
