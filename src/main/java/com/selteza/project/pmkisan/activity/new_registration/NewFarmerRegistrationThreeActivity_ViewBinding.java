/*
 * Binds the views of the third farmer-registration screen to fields of
 * NewFarmerRegistrationThreeActivity and sends clicks on six of them (date of birth, add, terms
 * checkbox, self declaration, submit, reset) to the activity's single onClick method. The
 * constructor looks up each view by id under a source view, casts it to the field's widget type
 * and stores it on the activity. Clickable views are also kept in private fields of this class so
 * unbind can detach their listeners later. unbind may run only once after binding; it nulls every
 * bound field and listener.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selteza.project.pmkisan.R;

public class NewFarmerRegistrationThreeActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound fields; it becomes null in unbind, which is how a second
     * unbind call is detected.
     */
    private NewFarmerRegistrationThreeActivity target;

    /**
     * Each clickable view is held here as well as on the activity, because unbind nulls the
     * activity fields first and still needs these references to clear the listeners.
     */
    private View viewDob;

    private View viewBtnAdd;

    private View viewChkTerms;

    private View viewSelfDeclaration;

    private View viewBtnSubmit;

    private View viewBtnReset;

    /**
     * Binds against the activity window's decor view, so each id is searched across the whole
     * window hierarchy.
     */
    public NewFarmerRegistrationThreeActivity_ViewBinding(NewFarmerRegistrationThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is absent or the view is
     * not of the expected type, so a layout missing any of these views stops binding at that
     * point.
     */
    public NewFarmerRegistrationThreeActivity_ViewBinding(final NewFarmerRegistrationThreeActivity target,
            View source) {
        this.target = target;

        View view;
        target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", EditText.class);
        // For a clickable view the plain View is found first, so the same instance can be cast
        // into the activity field, remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.dob, "field 'dob' and method 'onClick'");
        target.dob = Utils.castView(view, R.id.dob, "field 'dob'", TextView.class);
        viewDob = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onClick once; all six listeners forward to the same
        // target.onClick, which has to tell the views apart by the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relativeName = Utils.findRequiredViewAsType(source, R.id.relative_name, "field 'relativeName'", EditText.class);
        target.spinnerOwnership = Utils.findRequiredViewAsType(source, R.id.spinner_ownership, "field 'spinnerOwnership'", Spinner.class);
        target.rvLandDetail = Utils.findRequiredViewAsType(source, R.id.rv_land_detail, "field 'rvLandDetail'", RecyclerView.class);
        target.surveyKhata = Utils.findRequiredViewAsType(source, R.id.survey_khata, "field 'surveyKhata'", EditText.class);
        target.dagKhasra = Utils.findRequiredViewAsType(source, R.id.dag_khasra, "field 'dagKhasra'", EditText.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_terms, "field 'chkTerms' and method 'onClick'");
        target.chkTerms = Utils.castView(view, R.id.chk_terms, "field 'chkTerms'", CheckBox.class);
        viewChkTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_declaration, "field 'selfDeclaration' and method 'onClick'");
        target.selfDeclaration = Utils.castView(view, R.id.self_declaration, "field 'selfDeclaration'", TextView.class);
        viewSelfDeclaration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before anything else makes a second call
        // fail at once instead of clearing fields again.
        NewFarmerRegistrationThreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileNo = null;
        target.dob = null;
        target.relativeName = null;
        target.spinnerOwnership = null;
        target.rvLandDetail = null;
        target.surveyKhata = null;
        target.dagKhasra = null;
        target.area = null;
        target.btnAdd = null;
        target.chkTerms = null;
        target.selfDeclaration = null;
        target.btnSubmit = null;
        target.btnReset = null;

        // Listeners are removed because each anonymous listener holds the activity; a view that
        // outlives the binding would otherwise keep the activity reachable.
        viewDob.setOnClickListener(null);
        viewDob = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewChkTerms.setOnClickListener(null);
        viewChkTerms = null;
        viewSelfDeclaration.setOnClickListener(null);
        viewSelfDeclaration = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
