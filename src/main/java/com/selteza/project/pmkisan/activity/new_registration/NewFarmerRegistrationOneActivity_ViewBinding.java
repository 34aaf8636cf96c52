/*
 * Wires the registration screen's views into its fields and forwards taps on the get-data button
 * to the activity's onClick. The one-argument constructor searches the activity window's decor
 * view. unbind clears the fields and the listener, and it throws if called again because target is
 * set to null on the first call.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationOneActivity_ViewBinding implements Unbinder {
  private NewFarmerRegistrationOneActivity target;

  private View viewGetData;

  public NewFarmerRegistrationOneActivity_ViewBinding(NewFarmerRegistrationOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFarmerRegistrationOneActivity_ViewBinding(final NewFarmerRegistrationOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.aadharNumber = Utils.findRequiredViewAsType(source, R.id.aadhar_number, "field 'aadharNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_data, "field 'getData' and method 'onClick'");
    target.getData = Utils.castView(view, R.id.get_data, "field 'getData'", Button.class);
    viewGetData = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double
    // press triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewFarmerRegistrationOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aadharNumber = null;
    target.getData = null;

    // Removing the listener lets the view stop holding a reference to the activity.
    viewGetData.setOnClickListener(null);
    viewGetData = null;
  }
}
