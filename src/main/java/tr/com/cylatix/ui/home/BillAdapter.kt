/*
 * Shows either a list of bills or a single dashboard status row, and never both. While `dataList`
 * holds bills, every position is a bill row. When it is empty, the count falls back to `size`,
 * which is 0 until `setDashboard` sets it to 1, and that one row is bound to `dashboard`. Every
 * bound row is then widened to the screen width minus 16 dp on each side.
 */
package tr.com.cylatix.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.Dashboard
import tr.com.cylatix.core.display.DisplayUtils
import tr.com.ckcamlibel.R

class BillAdapter(context: Context, private val billClickListener: (String, String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_BILL = 1
    private val TYPE_STATUS = 2
    private val LEFT_RIGHT_PADDING = 16

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    lateinit var dashboard: Dashboard
        private set

    private val dataList = mutableListOf<Bill>()

    private var size = 0

    override fun getItemCount(): Int {
        // An empty bill list gives 0 rows before `setDashboard` and 1 status row after it, while
        // `setBills` with a non-empty list overrides `size`.
        return if (dataList.isEmpty()) size else dataList.size
    }

    fun setBills(list: List<Bill>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setDashboard(dashboard: Dashboard) {
        dataList.clear()
        notifyDataSetChanged()
        // `dashboard` is assigned before `size` becomes 1 because a status bind reads this
        // lateinit property.
        this.dashboard = dashboard
        size = 1
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether any bills exist, not on `position`, so the views never
        // mix.
        return if (dataList.isEmpty()) TYPE_STATUS else TYPE_BILL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BILL) {
            val view = inflater.inflate(R.layout.item_invoice, parent, false)
            BillViewHolder(view, billClickListener)
        } else {
            val view = inflater.inflate(R.layout.item_dashboard_status, parent, false)
            DashboardViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when {
            itemViewType == TYPE_BILL -> {
                (holder as BillViewHolder).bind(dataList[position])
            }
            itemViewType == TYPE_STATUS -> {
                (holder as DashboardViewHolder).bind(dashboard)
            }
        }

        val layoutParams = holder.itemView.layoutParams
        // For example, with a screen 1080 px wide and `dpToPx(16)` returning 48, the row is 1080 -
        // 96 = 984 px wide.
        layoutParams.width =
            DisplayUtils.screenWidth(holder.itemView.context) - (DisplayUtils.dpToPx(LEFT_RIGHT_PADDING) * 2)
    }
}
