/*
 * Lets any base fragment navigate back when its view is clicked.
 */
package tr.com.cylatix.ui.ticket

import android.view.View
import tr.com.cylatix.ui.base.BaseFragment

internal class BackClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigateBack()
    }
}
