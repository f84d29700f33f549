/*
 * Handles an account lookup result: it hides the progress dialog, stores the entered account ID
 * for the success screen and opens EnrollVerifyFragment with the response.
 */
package tr.com.cylatix.ui.enroll

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_enroll_read.*
import tr.com.cylatix.data.model.response.EnrollReadResponse

class EnrollReadObserver(private val fragment: EnrollReadFragment) : Observer<EnrollReadResponse> {

    override fun onChanged(response: EnrollReadResponse?) {
        fragment.dismissProgressDialog()

        // Kept for the success screen
        EnrollSuccessFragment.accountId = fragment.et_account_id.getTextTrimmed()

        fragment.startFragment(EnrollVerifyFragment.newInstance(response!!),true)
    }
}
