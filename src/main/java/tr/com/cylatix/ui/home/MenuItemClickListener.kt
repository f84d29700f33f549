/*
 * On click, parses the menu item's url into a Uri and asks DeepLinkRouter to resolve an Intent
 * using the fragment's activity cast to BaseActivity. The intent is started only when one is
 * returned; a null result does nothing.
 */
package tr.com.cylatix.ui.home

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import tr.com.cylatix.deeplink.DeepLinkRouter
import tr.com.cylatix.data.model.MenuItem
import tr.com.cylatix.ui.base.BaseActivity

internal class MenuItemClickListener(private val menuItem: MenuItem, private val fragment: HomeFragment, private val inflater: LayoutInflater) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = DeepLinkRouter.resolveIntent(fragment.activity as BaseActivity, Uri.parse(menuItem.url))

        if (intent != null) {
            fragment.startActivity(intent)
        }
    }
}
