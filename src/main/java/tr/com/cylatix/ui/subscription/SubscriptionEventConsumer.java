package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.FilePathEvent;

final class SubscriptionEventConsumer<T> implements Consumer<FilePathEvent> {

    SubscriptionEventConsumer(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(FilePathEvent it) {
        InvoiceDetailFragment fragment = this.fragment;
        String filePath = it.getFilePath();
        // The event's file path goes to the fragment for opening. It is not checked for null here.
        InvoiceDetailFragment.openBillFileFor(fragment, filePath);
    }

    private final InvoiceDetailFragment fragment;
}
