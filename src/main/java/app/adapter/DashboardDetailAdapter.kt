/*
 * Shows dashboard records as cards in a RecyclerView, lets a caller react to card taps, and
 * filters the cards by a text query. The adapter keeps two lists. displayedItems is the list
 * passed in and is what the RecyclerView reads. allItems is a copy taken at construction that
 * filter() searches on every call. bindItem fills a card from displayedItems and attaches a click
 * handler. The handler looks up the registered listener only when the card is tapped.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selteza.project.pmkisan.R
import app.common.DateFormatter
import app.binding.CardItemBaseBinding
import dashboard.DashboardAllDetail
import java.util.Locale

class DashboardDetailAdapter(
    private val context: Context,
    dashboardAllDetailShowData: ArrayList<DashboardAllDetail>
) : RecyclerView.Adapter<DashboardDetailAdapter.DashboardViewHolder>() {

    /**
     * Stays null until setItemClickListener is called, and taps are ignored until then.
     */
    private var clickListener: ((DashboardAllDetail) -> Unit)? = null

    /**
     * This is the same list object the caller passed, so filter() clears and refills the caller's
     * list too.
     */
    private val displayedItems: ArrayList<DashboardAllDetail> = dashboardAllDetailShowData
    /**
     * This snapshot is fixed at construction, so items the caller adds to its list later are never
     * found by filter().
     */
    private val allItems = ArrayList(dashboardAllDetailShowData)

    inner class DashboardViewHolder(val binding: CardItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setItemClickListener(listener: (DashboardAllDetail) -> Unit) {
        this.clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val binding = DataBindingUtil.inflate<CardItemBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.card_item_base, parent, false
        )
        return DashboardViewHolder(binding)
    }

    override fun getItemCount(): Int = displayedItems.size

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Reads displayedItems, so the position must index into the current filtered list and not into
     * allItems.
     */
    fun bindItem(holder: DashboardViewHolder, position: Int) {
        val item = displayedItems[position]

        // Set data into views
        holder.binding.nameView.text = " " + item.name
        holder.binding.fatherNameView.text = " " + item.fatherName
        holder.binding.districtView.text = " " + item.district
        holder.binding.mobileView.text = " " + item.mobile
        holder.binding.villageView.text = " " + item.village
        item.createdDate?.let { holder.binding.dateView.text = " " + DateFormatter.reformatDate(it) }
        // Clearing the text matters because holders are recycled, and otherwise a card with no
        // date would show the previous record's date.
        if (item.createdDate == null) holder.binding.dateView.text = ""
        holder.binding.blockView.text = " " + item.block

        // Converts from DATETIME_FORMAT to day-month-year with DateFormatter. As with the created
        // date, a null value blanks the view below.
        item.updatedDate?.let {
            val formattedEndDate = DateFormatter.convertDate(it,
                DateFormatter.DATETIME_FORMAT, DateFormatter.DATE_FORMAT_DMY)
            holder.binding.endDateView.text = " " + formattedEndDate
        }
        if (item.updatedDate == null) holder.binding.endDateView.text = ""

        // Forward clicks to the registered listener
        holder.itemView.setOnClickListener {
            // The listener is read at tap time, so one registered after binding still receives the
            // tap.
            clickListener?.let { listener ->
                listener.invoke(item)
            }
        }
    }


    /**
     * Does a case-insensitive substring match on name, district, father name, block and mobile;
     * village is not searched. For example, "RAM" becomes "ram" and keeps a record named "Ramesh".
     */
    fun filter(charText: String) {
        val query = charText.lowercase(Locale.getDefault())
        displayedItems.clear()

        if (query.isEmpty()) {
            // An empty query shows every record from the snapshot again.
            displayedItems.addAll(allItems) // Restore all data if query is empty
        } else {
            // A null field counts as empty text, so it matches nothing and the loop goes on.
            try {

                for (item in allItems) {
                    if (item.name.orEmpty().lowercase(Locale.getDefault()).contains(query)
                        || item.district.orEmpty().lowercase(Locale.getDefault()).contains(query)
                        || item.fatherName.orEmpty().toString().lowercase(Locale.getDefault()).contains(query)
                        || item.block.orEmpty().toString().lowercase(Locale.getDefault()).contains(query)
                        || item.mobile.orEmpty().lowercase(Locale.getDefault()).contains(query)
                    ) {
                        displayedItems.add(item)
                    }
                }
            } catch (e: Exception) {
                e.message
            }
        }
        // Redraws the whole list, because the filtered contents can change at any position.
        notifyDataSetChanged()
    }
}
