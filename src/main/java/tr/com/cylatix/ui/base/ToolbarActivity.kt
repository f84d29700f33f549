/*
 * Hosts screens in a toolbar layout whose title, back button and close callback are driven by
 * ToolbarState events from EventBus while the activity lives. Close icon clicks are handed to
 * FinishActivityClickListener, and every finish call runs the most recently posted close callback
 * after the activity finishes.
 */
package tr.com.cylatix.ui.base

import android.os.Bundle
import io.reactivex.disposables.Disposable
import tr.com.cylatix.ViewIds
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

abstract class ToolbarActivity : BaseActivity() {
    /**
     * Replaced by each ToolbarState via setCloseButtonClick; empty until the first event.
     */
    private var closeButtonClick: () -> Unit = {}
    private var titleEvents: Disposable? = null
    override fun getLayoutId() = R.layout.activity_toolbar

    private fun applyTitle(payload: ToolbarState) {
        findViewById<CKTextView>(ViewIds.tv_fragment_title).text = payload.title
    }

    private fun subscribeToTitleEvents() {
        // Every ToolbarState posted on the bus updates this activity's title, close callback and
        // back button, until onDestroy disposes the subscription.
        titleEvents = EventBus.observe(ToolbarState::class.java).subscribe(ToolbarEventSubscriber(this))
    }

    override fun finish() {
        super.finish()
        this.closeButtonClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeToTitleEvents()

        findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(FinishActivityClickListener(this))
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops bus events from reaching a destroyed activity's
        // views.
        titleEvents?.dispose()
        super.onDestroy()
    }

    /**
     * Lets ToolbarEventSubscriber reach the private title setter and close callback from outside
     * the class.
     */
    companion object {
        fun setCloseButtonClick(instance: ToolbarActivity, closeButtonClick: () -> Unit) {
            instance.closeButtonClick = closeButtonClick
        }

        fun handleToolbarEvent(instance: ToolbarActivity, eventData: ToolbarState) {
            instance.applyTitle(eventData)
        }
    }
}
