/*
 * Turns each PageSelectEvent into a page change on the host fragment's pager, which is looked up
 * by view id each time an event arrives.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.util.rxbus.PageSelectEvent;
import tr.com.cylatix.view.CKViewPager;

final class PageSelectConsumer implements Consumer<PageSelectEvent> {

    PageSelectConsumer(SubscriptionHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(PageSelectEvent it) {
        // requireView throws if the fragment has no view at that moment.
        CKViewPager viewPager = fragment.requireView().findViewById(ViewIds.view_pager);
        if (viewPager != null) {
            // The target is one past the event position, so position 0 opens page 1.
            viewPager.setCurrentItem(it.getPosition() + 1);
        }

    }

    private final SubscriptionHostFragment fragment;
}
