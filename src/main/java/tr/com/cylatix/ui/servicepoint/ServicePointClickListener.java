/*
 * On each click, posts a ServicePointEvent carrying the service point bound at construction to the
 * shared EventBus, so subscribers to that event type react rather than the clicked view.
 */
package tr.com.cylatix.ui.servicepoint;

import android.view.View;

import tr.com.cylatix.data.model.response.ServicePointItem;
import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.ServicePointEvent;

final class ServicePointClickListener implements View.OnClickListener {
    final ServicePointItem servicePoint;

    ServicePointClickListener(ServicePointItem servicePointItem) {
        this.servicePoint = servicePointItem;
    }

    @Override
    public final void onClick(View view) {
        EventBus.instance.post(new ServicePointEvent(this.servicePoint));
    }
}
