/*
 * Pairs a phone number with an optional PhoneActionType and writes them to a Parcel, storing the
 * action type by name behind a presence flag.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberItem constructor(
    val phoneNumber: String?,
    val phoneActionType: PhoneActionType?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(phoneNumber)
    // Null writes only 0, while a value writes 1 and then its name, which the creator passes to
    // PhoneActionType.valueOf.
    if (phoneActionType != null) {
      dest.writeInt(1)
      dest.writeString(phoneActionType.name)
    } else dest.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PhoneNumberItem> {
      override fun createFromParcel(source: Parcel): PhoneNumberItem {
        return PhoneNumberItem(
            source.readString(),
            if (source.readInt() != 0) PhoneActionType.valueOf(source.readString()) else null
        )
      }

      override fun newArray(size: Int): Array<PhoneNumberItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
