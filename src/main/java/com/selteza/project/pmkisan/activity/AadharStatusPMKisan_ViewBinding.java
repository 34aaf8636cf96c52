/*
 * Connects the annotated fields of AadharStatusPMKisan to the views found under a source view,
 * routes clicks on the submit button to the activity's onClick, and clears all of these in unbind.
 * A binding serves one activity and can be unbound only once.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class AadharStatusPMKisan_ViewBinding implements Unbinder {
    private AadharStatusPMKisan target;

    private View submitView;

    /**
     * Each required lookup fails with an exception that names the field if the layout lacks that
     * id or the view has the wrong type, so the layout must contain all seven views.
     */
    public AadharStatusPMKisan_ViewBinding(final AadharStatusPMKisan target, View source) {
        this.target = target;

        View view;
        target.layoutForm = Utils.findRequiredViewAsType(source, R.id.layoutForm, "field 'layoutForm'", LinearLayout.class);
        target.oldName = Utils.findRequiredViewAsType(source, R.id.oldName, "field 'oldName'", EditText.class);
        target.newName = Utils.findRequiredViewAsType(source, R.id.newName, "field 'newName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // The debouncing listener ignores clicks that arrive right after a handled one, which
        // stops a double tap from sending two update requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.txtEnterAadharNo = Utils.findRequiredViewAsType(source, R.id.txtEnterAadharNo, "field 'txtEnterAadharNo'", TextView.class);
        target.txtOldName = Utils.findRequiredViewAsType(source, R.id.txtOldName, "field 'txtOldName'", TextView.class);
        target.txtNewName = Utils.findRequiredViewAsType(source, R.id.txtNewName, "field 'txtNewName'", TextView.class);
    }

    /**
     * Nulls the target first, so a second call finds it empty and throws. It then clears every
     * bound field and removes the submit listener, so the view no longer holds a reference back to
     * the activity.
     */
    @Override
    public void unbind() {
        AadharStatusPMKisan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutForm = null;
        target.oldName = null;
        target.newName = null;
        target.submit = null;
        target.txtEnterAadharNo = null;
        target.txtOldName = null;
        target.txtNewName = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
