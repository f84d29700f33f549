/*
 * Handles the loaded question list for NewTicketFragment. It dismisses the progress dialog shown
 * before loading and appends one view per question, in list order, to the question container. Each
 * view gets the fragment's dropDownListener, so answering it can add follow-up questions.
 */
package tr.com.cylatix.ui.ticket

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.TicketQuestionsResponse
import tr.com.cylatix.util.decoration.QuestionViewFactory

class TicketQuestionsObserver(val fragment: NewTicketFragment) : Observer<TicketQuestionsResponse> {
    override fun onChanged(response: TicketQuestionsResponse) {
        fragment.dismissProgressDialog()
        for (question in response.ticketQuestions) {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
                    .addView(QuestionViewFactory.createItemView(fragment.context!!,
                            question, fragment.requireView().findViewById(ViewIds.ll_question_container),
                            fragment.dropDownListener))
        }
    }
}
