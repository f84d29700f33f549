/*
 * Holds one consent preference as a tree node with optional child preferences, and flattens it
 * into a Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the
 * same order. Each nullable Boolean is written as a presence int followed by a 0/1 value. Children
 * are written recursively after a presence flag and a count.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class KVKKPref(
    val prefKey: String?,
    private val responseValue: Boolean?,
    val currentValue: Boolean? = null,
    val disabled: Boolean? = null,
    val prompt: String? = null,
    val description: String? = null,
    val groupDescription: String? = null,
    val parentPrefKey: String? = null,
    val children: List<KVKKPref>? = null
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(prefKey)
    // The presence flag comes first so that null survives: true writes 1,1, false writes 1,0, and
    // null writes only 0.
    if (responseValue != null) {
      dest.writeInt(1)
      dest.writeInt(if (responseValue) 1 else 0)
    } else dest.writeInt(0)
    if (currentValue != null) {
      dest.writeInt(1)
      dest.writeInt(if (currentValue) 1 else 0)
    } else dest.writeInt(0)
    if (disabled != null) {
      dest.writeInt(1)
      dest.writeInt(if (disabled) 1 else 0)
    } else dest.writeInt(0)
    dest.writeString(prompt)
    dest.writeString(description)
    dest.writeString(groupDescription)
    dest.writeString(parentPrefKey)
    // Uses the same flag, then the size, then each child's full field sequence, so a node with two
    // leaf children writes 1, 2 and then both children in turn.
    if (children != null) {
      dest.writeInt(1)
      dest.writeInt(children.size)
      for (item in children) {
        item.writeToParcel(dest, 0)
      }
    }else dest.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<KVKKPref> = object : Parcelable.Creator<KVKKPref> {
      override fun createFromParcel(source: Parcel): KVKKPref {
        // Arguments are evaluated left to right, so reads consume ints and strings in the order
        // writeToParcel produced them. A Boolean's second int is read only when its flag is
        // nonzero.
        return KVKKPref(
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) {
              val size = source.readInt()
              val children = ArrayList<KVKKPref>(size)
              for (i in 0 until size) {
                // Recurses through this creator, so children at any depth are read with the same
                // layout.
                children.add(createFromParcel(source))
              }
              children
            } else null
        )
      }

      override fun newArray(size: Int): Array<KVKKPref?> {
        return arrayOfNulls(size)
      }
    }
  }
}
