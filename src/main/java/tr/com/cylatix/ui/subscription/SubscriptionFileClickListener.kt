package tr.com.cylatix.ui.subscription

import android.view.View
import java.io.File

/**
 * An already downloaded file is shared directly. Otherwise a download starts, but only when
 * storage permission is granted.
 */
internal class SubscriptionFileClickListener(private val fragment: InvoiceDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setFileShared(true)
        val file: File? = fragment.findDownloadedFile()

        if (file != null) {
            file.absolutePath.let {
                fragment.shareFile(fragment.fileUriFor(it))
            }
        } else {
            fragment.checkStoragePermission().let {
                if (it) {
                    fragment.showProgressDialog()
                    fragment.startDownload()
                }
            }
        }
    }
}
