/*
 * Binds the views of the second farmer registration screen into the activity's fields, and sends
 * clicks on two of those views to the activity's onClick. The constructor has to run after the
 * layout exists. Each lookup fails at once if its id is missing from the source view or is the
 * wrong widget type, and the quoted string names the field in that error. The two clickable views
 * are kept so that unbind can detach their listeners. unbind may run only once, because a second
 * call throws.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationTwoActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationTwoActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor; the activity's
   * own field is nulled separately.
   */
  private View consentView;

  private View submitView;

  /**
   * Every field is assigned directly on the activity, so those fields must not be private there;
   * all twenty-four are filled before this constructor returns.
   */
  public NewFarmerRegistrationTwoActivity_ViewBinding(final NewFarmerRegistrationTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", Spinner.class);
    target.idDistrict = Utils.findRequiredViewAsType(source, R.id.districtName, "field 'idDistrict'", Spinner.class);
    target.idSubDistrict = Utils.findRequiredViewAsType(source, R.id.subDistrictName, "field 'idSubDistrict'", Spinner.class);
    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", Spinner.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.villageName, "field 'village'", Spinner.class);
    target.idWard = Utils.findRequiredViewAsType(source, R.id.wardName, "field 'idWard'", Spinner.class);
    target.idTown = Utils.findRequiredViewAsType(source, R.id.townName, "field 'idTown'", Spinner.class);
    target.farmerName = Utils.findRequiredViewAsType(source, R.id.farmerName, "field 'farmerName'", EditText.class);
    target.idGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'idGender'", Spinner.class);
    target.idCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'idCategory'", Spinner.class);
    target.idFarmerType = Utils.findRequiredViewAsType(source, R.id.farmertype, "field 'idFarmerType'", Spinner.class);
    target.idType = Utils.findRequiredViewAsType(source, R.id.idType, "field 'idType'", Spinner.class);
    target.identityProof = Utils.findRequiredViewAsType(source, R.id.identityProof, "field 'identityProof'", EditText.class);
    target.ifscCode = Utils.findRequiredViewAsType(source, R.id.ifscCode, "field 'ifscCode'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", Spinner.class);
    target.accountNo = Utils.findRequiredViewAsType(source, R.id.accountNo, "field 'accountNo'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.mRationCardNo = Utils.findRequiredViewAsType(source, R.id.mRationCardNo, "field 'mRationCardNo'", EditText.class);
    target.mLandRegistrationId = Utils.findRequiredViewAsType(source, R.id.mLandRegistrationId, "field 'mLandRegistrationId'", EditText.class);
    target.mAcceptPMRG = Utils.findRequiredViewAsType(source, R.id.mAcceptPMRG, "field 'mAcceptPMRG'", RadioGroup.class);
    target.mYesRB = Utils.findRequiredViewAsType(source, R.id.mYesRB, "field 'mYesRB'", RadioButton.class);
    target.mNoRB = Utils.findRequiredViewAsType(source, R.id.mNoRB, "field 'mNoRB'", RadioButton.class);
    // Found as a plain view first, so that the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.txtConsent, "field 'txtConsent' and method 'onClick'");
    target.txtConsent = Utils.castView(view, R.id.txtConsent, "field 'txtConsent'", TextView.class);
    consentView = view;
    // The debouncing wrapper drops a rapid repeat click. This view and the submit button both call
    // the same onClick, so the activity must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationTwoActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that this binding holds no reference to the activity
    // afterwards.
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

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    consentView.setOnClickListener(null);
    consentView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
