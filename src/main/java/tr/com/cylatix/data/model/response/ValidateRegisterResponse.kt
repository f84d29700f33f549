/*
 * Status response wrapping a `RegisterModel`. It is parcelled by handing the parcel straight to
 * that model, so the layout is `RegisterModel`'s own. Equality, hash and string form use only that
 * model.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class ValidateRegisterResponse(val response: RegisterModel) : StatusResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<ValidateRegisterResponse> {
        override fun createFromParcel(parcel: Parcel): ValidateRegisterResponse {
            // Relies on `RegisterModel.CREATOR` reading exactly what `RegisterModel.writeToParcel`
            // wrote, since nothing else is in the parcel.
            return ValidateRegisterResponse(
                RegisterModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ValidateRegisterResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the model; inherited status fields are not written here.
        response.writeToParcel(parcel, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateRegisterResponse) return false

        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "ValidateRegisterResponse(response=$response)"
    }


}
