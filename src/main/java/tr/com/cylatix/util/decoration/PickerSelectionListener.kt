package tr.com.cylatix.util.decoration

import android.view.View
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.view.CKPicker

class PickerSelectionListener(
    private val picker: CKPicker,
    private val question: QuestionItem,
    private val view: View?,
    private val callback: (qid: String, selectedAnswer: AnswerItem, view: View) -> Unit
) : CKPicker.OnItemSelectedListener {

    override fun onItemSelected(item: String?) {
        val selectedIndex = picker.getSelectedItemIndex()
        // The picker index goes straight into answerList. An out-of-range index throws, and so
        // does a null list, since the callback takes a non-null answer.
        val selectedItem: AnswerItem? = question.answerList?.get(selectedIndex)

        val parentQuestionItem = view?.tag as? QuestionItem

        parentQuestionItem?.apply {
            // This stores the answer value, whereas the radio and switch listeners store a
            // question id here.
            nextQuestionAnswerId = selectedItem?.answer
            nextQuestionAnswerLabel = selectedItem?.label
        }
        view?.tag = parentQuestionItem

        callback.invoke(question.id!!, selectedItem!!, view!!)
    }

}
