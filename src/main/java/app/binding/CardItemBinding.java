/*
 * Wraps a card layout whose root is a CardView and whose sixteen TextViews are found through a
 * fixed ID-to-slot map. The public constructor runs ViewDataBinding.mapBindings, and the private
 * one casts the array slots and hands them to the superclass. One dirty-flag word, guarded by the
 * instance lock, tracks pending work: markDirty sets it and requests a rebind, and executeBindings
 * clears it without writing any view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding extends CardItemBaseBinding {
    /**
     * Maps each view resource ID to its slot in the mapBindings array; slot 0 is the root, so the
     * sixteen keys fill slots 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CardView cardView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296763, 1);
        sViewsWithIds.put(2131296606, 2);
        sViewsWithIds.put(2131296760, 3);
        sViewsWithIds.put(2131296616, 4);
        sViewsWithIds.put(2131296724, 5);
        sViewsWithIds.put(2131296611, 6);
        sViewsWithIds.put(2131296772, 7);
        sViewsWithIds.put(2131296683, 8);
        sViewsWithIds.put(2131296726, 9);
        sViewsWithIds.put(2131296594, 10);
        sViewsWithIds.put(2131296715, 11);
        sViewsWithIds.put(2131296605, 12);
        sViewsWithIds.put(2131296741, 13);
        sViewsWithIds.put(2131296595, 14);
        sViewsWithIds.put(2131296759, 15);
        sViewsWithIds.put(2131296596, 16);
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

    public CardItemBinding(DataBindingComponent bindingComponent, View view) {
        // 17 is the array length: one root slot plus the sixteen mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass takes the TextViews in its own order, not slot order: its first TextView
        // comes from slot 12 and its last from slot 7.
        super(bindingComponent, view, 0, (TextView) objArr[12], (TextView) objArr[2], (TextView) objArr[6], (TextView) objArr[10], (TextView) objArr[14], (TextView) objArr[16], (TextView) objArr[4], (TextView) objArr[8], (TextView) objArr[11], (TextView) objArr[5], (TextView) objArr[9], (TextView) objArr[13], (TextView) objArr[15], (TextView) objArr[3], (TextView) objArr[1], (TextView) objArr[7]);
        // -1 sets every bit; markDirty below narrows it to 1, so hasPendingBindings reports true
        // until executeBindings runs.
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
