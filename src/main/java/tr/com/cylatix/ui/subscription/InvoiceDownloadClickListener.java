/*
 * Click handler that starts an invoice download for the wrapped fragment, but only after the
 * storage permission check passes.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;
import android.widget.Toast;

import tr.com.cylatix.CylaTixApp;
import tr.com.ckcamlibel.R;

final class InvoiceDownloadClickListener implements View.OnClickListener {

    InvoiceDownloadClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // When the check returns false nothing happens here: no message is shown and no download
        // starts.
        if (InvoiceDetailFragment.checkStoragePermission(fragment)) {
            // The short notice is shown before the download starts.
            CylaTixApp.Companion.getAlertDisplay().show(R.string.invoice_download_message, Toast.LENGTH_SHORT);
            InvoiceDetailFragment.startDownload(fragment);
        }
    }

    private final InvoiceDetailFragment fragment;
}
