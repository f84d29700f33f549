/*
 * Reacts to a switch toggle by inserting or removing a follow-up question view directly below the
 * parent question in the container. The parent's QuestionItem is read from the view's tag. Each
 * answer's string, parsed as a boolean, is compared with the switch state. When a follow-up is
 * added, its id is stored in nextQuestionAnswerId, so a later toggle removes only that view.
 * Follow-up views are built by QuestionViewFactory.createItemView.
 */
package tr.com.cylatix.util.decoration

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import tr.com.cylatix.data.model.response.QuestionItem

/**
 * Switch seçimi için
 * [CompoundButton.OnCheckedChangeListener] örneği.
 *
 * @property context View oluşturmak için gereken context.
 *
 * @see [CompoundButton.OnCheckedChangeListener]
 */
internal class AnswerSwitchListener(
    private val parentQuestionView: View?,
    private val container: LinearLayout?,
    private val context: Context
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Switch durumuna uyan cevaba göre ek soruyu
     * containere ekliyor veya kaldırıyor.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The parent view's tag must be a QuestionItem: a null view, a null tag or another type
        // throws here.
        val parentQuestionItem = parentQuestionView?.tag as QuestionItem

        parentQuestionItem.answerList?.forEach { answerItem ->
            val answerBoolean = answerItem.answer
            answerBoolean?.let {
                // toBoolean gives true only for "true" in any case, so "TRUE" matches a checked
                // switch and any other text matches an unchecked one.
                if (isChecked == answerBoolean.toBoolean()) {
                    val index = container?.indexOfChild(parentQuestionView)
                    // A null hasExtraQuestion is treated as having a follow-up question.
                    if (answerItem.hasExtraQuestion != false) {
                        parentQuestionItem.nextQuestionAnswerId = answerItem.question?.id
                        if (container != null) {
                            val addableQuestion = answerItem.question!!

                            val child = QuestionViewFactory.createItemView(
                                context,
                                addableQuestion,
                                container
                            )

                            // With the parent at index 2, the follow-up goes to index 3, directly
                            // below it.
                            container.addView(child, index!! + 1)
                        }
                    } else if (container!!.childCount > index!! + 1) {
                        val nextView: View = container.getChildAt(index + 1)
                        val childTag: QuestionItem = nextView.tag as QuestionItem
                        // Removes the next view only if it is the follow-up this parent recorded,
                        // leaving unrelated questions in place.
                        if (parentQuestionItem.nextQuestionAnswerId == childTag.id)
                            container.removeViewAt(index + 1)
                    }
                }
            }
        }
    }
}
