/*
 * Models one question item with its label, input and validation settings, answer list, and string
 * fields holding ids of a next and a parent question. Most properties have private setters. Its
 * parcel form is only a flag: writeToParcel writes 1, and the creator returns an empty
 * QuestionItem for it.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

open class QuestionItem : Parcelable {
  private var referenceValue: String? = null
  private var nextQuestionId: String? = null
  var label: String? = null
    private set
  var id: String? = null
    private set
  var predefinedAnswer: String? = null
    private set
  var inputType: InputType? = null
    private set
  var validationType: ValidationType? = null
    private set
  var disabled: Boolean? = null
    private set
  var placeHolder: String? = null
    private set
  var required: Boolean? = null
    private set
  var answerList: List<TicketAnswerItem>? = null
    private set
  /**
   * These three have public setters, unlike the properties above, so outside code can set them
   * after the object is built.
   */
  var nextQuestionAnswerId: String? = null
  var nextQuestionAnswerLabel: String? = null
  var parentQuestionId: String? = null

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionItem> {
      // A nonzero flag gives a new instance with every property null, and zero gives null.
      override fun createFromParcel(source: Parcel) = if (source.readInt() != 0) QuestionItem() else null

      override fun newArray(size: Int) = arrayOfNulls<QuestionItem>(size)
    }
  }
}
