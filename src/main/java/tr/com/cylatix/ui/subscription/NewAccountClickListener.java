/*
 * Moves the given pager one page back on each click. The target is read from the pager's current
 * page at the moment of the click, so every click steps back again: from page 3, two clicks land
 * on page 1.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;

import tr.com.cylatix.view.CKViewPager;

final class NewAccountClickListener implements View.OnClickListener {

    NewAccountClickListener(CKViewPager pager, SubscriptionHostFragment fragment) {
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // new_account shows on page 1 only, so stepping back one page like PreviousPageClickListener
        // opens the enroll page 0. It is not bounds-checked, so page 0 requests -1.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private final CKViewPager pager;
    private final SubscriptionHostFragment fragment;
}
