/*
 * Generated ButterKnife binding for StatusSelfRegisteredCSC_Farmer. The constructor looks up each
 * bound view in source by id, casts it to the field's declared type and assigns it to the
 * activity. It also wires the getData button to the activity's onClick. unbind clears those fields
 * and the listener, and can run only once per binding.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class StatusSelfRegisteredCSC_Farmer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private StatusSelfRegisteredCSC_Farmer target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View getDataView;

  public StatusSelfRegisteredCSC_Farmer_ViewBinding(final StatusSelfRegisteredCSC_Farmer target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the view is missing or of the
    // wrong type, rather than returning null.
    target.aadharNumber = Utils.findRequiredViewAsType(source, R.id.aadharNumber, "field 'aadharNumber'", EditText.class);
    // The button is looked up once, then used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.getData, "field 'getData' and method 'onClick'");
    target.getData = Utils.castView(view, R.id.getData, "field 'getData'", Button.class);
    getDataView = view;
    // The debouncing listener merges rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.farmerName = Utils.findRequiredViewAsType(source, R.id.farmerName, "field 'farmerName'", TextView.class);
    target.fatherName = Utils.findRequiredViewAsType(source, R.id.fatherName, "field 'fatherName'", TextView.class);
    target.aadharNo = Utils.findRequiredViewAsType(source, R.id.aadharNo, "field 'aadharNo'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNo'", TextView.class);
    target.accountNo = Utils.findRequiredViewAsType(source, R.id.accountNo, "field 'accountNo'", TextView.class);
    target.ifscCode = Utils.findRequiredViewAsType(source, R.id.ifscCode, "field 'ifscCode'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.subDistrict = Utils.findRequiredViewAsType(source, R.id.subDistrict, "field 'subDistrict'", TextView.class);
    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
    target.registrationDate = Utils.findRequiredViewAsType(source, R.id.registrationDate, "field 'registrationDate'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.cardDetail = Utils.findRequiredViewAsType(source, R.id.cardDetail, "field 'cardDetail'", CardView.class);
    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinatelayout, "field 'coordinateLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    StatusSelfRegisteredCSC_Farmer target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aadharNumber = null;
    target.getData = null;
    target.farmerName = null;
    target.fatherName = null;
    target.aadharNo = null;
    target.mobileNo = null;
    target.accountNo = null;
    target.ifscCode = null;
    target.state = null;
    target.district = null;
    target.subDistrict = null;
    target.block = null;
    target.village = null;
    target.registrationDate = null;
    target.remark = null;
    target.cardDetail = null;
    target.coordinateLayout = null;

    // Removing the listener stops the button from holding a reference to this binding and its
    // activity after unbinding.
    getDataView.setOnClickListener(null);
    getDataView = null;
  }
}
