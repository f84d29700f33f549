/*
 * Makes the tapped phone row the default. Its remove controls hide, its check mark shows, and its
 * tag becomes a DEFAULT item. The row marked before, found at selectedDefaultPhoneIndex in
 * ll_phone_container, gets its remove controls back and a tag with no action. The index then moves
 * to this row's position.
 */
package tr.com.cylatix.ui.account

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import tr.com.cylatix.data.model.response.PhoneActionType
import tr.com.cylatix.data.model.response.PhoneNumberItem
import tr.com.ckcamlibel.R

class DefaultPhoneClickListener constructor(
    private val removeLayout: LinearLayout,
    private val checkLayout: RelativeLayout,
    private val phoneView: View,
    private val phoneItem: PhoneNumberItem,
    private val position: Int,
    private val fragment: CustomerDetailFragment
) : View.OnClickListener {

    override fun onClick(buttonView: View) {
        removeLayout.visibility = View.GONE
        checkLayout.visibility = View.VISIBLE
        phoneView.tag = PhoneNumberItem(phoneItem.phoneNumber, PhoneActionType.DEFAULT)

        fragment.requireView().findViewById<LinearLayout>(R.id.ll_phone_container)
            .getChildAt(fragment.selectedDefaultPhoneIndex).apply {
                tag = PhoneNumberItem((tag as PhoneNumberItem).phoneNumber, null)
                findViewById<LinearLayout>(R.id.ll_remove).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_check).visibility = View.GONE
            }

        fragment.selectedDefaultPhoneIndex = position
    }
}
