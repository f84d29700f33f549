/*
 * Moves the pager back one page per click, from its current item to the one before it.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;

import tr.com.cylatix.view.CKViewPager;

final class PreviousPageClickListener implements View.OnClickListener {

    PreviousPageClickListener(CKViewPager pager, SubscriptionHostFragment fragment) {
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // From page 3 this requests page 2. No lower bound is checked here, so page 0 asks for -1.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private final CKViewPager pager;
    private final SubscriptionHostFragment fragment;
}
