/*
 * Holds one chat message with text, date, author and a mutable showDate flag, parcelled as two
 * strings, the author's name and a 0/1 int.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class MessageItem constructor(
    val text: String?,
    val date: String?,
    val author: Author,
    var showDate: Boolean = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(text)
    dest.writeString(date)
    // The author goes in by name and comes back through Author.valueOf, so the written name must
    // match a constant Author accepts.
    dest.writeString(author.name)
    // showDate is a var so callers can change it after building; true is stored as 1 and false as
    // 0.
    dest.writeInt(if (showDate) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MessageItem> {
      override fun createFromParcel(source: Parcel): MessageItem {
        return MessageItem(
            source.readString(),
            source.readString(),
            Author.valueOf(source.readString()),
            source.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<MessageItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
