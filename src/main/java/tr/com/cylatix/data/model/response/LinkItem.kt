/*
 * Carries a link's text, type and url, and writes them to a Parcel as three strings in that order,
 * which the creator reads back in the same order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class LinkItem constructor(
    val text: String?,
    private val type: String?,
    val url: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(text)
    // type is private to the class but is still part of the parcel.
    dest.writeString(type)
    dest.writeString(url)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LinkItem> {
      override fun createFromParcel(source: Parcel): LinkItem {
        return LinkItem(
            source.readString(),
            source.readString(),
            source.readString()
        )
      }

      override fun newArray(size: Int): Array<LinkItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
