/*
 * Reacts to each ClearEvent by showing the invoice error on the wrapped InvoiceDetailFragment. The
 * event's content is never read.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.ClearEvent;

final class ClearEventConsumer implements Consumer<ClearEvent> {

    ClearEventConsumer(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ClearEvent clearEvent) {
        InvoiceDetailFragment.showInvoiceErrorFor(fragment);
    }

    private final InvoiceDetailFragment fragment;
}
