/*
 * Feeds a spinner from a list of OptionItem and shows each item's name both in the closed spinner
 * and in its dropdown. The count and item lookups use the same private list that the views index.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dashboard.OptionItem

class OptionAdapter(
    context: Context,
    resource: Int,
    private val items: List<OptionItem>
) : ArrayAdapter<OptionItem>(context, resource, items) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): OptionItem = items[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // The row's text is overwritten with the item's name and does not come from the item's
        // toString().
        view.text = items[position].name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Matches the closed spinner's label for the same position.
        view.text = items[position].name
        return view
    }
}
