/*
 * Final enrollment screen, whose close and display buttons are handled by listener classes. Its
 * companion holds the account ID stored by EnrollReadObserver, and triggerPostRefresh lets a
 * listener run the private postRefreshEvent.
 */
package tr.com.cylatix.ui.enroll

import android.view.View
import kotlinx.android.synthetic.main.fragment_enroll_success.*
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.ckcamlibel.R

class EnrollSuccessFragment : BaseFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_enroll_success
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun bindViews(view: View) {
        iv_close.setOnClickListener(EnrollCloseClickListener(this))
        btn_display.setOnClickListener(EnrollDisplayClickListener(this))

    }


    companion object {

        /**
         * Set by EnrollReadObserver; as companion state it outlives any single fragment instance.
         */
        var accountId: String? = null

        fun newInstance(): BaseFragment = EnrollSuccessFragment()

        @JvmStatic fun triggerPostRefresh(fragment: EnrollSuccessFragment) = fragment.postRefreshEvent()
    }


    private fun postRefreshEvent(){
        // Closes the hosting activity first, then posts ClearPaymentEvent on the shared EventBus.
        finishActivity()
        EventBus.instance.post(ClearPaymentEvent())
    }
}
