/*
 * Marks a phone row for deletion: the row is hidden, and its tag becomes a DELETE item for the
 * same number, while the row stays in the layout.
 */
package tr.com.cylatix.ui.account

import android.view.View
import tr.com.cylatix.data.model.response.PhoneActionType
import tr.com.cylatix.data.model.response.PhoneNumberItem

class PhoneDeleteClickListener constructor(
    private val phoneView: View,
    private val phoneItem: PhoneNumberItem
) : View.OnClickListener {

    override fun onClick(buttonView: View) {
        phoneView.tag = PhoneNumberItem(phoneItem.phoneNumber, PhoneActionType.DELETE)
        phoneView.visibility = View.GONE
    }
}
