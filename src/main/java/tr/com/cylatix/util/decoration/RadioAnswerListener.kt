package tr.com.cylatix.util.decoration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import tr.com.cylatix.data.model.response.QuestionItem

/**
 * Radio Button seçimi için
 * [RadioGroup.OnCheckedChangeListener] örneği.
 *
 * @property context View oluşturmak için gereken context.
 *
 * @see [RadioGroup.OnCheckedChangeListener]
 */
internal class RadioAnswerListener(
    private val inflater: LayoutInflater,
    private val parentQuestionView: View?,
    private val radioGroup: RadioGroup,
    private val container: LinearLayout?,
    private val context: Context
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Seçilen cevaba uygun ek soru var ise
     * sorunun view'i oluşturulup containere ekleniyor,
     * yok ise önceden eklenen ek soru kaldırılıyor.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The checked button is looked up by the group's checkedRadioButtonId, not by checkedId.
        // Its visible text is what gets matched against answer labels.
        val radioButton: RadioButton =
            group.findViewById(group.checkedRadioButtonId)
        val checkedText = radioButton.text.toString()

        // The cast to QuestionItem is not a safe cast. A null view, or a tag that is not a
        // QuestionItem, throws here.
        val parentQuestionItem = parentQuestionView?.tag as QuestionItem

        // Every answer whose label equals the checked text is handled, so with duplicate labels
        // the last one's extra question is the one that stays.
        parentQuestionItem.answerList?.forEach { answerItem ->
            answerItem.label?.let { answerLabel ->
                if (checkedText == answerLabel) {
                    val index = container?.indexOfChild(parentQuestionView)
                    // A null hasExtraQuestion counts as true, so question must then be non-null.
                    if (answerItem.hasExtraQuestion ?: true) {
                        // The previous answer's extra question, right after the parent, makes way
                        // for this one.
                        val previous = container?.getChildAt(index!! + 1)?.tag as QuestionItem?
                        if (previous != null && parentQuestionItem.nextQuestionAnswerId == previous.id)
                            container!!.removeViewAt(index!! + 1)
                        parentQuestionItem.nextQuestionAnswerId = answerItem.question?.id
                        if (container != null) {
                            val addableQuestion = answerItem.question!!
                            val child = QuestionViewFactory.createItemView(
                                context,
                                addableQuestion,
                                container
                            )

                            // The extra question goes right after the parent. If the parent is not
                            // in the container, index is -1 and the view lands at position 0.
                            container.addView(child, index!! + 1)
                        }
                    } else if (container!!.childCount > index!! + 1) {
                        // The next view is removed only when its tag id equals the stored
                        // nextQuestionAnswerId, so an unrelated following question stays.
                        val nextView: View = container.getChildAt(index + 1)
                        val childTag: QuestionItem = nextView.tag as QuestionItem
                        if (parentQuestionItem.nextQuestionAnswerId == childTag.id)
                            container.removeViewAt(index + 1)
                    }

                }
            }
        }
    }
}
