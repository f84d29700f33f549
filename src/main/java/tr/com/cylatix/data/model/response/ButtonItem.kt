/*
 * Describes a button by name, ButtonKey and active state, and parcels them. A 1 or 0 presence flag
 * is written before each nullable field that is not a string.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ButtonItem(
    val name: String?,
    val key: ButtonKey?,
    val active: Boolean?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { ButtonKey.valueOf(it.readString()!!) },
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (key != null) {
            parcel.writeInt(1)
            parcel.writeString(key.name)
        } else {
            parcel.writeInt(0)
        }
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonItem> = object : Parcelable.Creator<ButtonItem> {
            override fun createFromParcel(parcel: Parcel): ButtonItem {
                return ButtonItem(parcel)
            }

            override fun newArray(size: Int): Array<ButtonItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
