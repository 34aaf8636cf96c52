/*
 * Abstract data-binding base that holds the views of one card row as public final fields for the
 * generated subclass and its callers. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and stores the eight data views. Argument order must match the
 * subclass call exactly. Every view has the same TextView type, so a swapped argument would still
 * compile and bind the wrong view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the card_item_base binding (see CardItemBinding): one beneficiary row of the VNO lists.
 * The views come in CardItemBinding's argument order; the last eight are the row's labels.
 */
public abstract class CardItemBaseBinding extends ViewDataBinding {
    public final TextView dateView;
    public final TextView nameView;
    public final TextView fatherNameView;
    public final TextView villageView;
    public final TextView blockView;
    public final TextView endDateView;
    public final TextView districtView;
    public final TextView mobileView;

    protected CardItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView dateView,
                                  TextView nameView, TextView fatherNameView, TextView villageView, TextView blockView,
                                  TextView endDateView, TextView districtView, TextView mobileView, TextView label1,
                                  TextView label2, TextView label3, TextView label4, TextView label5,
                                  TextView label6, TextView label7, TextView label8) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
        this.nameView = nameView;
        this.fatherNameView = fatherNameView;
        this.villageView = villageView;
        this.blockView = blockView;
        this.endDateView = endDateView;
        this.districtView = districtView;
        this.mobileView = mobileView;
    }
}
