package tr.com.cylatix.ui.help

import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.cylatix.ui.web.WebFragment
import tr.com.ckcamlibel.R

internal class OpenTransparentBillListener(private val fragment: HelpFragment) : View.OnClickListener {
    /**
     * Does nothing unless the host is a BaseActivity. The transparent invoice page opens inside
     * this activity.
     */
    override fun onClick(view: View) {
        (fragment.activity as? BaseActivity)?.startFragment(
            WebFragment.newInstance(fragment.getString(R.string.help_contact_transparent_invoice), SessionPrefs.getTransparentInvoice()),
            true)
    }
}
