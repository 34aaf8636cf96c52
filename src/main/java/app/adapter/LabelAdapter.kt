/*
 * Feeds a spinner from a list of FinancialYearItem, showing each item's name both in the closed
 * spinner and in its dropdown. The count and item lookups read the same private list that the view
 * methods index, so positions stay consistent.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dashboard.FinancialYearItem

class LabelAdapter(
    context: Context,
    resource: Int,
    private val items: List<FinancialYearItem>
) : ArrayAdapter<FinancialYearItem>(context, resource, items) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): FinancialYearItem = items[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The row view comes from the base dropdown view. Its text is replaced with the item's
        // name, so the text is not taken from the item's toString().
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = items[position].name // Shown in spinner
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Uses the same name as getView, so the dropdown and the closed spinner show identical
        // labels.
        view.text = items[position].name // Shown in dropdown
        return view
    }
}
