/*
 * Binds the registration form views of NewFarmerRegistrationThreeActivity, 28 fields in all, and
 * routes clicks from nine views to a single handler. Each clickable view is fetched as a raw View,
 * cast into its field, saved privately, and given a debouncing listener that passes the clicked
 * view on. unbind nulls the 28 fields, then removes every listener and drops the saved views. A
 * second call throws, because target is already null.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

/**
 * Binds the registration form views. Nine clickable views all call onClick(View), which must tell
 * them apart by the view it receives.
 */
public class NewFarmerRegistrationThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private NewFarmerRegistrationThreeActivity target;

  /**
   * These nine views are kept only so unbind can detach their click listeners.
   */
  private View btnAddView;

  private View chkTermsView;

  private View selfDeclarationView;

  private View btnSubmitView;

  private View btnResetView;

  private View landTestVestingView;

  private View btnSelectLandView;

  private View btnSelectAadharView;

  private View iconHelpView;

  public NewFarmerRegistrationThreeActivity_ViewBinding(
      final NewFarmerRegistrationThreeActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and the raw View it holds is both saved and given the
    // listener.
    View view;
    // Views with no click handling are fetched already typed, and each throws if its id is missing
    // or has another class.
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.relativeName = Utils.findRequiredViewAsType(source, R.id.relative_name, "field 'relativeName'", EditText.class);
    target.mPinCode = Utils.findRequiredViewAsType(source, R.id.pinCode, "field 'mPinCode'", EditText.class);
    target.spinnerOwnership = Utils.findRequiredViewAsType(source, R.id.spinner_ownership, "field 'spinnerOwnership'", Spinner.class);
    target.mLandTransferDetailsSp = Utils.findRequiredViewAsType(source, R.id.mLandTransferDetailsSp, "field 'mLandTransferDetailsSp'", Spinner.class);
    target.rvLandDetail = Utils.findRequiredViewAsType(source, R.id.rv_land_detail, "field 'rvLandDetail'", RecyclerView.class);
    target.surveyKhata = Utils.findRequiredViewAsType(source, R.id.survey_khata, "field 'surveyKhata'", EditText.class);
    target.dagKhasra = Utils.findRequiredViewAsType(source, R.id.dag_khasra, "field 'dagKhasra'", EditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", EditText.class);
    // The quoted text appears only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so comparing its id tells the buttons apart.
        target.onClick(p0);
      }
    });
    // A listener on a CheckBox runs after each toggle, so the handler sees the new checked state
    // on the passed view.
    view = Utils.findRequiredView(source, R.id.chk_terms, "field 'chkTerms' and method 'onClick'");
    target.chkTerms = Utils.castView(view, R.id.chk_terms, "field 'chkTerms'", CheckBox.class);
    chkTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting a click listener also makes this TextView clickable.
    view = Utils.findRequiredView(source, R.id.self_declaration, "field 'selfDeclaration' and method 'onClick'");
    target.selfDeclaration = Utils.castView(view, R.id.self_declaration, "field 'selfDeclaration'", TextView.class);
    selfDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts, radio groups and radio buttons get no listeners here, so selection changes
    // are not reported through onClick.
    target.mAdharLL = Utils.findRequiredViewAsType(source, R.id.mAdharLL, "field 'mAdharLL'", LinearLayout.class);
    target.mLandTransferRG = Utils.findRequiredViewAsType(source, R.id.mLandTransferRG, "field 'mLandTransferRG'", RadioGroup.class);
    target.mAfter19RB = Utils.findRequiredViewAsType(source, R.id.mAfter19RB, "field 'mAfter19RB'", RadioButton.class);
    target.mBefore19RB = Utils.findRequiredViewAsType(source, R.id.mBefore19RB, "field 'mBefore19RB'", RadioButton.class);
    target.mAadharET = Utils.findRequiredViewAsType(source, R.id.mAadharET, "field 'mAadharET'", EditText.class);
    // If this EditText is focusable in touch mode, the first tap only gives it focus, and a click
    // reaches onClick only on a later tap.
    view = Utils.findRequiredView(source, R.id.mLandTestVestingET, "field 'mLandTestVestingET' and method 'onClick'");
    target.mLandTestVestingET = Utils.castView(view, R.id.mLandTestVestingET, "field 'mLandTestVestingET'", EditText.class);
    landTestVestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These radio group and buttons also have no listener here; their state has to be read from
    // the fields.
    target.mPattaRFARG = Utils.findRequiredViewAsType(source, R.id.mPattaRFARG, "field 'mPattaRFARG'", RadioGroup.class);
    target.mPattaRFAYesRB = Utils.findRequiredViewAsType(source, R.id.mPattaRFAYesRB, "field 'mPattaRFAYesRB'", RadioButton.class);
    target.mPattaRFANoRB = Utils.findRequiredViewAsType(source, R.id.mPattaRFANoRB, "field 'mPattaRFANoRB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnSelectLand, "field 'btnSelectLand' and method 'onClick'");
    target.btnSelectLand = Utils.castView(view, R.id.btnSelectLand, "field 'btnSelectLand'", Button.class);
    btnSelectLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels are plain fields and are not clickable through this binding.
    target.labelSelectedLand = Utils.findRequiredViewAsType(source, R.id.labelSelectedLand, "field 'labelSelectedLand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectAadhar, "field 'btnSelectAadhar' and method 'onClick'");
    target.btnSelectAadhar = Utils.castView(view, R.id.btnSelectAadhar, "field 'btnSelectAadhar'", Button.class);
    btnSelectAadharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelSelectedAadhar = Utils.findRequiredViewAsType(source, R.id.labelSelectedAadhar, "field 'labelSelectedAadhar'", TextView.class);
    // icon_help gets only a listener and no field, so onClick must recognize it by the view's id.
    view = Utils.findRequiredView(source, R.id.icon_help, "method 'onClick'");
    iconHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationThreeActivity target = this.target;
    // Captures the target and then clears it, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 fields are nulled before the listeners are removed.
    target.mobileNo = null;
    target.dob = null;
    target.relativeName = null;
    target.mPinCode = null;
    target.spinnerOwnership = null;
    target.mLandTransferDetailsSp = null;
    target.rvLandDetail = null;
    target.surveyKhata = null;
    target.dagKhasra = null;
    target.mArea = null;
    target.btnAdd = null;
    target.chkTerms = null;
    target.selfDeclaration = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.mAdharLL = null;
    target.mLandTransferRG = null;
    target.mAfter19RB = null;
    target.mBefore19RB = null;
    target.mAadharET = null;
    target.mLandTestVestingET = null;
    target.mPattaRFARG = null;
    target.mPattaRFAYesRB = null;
    target.mPattaRFANoRB = null;
    target.btnSelectLand = null;
    target.labelSelectedLand = null;
    target.btnSelectAadhar = null;
    target.labelSelectedAadhar = null;

    // Each saved view has its listener removed, which breaks the link from view to activity, and
    // is then dropped.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    chkTermsView.setOnClickListener(null);
    chkTermsView = null;
    selfDeclarationView.setOnClickListener(null);
    selfDeclarationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    landTestVestingView.setOnClickListener(null);
    landTestVestingView = null;
    btnSelectLandView.setOnClickListener(null);
    btnSelectLandView = null;
    btnSelectAadharView.setOnClickListener(null);
    btnSelectAadharView = null;
    // This view has no field, so this saved reference is the only way unbind can reach it.
    iconHelpView.setOnClickListener(null);
    iconHelpView = null;
  }
}
