/*
 * Builds question views into a container and, on submit, walks those views to read and check each
 * answer. addQuestionsToForm must run first, since validateAnswers finds each question through the
 * QuestionItem stored as the child view's tag. A successful pass fills answers with one item per
 * question, questionAnswerList with displayable question and answer label pairs, and
 * questionAnswerHashMap with answers by question id. The first failed check shows an error and
 * stops the pass.
 */
package tr.com.cylatix.ui.base

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import java.util.regex.Pattern
import tr.com.cylatix.data.model.request.QuestionAnswerItem
import tr.com.cylatix.data.model.request.SubscriptionAnswerItem
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.InputType
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.data.model.response.ValidationType
import tr.com.cylatix.util.decoration.QuestionViewFactory
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.view.CKCheckbox
import tr.com.cylatix.view.CKEditText
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

abstract class BaseQuestionFragment : BaseFragment() {

    /**
     * Rebuilt by each validateAnswers call; holds the answer sent for every question checked so
     * far, including those left empty.
     */
    var answers: ArrayList<SubscriptionAnswerItem> = ArrayList()
        private set
    /**
     * Only pairs whose answer label is non-blank, so an unselected radio group is left out here
     * but still appears in answers.
     */
    var questionAnswerList: ArrayList<QuestionAnswerItem> = ArrayList()
        private set
    /**
     * Never cleared, so ids from earlier calls keep their values until the same id is written
     * again.
     */
    val questionAnswerHashMap: LinkedHashMap<String, Any?> = LinkedHashMap()

    /**
     * Matches TR, two digits, five space-separated groups of four digits and a final two digits,
     * e.g. TR12 3456 7890 1234 5678 9012 34.
     */
    private val IBAN_REGEX = "TR[0-9]{2}[ ][0-9]{4}[ ][0-9]{4}[ ][0-9]{4}[ ][0-9]{4}[ ][0-9]{4}[ ][0-9]{2}"
    /**
     * Ten digits starting with 5, with no country code or spaces, e.g. 5321234567.
     */
    private val PHONE_REGEX = "^(5)[0-9]{9}$"

    /**
     * Adds one factory-built view per question in list order, passing dropDownListener through;
     * the default ignores selections.
     */
    fun addQuestionsToForm(
        ll_question_container: LinearLayout,
        questions: List<QuestionItem>,
        dropDownListener: (question: String, answer: AnswerItem, selectedSpinnerView: View) -> Unit
        = { _, _, _ -> }) {
        questions.forEach {
            ll_question_container.addView(QuestionViewFactory.createItemView(context!!, it, ll_question_container, dropDownListener))
        }
    }

    /**
     * Returns true only if every child passes; on the first failure it shows a dialog or field
     * error and returns false, leaving answers and questionAnswerList with just the questions
     * before it.
     */
    fun validateAnswers(ll_question_container: LinearLayout): Boolean {
        answers.clear()
        questionAnswerList.clear()
        repeat(ll_question_container.childCount) {
            val questionAnswer = SubscriptionAnswerItem()
            val questionAnswerItem = QuestionAnswerItem()
            val view: View = ll_question_container.getChildAt(it)
            // Each child must carry its QuestionItem as tag, or this cast throws.
            val question: QuestionItem = view.tag as QuestionItem
            //Set question id
            questionAnswer.questionId = question.id
            //Save question text
            questionAnswerItem.questionLabel = question.label
            when (question.inputType) {
                InputType.RADIO -> {
                    val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
                    // A value of -1 means no button is checked, leaving answer and label null.
                    if (radioGroup.checkedRadioButtonId != -1) {
                        val selectedRadioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
                        // The answer value is the button's String tag; any other tag type gives
                        // null.
                        questionAnswer.answer = selectedRadioButton.tag as? String
                        //Label value is selected radio button
                        questionAnswerItem.answerLabel = selectedRadioButton.text.toString()
                    }
                }
                InputType.DROP_DOWN -> {
                    // Dropdown answers are read from the question object, not the view.
                    questionAnswerItem.answerLabel = question.nextQuestionAnswerLabel
                    questionAnswer.answer = question.nextQuestionAnswerId
                }
                InputType.TEXT, InputType.TEXT_AREA, InputType.DATE -> {
                    val editText = view.findViewById<CKTextInputEditText>(R.id.edit_text)
                    var answerText = editText.getTextAsString()
                    when (question.validationType) {
                        ValidationType.IBAN -> {
                            // The field holds the IBAN without its country prefix, so TR is added
                            // before both storing and the IBAN regex check.
                            answerText = "TR$answerText"
                            questionAnswerItem.answerLabel = answerText
                        }
                        else -> {
                            questionAnswerItem.answerLabel = answerText
                        }
                    }
                    questionAnswer.answer = answerText
                }
                InputType.CHECK_BOX -> {
                    val checkbox = view.findViewById<CKCheckbox>(R.id.checkbox)
                    // Stored as "true" or "false", which the required check below compares
                    // against.
                    questionAnswer.answer = checkbox.isChecked.toString()
                    val yesOrNo = if (checkbox.isChecked) {
                        checkbox.context.getString(R.string.yes)
                    } else {
                        checkbox.context.getString(R.string.no)
                    }
                    questionAnswerItem.answerLabel = yesOrNo
                }
                InputType.OTP -> {
                    val editText = view.findViewById<CKEditText>(R.id.et_otp_value)
                    questionAnswer.answer = editText.getTextAsString()
                    questionAnswerItem.answerLabel = editText.getTextAsString()
                }
                null -> {
                }
            }
            // Presence and format checks run only for required questions; optional ones are saved
            // as entered.
            if (question.required == true) {
                val inputLayout = view.findViewById<CKTextInputLayout>(R.id.input_layout)
                val editText = view.findViewById<EditText>(R.id.edit_text)
                question.inputType?.let {
                    when (it) {
                        InputType.RADIO -> if (questionAnswer.answer.isNullOrBlank()) {
                            AlertUtils.createBaseDialog(context!!, cancelable = true, description = "Lütfen ${question.label} Seçiniz.").show()
                            return false
                        }
                        // Only null counts as missing here, so a blank dropdown id passes.
                        InputType.DROP_DOWN -> if (questionAnswer.answer == null) {
                            AlertUtils.createBaseDialog(context!!, cancelable = true, description = question.label.toString()).show()
                            return false
                        }
                        InputType.TEXT, InputType.TEXT_AREA -> {
                            if (questionAnswer.answer.isNullOrBlank()) {
                                inputLayout.error = "Lütfen ${question.label} Giriniz."
                                editText?.requestFocus()
                                return false
                            }
                        }
                        InputType.CHECK_BOX -> {
                            // An unchecked box gives "false", so a required checkbox must be
                            // ticked to continue.
                            if (questionAnswer.answer?.toLowerCase().equals("false")) {
                                AlertUtils.createBaseDialog(context!!, cancelable = true, description = "Devam Edebilmek İçin '${question.label}' Onaylanmadır.").show()
                                return false
                            }
                        }
                        InputType.OTP -> {
                            // The entered code must be exactly as long as the sms_pin_length
                            // integer resource.
                            if (questionAnswer.answer?.length != context?.resources?.getInteger(R.integer.sms_pin_length)) {
                                AlertUtils.createBaseDialog(context!!, cancelable = true, description = "Lütfen telefonunuza gelen tek kullanımlık şifreyi giriniz.").show()
                                return false
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Format checks use the stored answer, so for IBAN the TR-prefixed text is
                // matched.
                question.validationType?.let {
                    when (it) {
                        ValidationType.IBAN -> {
                            if (!Pattern.compile(IBAN_REGEX).matcher(questionAnswer.answer).matches()) {
                                inputLayout.error = "Lütfen IBAN giriniz."
                                editText?.requestFocus()
                                return false
                            }
                        }
                        ValidationType.PHONE -> {
                            if (!Pattern.compile(PHONE_REGEX).matcher(questionAnswer.answer).matches()) {
                                inputLayout.error = "Lütfen Cep Telefon Numarası giriniz."
                                editText?.requestFocus()
                                return false
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Clears any earlier error once this question passes all checks.
                inputLayout?.error = null
            }

            answers.add(questionAnswer)

            // Questions without an id are kept in answers but not in the map.
            questionAnswer.questionId?.let {
                questionAnswerHashMap[it] = questionAnswer.answer
            }
            if (!questionAnswerItem.answerLabel.isNullOrBlank()) {
                questionAnswerList.add(questionAnswerItem)
            }
        }
        return true
    }

}
