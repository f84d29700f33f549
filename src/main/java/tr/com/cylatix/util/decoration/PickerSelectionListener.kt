package tr.com.cylatix.util.decoration

import android.view.View
import kotlin.jvm.internal.Ref
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.view.CKPicker

class PickerSelectionListener(
    private val picker: CKPicker,
    private val question: QuestionItem,
    private val viewRef: Ref.ObjectRef<*>,
    private val callback: (qid: String?, selectedAnswer: AnswerItem?, view: View?) -> Unit
) : CKPicker.OnItemSelectedListener {

    override fun onItemSelected(item: String) {
        val selectedIndex = picker.selectedItemIndex
        // The picker index goes straight into answerList. An out-of-range index throws, and a null
        // list gives a null answer.
        val selectedItem: AnswerItem? = question.answerList?.get(selectedIndex)

        val view = viewRef.element as View?
        val parentQuestionItem = view?.tag as? QuestionItem

        parentQuestionItem?.apply {
            // This stores the answer value, whereas the radio and switch listeners store a
            // question id here.
            nextQuestionAnswerId = selectedItem?.answer
            nextQuestionAnswerLabel = selectedItem?.label
        }
        (viewRef.element as View?)?.tag = parentQuestionItem

        callback.invoke(question.id, selectedItem, viewRef.element as View?)
    }

}
