package tr.com.cylatix.ui.account

import android.view.View
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.LogoutEvent

internal class LogoutClickListener(val fragment: AccountHostFragment) : View.OnClickListener {

    /**
     * The customer and stored value are cleared before LogoutEvent is posted, so subscribers see
     * the signed-out state.
     * ClearPaymentEvent then has Home load the signed-out menu, as a deleted user's does.
     */
    override fun onClick(v: View?) {
        SessionPrefs.customer = null
        CylaTixApp.sharedRepository.saveLanguage("")
        EventBus.instance.post(LogoutEvent())
        EventBus.instance.post(ClearPaymentEvent())
        (fragment.activity as MainActivity).updateBottomNavigation()
    }
}
