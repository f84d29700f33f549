/*
 * Models the login reply, extending StatusResponse with account, customer, bill, dashboard,
 * agreement-text, version and menu properties whose setters are private, so outside code can only
 * read them. Its parcel form is a single flag. After a round trip through the creator, every
 * property is back at its null default.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable
import tr.com.cylatix.data.model.MenuItem

open class LoginResponse : StatusResponse(), Parcelable {
  var accounts: List<String>? = null
    private set
  var customer: Customer? = null
    private set
  var unpaidBills: List<Bill>? = null
    private set
  var dashboard: Dashboard? = null
    private set
  var userAgreement: String? = null
    private set
  var explicitConsent: String? = null
    private set
  var clarificationText: String? = null
    private set
  var minVersion: String? = null
    private set
  var transparentInvoice: String? = null
    private set
  var subscriptionAgreement: String? = null
    private set
  var userName: String? = null
    private set
  var forceUpdate: Boolean? = null
    private set
  /**
   * Has no public getter at all, unlike the other properties.
   */
  private var userId: String? = null
  var externalId: String? = null
    private set
  var kvkkRequired: Boolean? = null
    private set
  var environment: String? = null
    private set
  var menuItems: List<MenuItem>? = null
    private set
  var storeLink: String? = null
    private set
  var userType: String? = null
    private set

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only this marker is written; no property values go into the parcel.
    dest.writeInt(1)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<LoginResponse> {
      // Reads the marker written above: 1 gives a fresh instance with all properties null, and 0
      // gives null.
      override fun createFromParcel(source: Parcel) = if (source.readInt() != 0) LoginResponse() else null

      override fun newArray(size: Int) = arrayOfNulls<LoginResponse>(size)
    }
  }
}
