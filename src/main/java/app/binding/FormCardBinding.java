package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormCardBinding extends AbstractFormBinding {
    /**
     * Maps view IDs to slots 1 to 7 of the mapBindings array. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CardView cardView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297035, 1);
        sViewsWithIds.put(2131296812, 2);
        sViewsWithIds.put(2131296902, 3);
        sViewsWithIds.put(2131296871, 4);
        sViewsWithIds.put(2131296796, 5);
        sViewsWithIds.put(2131296795, 6);
        sViewsWithIds.put(2131296884, 7);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any flag bit is set. executeBindings() clears all bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public FormCardBinding(DataBindingComponent bindingComponent, View view) {
        // The array size is 8: the root slot plus the seven mapped IDs.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private FormCardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each index must equal the slot its ID received in sViewsWithIds. Arguments follow the
        // superclass parameter order.
        super(bindingComponent, view, 0, (EditText) objArr[6], (LinearLayout) objArr[5], (RadioGroup) objArr[2], (RadioButton) objArr[4], (EditText) objArr[7], (RadioButton) objArr[3], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        CardView cardView = (CardView) objArr[0];
        this.cardView = cardView;
        cardView.setTag(null);
        setRootTag(view);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
