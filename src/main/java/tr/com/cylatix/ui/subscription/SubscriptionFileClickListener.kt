/*
 * On tap, shares the saved bill file if one is found. Otherwise, once storage permission is
 * reported granted, it shows progress and starts a download.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import java.io.File

internal class SubscriptionFileClickListener(private val fragment: InvoiceDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.isFileShared = true
        val file: File? = fragment.findExistingBillFile()

        if (file != null) {
            file.absolutePath.let {
                fragment.shareBillFile(fragment.toFileUri(it))
            }
        } else {
            fragment.ensureStoragePermission().let {
                // When permission is not granted, nothing more happens on this tap.
                if (it) {
                    fragment.showProgressDialog()
                    fragment.startDownloadRequest()
                }
            }
        }
    }
}
