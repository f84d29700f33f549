package tr.com.cylatix.ui.subscription;

import android.view.View;

import tr.com.cylatix.view.CKViewPager;

final class PreviousPageTapListener implements View.OnClickListener {

    PreviousPageTapListener(CKViewPager pager, SubscriptionHostFragment fragment) {
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        CKViewPager pager = this.pager;
        // Steps back one page like PreviousPageClickListener. It is not bounds-checked, so page 0
        // requests -1.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private final CKViewPager pager;
    private final SubscriptionHostFragment fragment;
}
