/*
 * Describes one form question with a label, input type, id, validation type and optional reference
 * value, all private, parcelled as five strings in fixed order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class Question constructor(
    private val label: String,
    private val inputType: InputType,
    private val id: String,
    private val validationType: ValidationType,
    private val referenceValue: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    // Both enum-typed fields travel as their name and are rebuilt with valueOf in
    // createFromParcel, so the written names must match the constants valueOf accepts.
    dest.writeString(inputType.name)
    dest.writeString(id)
    dest.writeString(validationType.name)
    dest.writeString(referenceValue)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Question> {
      override fun createFromParcel(source: Parcel): Question {
        // Reads in writeToParcel's order: label, input type, id, validation type, reference value.
        return Question(
            source.readString(),
            InputType.valueOf(source.readString()),
            source.readString(),
            ValidationType.valueOf(source.readString()),
            source.readString()
        )
      }

      override fun newArray(size: Int): Array<Question?> {
        return arrayOfNulls(size)
      }
    }
  }
}
