/*
 * Restarts the app by relaunching the package's launch activity in a cleared task and then ending
 * the process; the Long it receives is ignored.
 */
package tr.com.cylatix.ui.account

import android.content.Intent
import io.reactivex.functions.Consumer

internal class RestartAppConsumer(private val fragment: AccountHostFragment) : Consumer<Long> {
    override fun accept(t: Long?) {
        val packageManager = fragment.context?.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(fragment.context?.packageName)
        // Throws if no launch intent was found.
        val componentName = intent!!.component
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        fragment.context?.startActivity(restartIntent)
        System.exit(0)
    }
}
