/*
 * Hands the file path of each file-path event to InvoiceDetailFragment.openBillFileFor, together
 * with the fragment given at construction. The consumer keeps no other state, so every event leads
 * to exactly one call.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.FilePathEvent;

final class FilePathEventConsumer implements Consumer<FilePathEvent> {

    FilePathEventConsumer(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(FilePathEvent it) {
        // The event's file path goes to the fragment for opening. It is not checked for null here.
        InvoiceDetailFragment.openBillFileFor(fragment, it.getFilePath());
    }

    private final InvoiceDetailFragment fragment;
}
