/*
 * Builds one input view for a question description. It picks a layout from the question's
 * inputType and, for TEXT, from its validationType. It then attaches watchers, length filters and
 * listeners, and fills in the label, hint, prefilled answer and enabled state. Each branch assigns
 * the shared locals view, editText and textInputLayout, which the TEXT branch reads after its
 * inner when. Every returned view carries its question item as its tag, and a question with no
 * inputType falls back to the plain edit text layout.
 */
package tr.com.cylatix.util.decoration

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.InputType
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.data.model.response.ValidationType
import tr.com.cylatix.ui.account.PinFocusListener
import tr.com.cylatix.view.CKDatePicker
import tr.com.cylatix.view.CKEditText
import tr.com.cylatix.view.CKPicker
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

object QuestionViewFactory {
    /**
     * layout is used as the inflation parent only for IBAN and agreement checkbox views, and is
     * handed on to the radio and checkbox listeners. dropDownListener defaults to a no-op and
     * reaches the picker only through PickerSelectionListener.
     */
    fun createItemView(
        context: Context,
        questionItem: QuestionItem,
        layout: LinearLayout? = null,
        dropDownListener: (String, AnswerItem, View) -> Unit = { _: String, _: AnswerItem, _: View -> }
    ): View {
        val inflater = LayoutInflater.from(context)
        // These stay null until a branch assigns them, so the !! reads below hold only on paths
        // that set them first.
        var view: View? = null
        var editText : TextView? = null
        var textInputLayout : TextInputLayout? = null
        // also returns its non-null receiver, so the ?: run fallback runs only when inputType is
        // null.
        questionItem.inputType?.also {
            when (questionItem.inputType!!) {
                InputType.TEXT -> {
                    when (questionItem.validationType) {
                        ValidationType.PHONE -> {
                            // With a null parent, the layout_ attributes on the XML root have no
                            // parent to resolve against. The IBAN branch passes layout instead, so
                            // its attributes are kept.
                            view = inflater.inflate(R.layout.item_phone, null, false)
                            textInputLayout = view!!.findViewById(R.id.input_layout)
                            editText = view!!.findViewById<CKTextInputEditText>(R.id.edit_text)
                        }
                        ValidationType.IBAN -> {
                            view = inflater.inflate(R.layout.item_iban, layout, false)
                            editText = view!!.findViewById<CKTextInputEditText>(R.id.edit_text)
                            textInputLayout = view!!.findViewById(R.id.input_layout)
                            // The watcher spaces the text in groups as it is typed or pasted.
                            editText!!.addTextChangedListener(IbanTextWatcher())
                        }
                        ValidationType.TCKN -> {
                            view = inflater.inflate(R.layout.item_edittext, null, false)
                            editText = view!!.findViewById<CKTextInputEditText>(R.id.edit_text)
                            textInputLayout = view!!.findViewById(R.id.input_layout)
                            // Assigning filters replaces any filters set in the layout with this
                            // single length limit, read from the id_number_length resource.
                            editText!!.filters = arrayOf(
                                InputFilter.LengthFilter(
                                    context.resources.getInteger(
                                        R.integer.id_number_length
                                    )
                                )
                            )
                        }
                        else -> {
                            view = inflater.inflate(R.layout.item_edittext, null, false)
                            editText = view!!.findViewById<CKTextInputEditText>(R.id.edit_text)
                            textInputLayout = view!!.findViewById(R.id.input_layout)
                            when (questionItem.validationType) {
                                // Only CUSTOM overrides the layout's input type, with plain text.
                                // Every other validation type keeps what item_edittext declares.
                                ValidationType.CUSTOM -> editText!!.inputType = android.text.InputType.TYPE_CLASS_TEXT
                                else -> {}
                            }
                        }
                    }

                    // Every TEXT sub-branch above assigns textInputLayout and editText, which is
                    // what makes these !! reads hold.
                    textInputLayout!!.hint = questionItem.label
                    if (questionItem.predefinedAnswer != null)
                        // With no predefined answer, the field keeps whatever text the layout
                        // gives it.
                        editText!!.text = questionItem.predefinedAnswer
                    // A null disabled leaves the enabled state as inflated. Only true disables the
                    // field.
                    questionItem.disabled?.let { disabled ->
                        editText!!.isEnabled = !disabled
                    }
                }
                InputType.TEXT_AREA -> {
                    view = inflater.inflate(R.layout.item_text_area, null, false)
                    editText = view!!.findViewById<EditText>(R.id.edit_text)
                    textInputLayout = view!!.findViewById(R.id.input_layout)

                    // Unlike TEXT, this branch applies no prefilled answer or disabled flag, only
                    // the hint.
                    textInputLayout!!.hint = questionItem.label
                }
                InputType.DROP_DOWN -> {
                    view = inflater.inflate(R.layout.item_picker, null, false)
                    // The picker is looked up under the edit_text id. No textInputLayout is set
                    // here, so its label goes on as the picker's own hint.
                    val pickerView: CKPicker = view!!.findViewById(R.id.edit_text)
                    pickerView.hint = questionItem.label
                    val answerLabels = mutableListOf<String>()
                    // Answers with a null label are left out. An adapter position therefore
                    // matches the same position in answerList only when every label is non-null.
                    questionItem.answerList?.let {
                        for (answer in questionItem.answerList!!) {
                            answer.label?.let { answerLabels.add(it) }
                        }
                    }
                    // Each row inflates item_spinner and shows its label in the TextView with id
                    // text.
                    pickerView.setAdapter(
                        ArrayAdapter(
                            context,
                            R.layout.item_spinner, R.id.text, answerLabels
                        )
                    )
                    // The listener receives the picker, the question, the root view and the
                    // caller's callback together.
                    pickerView.setOnItemSelectedListener(
                        PickerSelectionListener(pickerView, questionItem, view, dropDownListener))
                }
                InputType.DATE -> {
                    view = inflater.inflate(R.layout.item_datepicker, null, false)
                    val datePicker: CKDatePicker = view!!.findViewById(R.id.edit_text)
                    textInputLayout = view!!.findViewById<CKTextInputLayout>(R.id.input_layout)
                    val tvPlaceHolder: CKTextView = view!!.findViewById(R.id.placeholder)
                    // A null or blank placeholder hides the view entirely rather than showing
                    // empty text.
                    if (questionItem.placeHolder.isNullOrBlank()) tvPlaceHolder.visibility =
                        View.GONE
                    else tvPlaceHolder.text = questionItem.placeHolder
                    textInputLayout!!.hint = questionItem.label
                    questionItem.disabled?.let { disabled ->
                        datePicker.isEnabled = !disabled
                    }
                    // The predefined answer is shown as the picker's text as given, with no
                    // parsing here.
                    questionItem.predefinedAnswer?.let { datePicker.setText(it) }
                }
                InputType.RADIO -> {
                    view = inflater.inflate(R.layout.item_radio_grup, null, false)
                    val questionLabel: TextView = view!!.findViewById(R.id.tv_label)
                    questionLabel.text = questionItem.label
                    val radioGroup: RadioGroup = view!!.findViewById(R.id.radioGroup)
                    questionItem.answerList?.let {
                        for (answer in it) {
                            // The root cast requires item_radio_grup's root to be a LinearLayout,
                            // or this throws ClassCastException. The button gets layout params
                            // from that root but is attached to radioGroup instead.
                            val radioButton = inflater.inflate(
                                R.layout.item_radio_button,
                                view as LinearLayout,
                                false
                            ) as RadioButton
                            radioButton.apply {
                                text = answer.label
                                // The visible text is the answer's label, while the tag carries
                                // the answer value.
                                tag = answer.answer
                            }
                            radioGroup.addView(radioButton)
                            // This runs once per answer, and each call replaces the previous
                            // listener. All of them are built from the same arguments, so one
                            // listener stays on the group.
                            radioGroup.setOnCheckedChangeListener(
                                RadioAnswerListener(
                                    inflater,
                                    view,
                                    radioGroup,
                                    layout,
                                    context
                                )
                            )
                        }
                    }
                }
                InputType.CHECK_BOX -> {
                    // Both branches of the when below assign checkBox before it is used after the
                    // when.
                    lateinit var checkBox: CheckBox
                    // Only the id subscriptionAgreement gets the linked agreement label. Every
                    // other id gets a plain checkbox with the label as its text.
                    when (questionItem.id) {
                        "subscriptionAgreement" -> {
                            view = inflater.inflate(R.layout.item_agreement_checkbox, layout, false)
                            checkBox = view!!.findViewById(R.id.checkbox)
                            val agreementLabel: TextView = view!!.findViewById(R.id.tv_label)
                            val spanString = SpannableString(questionItem.label)
                            val drawableLinesRight = context.resources.getDrawable(R.drawable.line_menu_divider)
                            drawableLinesRight?.setBounds(0, 0, 120, 5)
                            // The link covers the first two words of the label. For "Kullanım
                            // koşullarını okudum" that is "Kullanım koşullarını", spanning 0 to
                            // 20. With fewer than two words, the fixed text "Sözleşme" is used
                            // instead, the link ending at the label's end when that is shorter.
                            val splitList: List<String>? = questionItem.label?.split(" ")
                            // This branch needs a non-null label. A null label leaves linkText
                            // null, and the !! below throws.
                            val linkText = splitList?.run {
                                if (isNotEmpty() && size > 1) splitList[0] + " " + splitList[1]
                                else "Sözleşme"
                            }
                            val linkSpan = AgreementLinkSpan(context, linkText)
                            // Both spans share the same range. Capping the end at the label's
                            // length is needed because setSpan throws when the end passes the
                            // string's length.
                            spanString.setSpan(linkSpan, 0, minOf(linkText!!.length, spanString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val clickSpan = AgreementClickSpan(context)
                            spanString.setSpan(clickSpan, 0, minOf(linkText.length, spanString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            agreementLabel.text = spanString
                            // LinkMovementMethod makes the label route taps to any ClickableSpan
                            // in its text.
                            agreementLabel.movementMethod = LinkMovementMethod.getInstance()
                            // The label click listener is given the checkbox, so the label and the
                            // box are wired together.
                            agreementLabel.setOnClickListener(LabelClickListener(agreementLabel, checkBox))
                        }
                        else -> {
                            view = inflater.inflate(R.layout.item_checkbox, null, false)
                            checkBox = view!!.findViewById(R.id.checkbox)
                            checkBox.text = questionItem.label
                        }
                    }
                    // Both checkbox variants get the same listener, with the root view, the parent
                    // layout and the context.
                    checkBox.setOnCheckedChangeListener(AnswerSwitchListener(view, layout, context))
                }
                InputType.OTP -> {
                    view = inflater.inflate(R.layout.view_sms_verify, null, false)
                    val otpText : TextView = view!!.findViewById(R.id.tv_otp_text)
                    val otpArea: CKEditText = view!!.findViewById(R.id.et_otp_value)
                    val pin1 : TextView = view!!.findViewById(R.id.tv_pin1)
                    val pin2 : TextView = view!!.findViewById(R.id.tv_pin2)
                    val pin3 : TextView = view!!.findViewById(R.id.tv_pin3)
                    val pin4 : TextView = view!!.findViewById(R.id.tv_pin4)
                    val pin5 : TextView = view!!.findViewById(R.id.tv_pin5)
                    val pin6 : TextView = view!!.findViewById(R.id.tv_pin6)
                    val pinImage1 : ImageView = view!!.findViewById(R.id.iv_pin1)
                    val pinImage2 : ImageView = view!!.findViewById(R.id.iv_pin2)
                    val pinImage3 : ImageView = view!!.findViewById(R.id.iv_pin3)
                    val pinImage4 : ImageView = view!!.findViewById(R.id.iv_pin4)
                    val pinImage5 : ImageView = view!!.findViewById(R.id.iv_pin5)
                    val pinImage6 : ImageView = view!!.findViewById(R.id.iv_pin6)
                    otpText.text = questionItem.label

                    // Both lists keep pin order 1 to 6, so the same index points to a digit's text
                    // and its image.
                    val pins = listOf(pin1,pin2,pin3,pin4,pin5,pin6)
                    val pinImages = listOf(pinImage1,pinImage2,pinImage3,pinImage4,pinImage5,pinImage6)
                    // The hidden entry field is capped at the sms_pin_length resource. The watcher
                    // and focus listener then mirror its input onto the six pins.
                    otpArea.filters = arrayOf(
                        InputFilter.LengthFilter(
                            context.resources.getInteger(
                                R.integer.sms_pin_length
                            )
                        )
                    )

                    // The focus listener is given only the images, while the watcher gets both the
                    // texts and the images.
                    otpArea.onFocusChangeListener = PinFocusListener(pinImages)
                    otpArea.addTextChangedListener(PinInputWatcher(pins, pinImages))
                }
                else -> {
                    // Other input types get the plain edit text layout with no hint, filter or
                    // listener.
                    view = inflater.inflate(R.layout.item_edittext, null, false)
                }
            }
        } ?: run {
            view = inflater.inflate(R.layout.item_edittext, null, false)
        }

        // The root's tag is the question item, while RADIO buttons carry answer values as their
        // own tags.
        view!!.tag = questionItem

        // Every path above assigns view, so this cast never receives null.
        return view as View
    }
}
