/*
 * On a dialog click, switches MainActivity to its account tab and then starts
 * CustomerDetailFragment. The listener ignores which button was pressed. The fragment must be
 * attached to a MainActivity, or the cast fails.
 */
package tr.com.cylatix.ui.home

import android.content.DialogInterface
import tr.com.cylatix.ui.account.CustomerDetailFragment
import tr.com.cylatix.ui.main.MainActivity

internal class ConfirmDialogClickListener(private val fragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.activity as MainActivity).switchTab(MainActivity.accountTab)
        fragment.startFragment(CustomerDetailFragment.create())
    }
}
