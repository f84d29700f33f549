/*
 * Binds the title, description and footer of one dashboard card. The holder may be recycled, so
 * each optional text view is reset before its value is checked. The display type chooses the text
 * of the footer action and its click handler. Both handlers come from INSTANCE fields and get no
 * data from this card, so nothing tied to a specific dashboard survives a rebind.
 */
package tr.com.cylatix.ui.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.Dashboard
import tr.com.cylatix.data.model.response.DashboardDisplayType
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

/**
 * Binds one dashboard card. A null title or description hides its view; a null display type
 * leaves the footer as it was.
 */
class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(dashboard: Dashboard) {
        // Hide first, then show only inside let. Without this reset, a card bound earlier with a
        // title would keep showing that old text when the new title is null.
        itemView.findViewById<CKTextView>(ViewIds.tv_title).visibility = View.GONE
        dashboard.dashboardMessageTitle?.let {
            itemView.findViewById<CKTextView>(ViewIds.tv_title).apply {
                visibility = View.VISIBLE
                text = it
            }
        }
        // The description gets the same reset as the title, for the same recycling reason.
        itemView.findViewById<CKTextView>(ViewIds.tv_description).visibility = View.GONE
        dashboard.dashboardMessageDescription?.let {
            itemView.findViewById<CKTextView>(ViewIds.tv_description).apply {
                visibility = View.VISIBLE
                text = it
            }
        }
        dashboard.dashboardDisplayType?.let { type ->
            itemView.findViewById<LinearLayout>(ViewIds.ll_footer).visibility = View.VISIBLE
            // Types other than the three named fall to the empty else branch. The footer stays
            // visible, and tv_action keeps whatever text and listener a previous bind gave it.
            when (type) {
                // BILL_NOT_EXIST hides the whole footer. Other types show it, as a new card does.
                DashboardDisplayType.BILL_NOT_EXIST -> {
                    itemView.findViewById<LinearLayout>(ViewIds.ll_footer).apply {
                        visibility = View.GONE
                    }
                }
                DashboardDisplayType.LINK_ACCOUNTS -> {
                    itemView.findViewById<CKTextView>(ViewIds.tv_action).apply {
                        text = itemView.resources.getString(R.string.verify_phone_number)
                    }.setOnClickListener(HomeNoOpClickListener.INSTANCE)
                }
                DashboardDisplayType.ADD_NEW_ACCOUNT -> {
                    itemView.findViewById<CKTextView>(ViewIds.tv_action).apply {
                        text = itemView.resources.getString(R.string.add_account)
                    }.setOnClickListener(HomePostEventClickListener.INSTANCE)
                }
                else -> {
                }
            }
        }
    }
}
