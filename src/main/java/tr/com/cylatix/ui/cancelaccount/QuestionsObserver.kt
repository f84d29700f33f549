/*
 * Reacts to the loaded questions by hiding the progress dialog and showing the info block. It
 * fills in the address, name and account id, then builds the question inputs into the form
 * container.
 */
package tr.com.cylatix.ui.cancelaccount

import android.view.View
import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_cancel_account.*
import tr.com.cylatix.data.model.response.CancelAccountQuestionsResponse

internal class QuestionsObserver(
    private val fragment: CancelAccountFragment
) : Observer<CancelAccountQuestionsResponse> {
    override fun onChanged(response: CancelAccountQuestionsResponse) {
        fragment.dismissProgressDialog()
        fragment.ll_info.visibility = View.VISIBLE
        fragment.tv_address.text = response.address

        if (response.fullName == null || response.fullName!!.isBlank()) {
            fragment.tv_display_name.visibility
        }

        fragment.tv_display_name.text = response.fullName
        // The account id comes from the fragment's arguments, not from the response.
        fragment.tv_account_id.text = fragment.accountId

        // If questionList is null, no inputs are added and the form stays empty.
        response.questionList?.run {
            fragment.addQuestionsToForm(fragment.ll_question_container, this)
        }
    }
}
