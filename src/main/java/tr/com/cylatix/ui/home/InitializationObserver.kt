/*
 * Handles each initialization response. It closes the progress dialog, saves the session, rebuilds
 * the menu and posts CustomerLoadedEvent only when a customer is present. It then feeds the
 * invoice adapter according to the dashboard's display type. A null dashboard or null display type
 * leaves the adapter as it was.
 */
package tr.com.cylatix.ui.home

import androidx.lifecycle.Observer
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.data.model.response.DashboardDisplayType
import tr.com.cylatix.data.model.response.InitializationResponse
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.CustomerLoadedEvent

internal class InitializationObserver(private val fragment: HomeFragment) : Observer<InitializationResponse> {

    override fun onChanged(response: InitializationResponse) {
        fragment.dismissProgressDialog()
        SessionPrefs.saveLogin(response)
        HomeFragment.addMenuItemsFor(fragment)
        if (response.customer != null) {
            EventBus.post(CustomerLoadedEvent())
        }
        response.dashboard?.let {
            it.dashboardDisplayType?.let { type ->
                when (type) {
                    DashboardDisplayType.BILL_EXIST -> {
                        // A BILL_EXIST response must carry unpaidBills. If it is null, the !!
                        // throws NullPointerException.
                        fragment.homeInvoiceListAdapter.setBills(response.unpaidBills!!)
                    }
                    else -> fragment.homeInvoiceListAdapter.setDashboard(it)
                }
            }
        }
    }
}
