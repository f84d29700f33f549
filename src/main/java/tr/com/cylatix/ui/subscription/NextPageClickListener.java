/*
 * Moves the pager forward one page per click by reading its current item and setting the next one.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;

import tr.com.cylatix.view.CKViewPager;

final class NextPageClickListener implements View.OnClickListener {

    NextPageClickListener(CKViewPager pager, SubscriptionHostFragment fragment) {
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // From page 2 this requests page 3. No upper bound is checked here.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    private final CKViewPager pager;
    private final SubscriptionHostFragment fragment;
}
