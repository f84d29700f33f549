/*
 * Wraps a list of phone number strings and parcels it with the Parcel string-list helpers.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberListResponse constructor(
    val phoneNumbers: List<String>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Pairs with createStringArrayList below, and both handle a null list, which reads back as
    // null.
    dest.writeStringList(phoneNumbers)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PhoneNumberListResponse> {
      override fun createFromParcel(source: Parcel): PhoneNumberListResponse {
        return PhoneNumberListResponse(
            source.createStringArrayList()
        )
      }

      override fun newArray(size: Int): Array<PhoneNumberListResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
