/*
 * Inserts the follow-up questions returned for the question the user picked in NewTicketFragment.
 * Each new question gets the picked question's id as its parent, and the selected view is tagged
 * with that item. A view for each question is then inserted into the container right after the
 * selected view, in response order. A null question list adds nothing.
 */
package tr.com.cylatix.ui.ticket

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.TicketQuestionResponse
import tr.com.cylatix.util.decoration.QuestionViewFactory

class TicketQuestionObserver constructor(private val fragment: NewTicketFragment) :
    Observer<TicketQuestionResponse> {

    override fun onChanged(data: TicketQuestionResponse) {
        fragment.dismissProgressDialog()
        data.questions?.forEach {
            it.parentQuestionId = fragment.ticketQuestionItem?.id
        }
        fragment.selectedView?.tag = fragment.ticketQuestionItem
        // Follow-up questions are inserted directly below the selected question's view
        var index = fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
            .indexOfChild(fragment.selectedView)
        // Example: if the selected view sits at index 2, questions A and B go to 3 and 4 through
        // ++index. If the selected view is not in the container, indexOfChild gives -1 and
        // insertion starts at 0.
        data.questions?.forEach {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
                .addView(
                    QuestionViewFactory.createItemView(
                        fragment.context!!,
                        it,
                        fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_question_container),
                        fragment.dropDownListener
                    ), ++index
                )
        }
    }
}
