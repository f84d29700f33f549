/*
 * Reacts to tab changes in an account row's radio group. For the bill list, contract detail and
 * consumption report tabs, it sets the row title, records the tab through changeTab and picks a
 * child view. It then passes that view to AccountViewHolder.showView. Any other checked id returns
 * early and changes nothing.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.widget.RadioGroup
import tr.com.cylatix.ViewIds
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.SearchQueryEvent
import tr.com.cylatix.ui.subscription.adapter.SubscriptionAdapter
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

/**
 * Listens tab changes
 */
internal class SectionCheckedListener(val holder: AccountViewHolder) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Every branch that reaches showView assigns this; the else branch returns before it is
        // read.
        var targetView: Int

        when (checkedId) {
            R.id.invoice_list -> {
                holder.itemView.findViewById<CKTextView>(ViewIds.tv_title).text = holder.accountDetail.title
                holder.changeTab(SubscriptionAdapter.selectedBillTab)
                // The bill chart shows only when its chart data is present and not empty; a null
                // chart or an empty list falls back to the info view.
                targetView = if (holder.accountDetail.billChart?.chartData?.isNotEmpty() == true) {
                    AccountViewHolder.getBillChartView(holder)
                } else {
                    AccountViewHolder.getInfoView(holder)
                }
            }

            R.id.contract_detail -> {
                // The contract tab's title is taken only from the first info map.
                holder.itemView.findViewById<CKTextView>(ViewIds.tv_title).text =
                    holder.accountDetail.infoMaps?.get(0)?.title
                holder.changeTab(SubscriptionAdapter.selectedContractTab)
                targetView = AccountViewHolder.getInfoView(holder)
            }

            R.id.consumption_report -> {
                holder.itemView.findViewById<CKTextView>(ViewIds.tv_title).text =
                    AccountViewHolder.getConsumptionSummary(holder)?.title

                // The summary has not been loaded yet, so request it
                if (AccountViewHolder.getConsumptionSummary(holder) == null) {
                    EventBus.instance.post(SearchQueryEvent(holder.accountDetail.id))
                }

                holder.changeTab(SubscriptionAdapter.selectedConsumptionTab)
                // Data in either the consumption chart or the average consumption chart selects
                // the consumption chart view. Otherwise the info view is shown, including while
                // the summary is still null after the request above.
                targetView = if (AccountViewHolder.getConsumptionSummary(holder)?.consumptionChart?.chartData
                        ?.isNotEmpty() == true
                ) {
                    AccountViewHolder.getConsumptionChartView(holder)
                } else if (AccountViewHolder.getConsumptionSummary(holder)?.averageConsumptionChart?.chartData
                        ?.isNotEmpty() == true
                ) {
                    AccountViewHolder.getConsumptionChartView(holder)
                } else {
                    AccountViewHolder.getInfoView(holder)
                }
            }

            else -> return
        }

        AccountViewHolder.showView(holder, targetView)
    }
}
