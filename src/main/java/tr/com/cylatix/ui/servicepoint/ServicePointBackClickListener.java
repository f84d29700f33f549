/*
 * Holds the list fragment it was built with and calls its finishActivity on every click. The
 * clicked view is never read, so the listener can sit on any view.
 */
package tr.com.cylatix.ui.servicepoint;

import android.view.View;

/**
 * The back arrow of the list closes the host activity.
 */
final class ServicePointBackClickListener implements View.OnClickListener {
    final ServicePointFragment presenter;

    ServicePointBackClickListener(ServicePointFragment servicePointFragment) {
        this.presenter = servicePointFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.finishActivity();
    }
}
