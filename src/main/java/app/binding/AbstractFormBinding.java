/*
 * Holds final references to the seven widgets of a form layout: two EditTexts, a RadioGroup with
 * two RadioButtons, a LinearLayout and a TextView. Subclasses find the views and pass them in, as
 * FormCardBinding does from mapBindings results, and nothing here changes them afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding extends ViewDataBinding {

    public final EditText firstEditText;

    public final LinearLayout optionsLayout;

    public final RadioGroup optionGroup;

    public final RadioButton firstRadioButton;

    public final EditText secondEditText;

    public final RadioButton secondRadioButton;

    public final TextView helperText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; FormCardBinding passes 0, so no
     * observable fields are tracked.
     */
    protected AbstractFormBinding(Object bindingComponent, View rootView, int localFieldCount, EditText firstEditText, LinearLayout optionsLayout, RadioGroup optionGroup, RadioButton firstRadioButton, EditText secondEditText, RadioButton secondRadioButton, TextView helperText) {
        super(bindingComponent, rootView, localFieldCount);
        this.firstEditText = firstEditText;
        this.optionsLayout = optionsLayout;
        this.optionGroup = optionGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondEditText = secondEditText;
        this.secondRadioButton = secondRadioButton;
        this.helperText = helperText;
    }
}
