/*
 * Handles the approve button: when the question views pass validation, it merges earlier answers
 * with the ones on this screen and sends them, along with the premise id and phone number, to the
 * view model for approval.
 */
package tr.com.cylatix.ui.newsubscription

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.SubscriptionAnswerRequest

internal class ApproveClickListener(
    private val fragment: SubscriptionApproveFragment
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val valid = fragment.validateAnswers(
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_questions)
        )
        if (valid) {
            // Cleared first so a repeated tap does not send answers twice; earlier answers go
            // before this screen's.
            fragment.allAnswers.clear()
            fragment.allAnswers.addAll(fragment.previousAnswers)
            fragment.allAnswers.addAll(fragment.answers)
            fragment.showProgressDialog()
            fragment.viewModel.approve(
                SubscriptionAnswerRequest(
                    fragment.subscriptionAddressResponse.premiseId,
                    fragment.phoneNumber,
                    fragment.allAnswers
                )
            )
        }
    }
}
