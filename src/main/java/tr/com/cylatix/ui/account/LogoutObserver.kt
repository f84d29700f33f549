/*
 * When the logout call answers, clears the stored customer and the app component's token, posts
 * LogoutEvent and ClearPaymentEvent, and refreshes the bottom navigation. The fragment's host must
 * be a MainActivity, or the cast fails.
 */
package tr.com.cylatix.ui.account

import androidx.lifecycle.Observer
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.data.model.response.EmptyResponse
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.LogoutEvent
import tr.com.cylatix.util.rxbus.ClearPaymentEvent

class LogoutObserver constructor(val fragment: CustomerDetailFragment) :
    Observer<EmptyResponse> {

    override fun onChanged(it: EmptyResponse) {
        SessionPrefs.customer = null
        CylaTixApp.getAppComponent().setToken("")
        EventBus.post(LogoutEvent())
        EventBus.post(ClearPaymentEvent())
        (fragment.activity as MainActivity).updateBottomNavigation()
    }
}
