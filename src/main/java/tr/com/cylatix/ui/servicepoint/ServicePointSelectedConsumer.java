/*
 * Reacts to a ServicePointEvent by having ServicePointFragment start a ServicePointDetailFragment
 * built from the event's service point item, with true as the second startFragment argument.
 */
package tr.com.cylatix.ui.servicepoint;

import io.reactivex.functions.Consumer;
import tr.com.cylatix.util.rxbus.ServicePointEvent;

final class ServicePointSelectedConsumer implements Consumer<ServicePointEvent> {
    final ServicePointFragment presenter;

    ServicePointSelectedConsumer(ServicePointFragment servicePointFragment) {
        this.presenter = servicePointFragment;
    }

    @Override
    public final void accept(ServicePointEvent servicePointEvent) {
        this.presenter.startFragment(ServicePointDetailFragment.Companion.newInstance(servicePointEvent.getServicePointItem()), true);
    }
}
