package tr.com.cylatix.ui.subscription;

import android.view.View;

import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.util.feedback.AlertDisplay;
import tr.com.ckcamlibel.R;

final class InvoiceDownloadClickListener implements View.OnClickListener {

    InvoiceDownloadClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Nothing happens unless the storage permission check passes. The download message is
        // shown before the download starts.
        if (InvoiceDetailFragment.checkStoragePermission(fragment)) {
            AlertDisplay.AlertDisplayDefaults.show(CylaTixApp.Companion.getAlertDisplay(), R.string.invoice_download_message, 0, 2, null);
            InvoiceDetailFragment.startDownload(fragment);
        }
    }

    private final InvoiceDetailFragment fragment;
}
