/*
 * The bindings built here get a null component, while the library's inflate passes its default
 * component.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selteza.project.pmkisan.R;

import app.binding.CardItemBinding;
import app.binding.FormCardBinding;

/**
 * Stand-in for androidx.databinding's DataBindingUtil (the data-binding runtime is not served).
 * It maps each data-binding layout to its binding class, as the generated DataBinderMapperImpl does.
 */
public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return (T) bind(view, layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.card_item_base) {
            return new CardItemBinding(null, root);
        }
        if (layoutId == R.layout.abstract_form) {
            return new FormCardBinding(null, root);
        }
        throw new IllegalArgumentException("No data binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
