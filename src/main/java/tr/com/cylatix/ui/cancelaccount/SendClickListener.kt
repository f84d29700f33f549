/*
 * Submits the answers when the send button is pressed, but only after the form's inputs pass
 * validation.
 */
package tr.com.cylatix.ui.cancelaccount

import android.view.View
import kotlinx.android.synthetic.main.fragment_cancel_account.*
import tr.com.cylatix.data.model.request.AccountAnswersRequest

internal class SendClickListener(
    private val fragment: CancelAccountFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If validation fails, nothing is sent and no progress dialog appears.
        if (fragment.validateAnswers(fragment.ll_question_container)) {

            // ResultObserver dismisses this dialog when the response arrives.
            fragment.showProgressDialog()
            fragment.viewModel.cancelAccount(
                AccountAnswersRequest(
                    fragment.accountId,
                    fragment.answers
                )
            )

        }
    }
}
