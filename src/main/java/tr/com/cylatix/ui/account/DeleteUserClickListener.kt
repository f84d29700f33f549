/*
 * Asks for confirmation before deleting the user. The positive button carries the no label and
 * NoOpDialogClickListener.instance. The negative button carries yes and a
 * ConfirmLogoutClickListener built around this listener.
 */
package tr.com.cylatix.ui.account

import android.view.View
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.ckcamlibel.R

class DeleteUserClickListener constructor(val fragment: CustomerDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        AlertUtils.createBuilder(fragment.context!!,
            true,
            fragment.context!!.getString(R.string.customer_warn_delete_user))
            .setPositiveButton(fragment.context?.getString(R.string.no),
                NoOpDialogClickListener.instance)
            .setNegativeButton(fragment.context?.getString(R.string.yes),
                ConfirmLogoutClickListener(this))
            .show()

    }
}
