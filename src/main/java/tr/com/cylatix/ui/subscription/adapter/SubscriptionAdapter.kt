/*
 * Builds the rows of one account's summary list, whose content depends on which of three tabs is
 * active. Row 0 is always a header holder that receives changeTab, so choosing a tab there sets
 * TAB and refreshes the list. The other rows come from the agreement info map plus an optional
 * buttons row, from the bills, or from the consumption summary supplied later through
 * setConsumptionSummary. getItemCount, getItemViewType and onBindViewHolder must agree on this
 * layout, and each offsets data indexes by one for the header.
 */
package tr.com.cylatix.ui.subscription.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.AccountDetail
import tr.com.cylatix.data.model.response.ConsumptionSummaryResponse
import tr.com.cylatix.data.model.response.InfoMap
import tr.com.cylatix.data.model.response.InfoMapType
import tr.com.cylatix.ui.subscription.accountsummary.AccountViewHolder
import tr.com.cylatix.ui.subscription.accountsummary.BillViewHolder
import tr.com.cylatix.ui.subscription.accountsummary.BottomButtonsViewHolder
import tr.com.cylatix.ui.subscription.accountsummary.ConsumptionViewHolder
import tr.com.cylatix.ui.subscription.accountsummary.InfoViewHolder
import tr.com.ckcamlibel.R

class SubscriptionAdapter(private val accountDetail: AccountDetail,
                          private val billClickListener: (String?, String?) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tab ids are fixed at 0 for contract, 1 for consumption and 2 for bills; TAB is compared
     * against these, and the public getters expose them read-only outside the adapter.
     */
    companion object {
        val selectedContractTab: Int
            get() {
                return SELECTED_CONTRACT_TAB
            }

        val selectedConsumptionTab: Int
            get() {
                return SELECTED_CONSUMPTION_TAB
            }

        val selectedBillTab: Int
            get() {
                return SELECTED_BILL_TAB
            }

        private var SELECTED_CONTRACT_TAB = 0
        private var SELECTED_CONSUMPTION_TAB = 1
        private var SELECTED_BILL_TAB = 2

    }

    private var TAB = 0
    private var consumptionSummary: ConsumptionSummaryResponse? = null

    private val TYPE_TOP = 1
    private val TYPE_INFO = 2
    private val TYPE_BILL = 3
    private val TYPE_BUTTON = 4
    private val TYPE_CONSUMPTION = 5
    /**
     * Posts the refresh as a later message on the current thread's looper, so the list changes
     * after the header's own call returns rather than inside it.
     */
    private val changeTab: (Int) -> Unit = {
        this.TAB = it
        Handler().post { notifyDataSetChanged() }
    }
    private val infoMaps = accountDetail.infoMaps
    private val bills = accountDetail.bills

    private var agreementInfoMap: InfoMap? = null
    private var kWhInfoMap: InfoMap? = null

    /**
     * Picks the agreement and kWh maps by key; if a key repeats, the last matching map wins.
     */
    init {
        infoMaps?.forEach {
            when {
                it.key?.equals(InfoMapType.agreementDetails.name) == true -> agreementInfoMap = it
                it.key?.equals(InfoMapType.kWh.name) == true -> kWhInfoMap = it
            }
        }
    }

    /**
     * The contract tab counts its value-map entries, adds one row when bottomButtons is non-empty,
     * and adds the header, so 3 entries with buttons give 3 + 1 + 1 = 5 rows. The bill and
     * consumption tabs count their list plus the header. A missing map or list leaves only the
     * header row.
     */
    override fun getItemCount(): Int {
        var count: Int? = 0
        var isExistBottomButtons = 0
        if ((accountDetail.bottomButtons?.size ?: 0) > 0) isExistBottomButtons++

        when (TAB) {
            SELECTED_CONTRACT_TAB -> {
                count = agreementInfoMap?.valueMap?.size
                if (count != null) count = count.plus(isExistBottomButtons)
            }
            SELECTED_BILL_TAB -> count = bills?.size
            SELECTED_CONSUMPTION_TAB -> count = consumptionSummary?.consumptionList?.size
        }
        // the first row is always the top info view
        return count?.plus(1) ?: 1
    }

    internal fun setConsumptionSummary(consumptionSummaryResponse: ConsumptionSummaryResponse) {
        this.consumptionSummary = consumptionSummaryResponse
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        when {
            position == 0 -> return TYPE_TOP
            TAB == SELECTED_BILL_TAB -> return TYPE_BILL
            TAB == SELECTED_CONSUMPTION_TAB -> return TYPE_CONSUMPTION
            // The buttons row can only be the last row of the contract tab; with 5 rows, position
            // 4 is buttons and positions 1 to 3 are info rows.
            itemCount - 1 == position && accountDetail.bottomButtons != null && (accountDetail.bottomButtons?.size
                    ?: 0) > 0 -> return TYPE_BUTTON
            else -> return TYPE_INFO
        }
    }

    /**
     * getItemViewType only yields these five types, so viewHolder is assigned before it is
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_TOP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_info, parent, false)
                viewHolder = AccountViewHolder(view, accountDetail, changeTab)
            }
            TYPE_INFO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_row, parent, false)
                viewHolder = InfoViewHolder(view)
            }
            TYPE_BILL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bill_row, parent, false)
                viewHolder = BillViewHolder(view, billClickListener)
            }
            TYPE_CONSUMPTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_consumption, parent, false)
                viewHolder = ConsumptionViewHolder(view)
            }
            TYPE_BUTTON -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_container, parent, false)
                viewHolder = BottomButtonsViewHolder(view, accountDetail.id)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_TOP -> (holder as AccountViewHolder).bind(consumptionSummary)
            // Data indexes are position - 1 because row 0 is the header.
            TYPE_BILL -> (holder as BillViewHolder).bind(bills?.get(position - 1))
            TYPE_CONSUMPTION -> (holder as ConsumptionViewHolder).bind(consumptionSummary?.consumptionList?.get(position - 1))
            TYPE_INFO -> (holder as InfoViewHolder).bind(agreementInfoMap
                    ?.valueMap?.entries?.elementAt(position - 1))
            // The non-null assertion holds because this type is only chosen when bottomButtons is
            // non-null and non-empty.
            TYPE_BUTTON -> (holder as BottomButtonsViewHolder).bindBottomButtons(accountDetail.bottomButtons!!)
        }
    }
}
