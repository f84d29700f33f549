package tr.com.cylatix.ui.payment

import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.FastPaymentResponse
import tr.com.cylatix.view.CKTextInputEditText

class FastPaymentObserver(
    private val fragment: FastPaymentFragment,
) : Observer<FastPaymentResponse> {
    /**
     * Every response clears the typed account and opens the detail screen once: it is then taken
     * out of the view model, so a view made again gets null and opens nothing.
     */
    override fun onChanged(t: FastPaymentResponse?) {
        t ?: return
        fragment.dismissProgressDialog()
        fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_account_id).text?.clear()
        fragment.startFragment(
            FastPaymentDetailFragment.newInstance(fragment.accountId, t),
            true
        )
        FastPaymentFragment.viewModelOf(fragment).fastPaymentResponse.value = null
    }
}
