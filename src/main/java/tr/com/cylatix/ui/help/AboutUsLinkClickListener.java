package tr.com.cylatix.ui.help;

import android.view.View;

import tr.com.cylatix.data.model.response.AboutUsResponse;
import tr.com.cylatix.data.model.response.LinkItem;
import tr.com.cylatix.ui.web.WebFragment;

/**
 * Opens a link from the About Us screen in a WebFragment pushed onto the observer's fragment.
 */
final class AboutUsLinkClickListener implements View.OnClickListener {
    final LinkItem link;
    final AboutUsObserver observer;
    final AboutUsResponse response;

    AboutUsLinkClickListener(LinkItem linkItem, AboutUsObserver aboutUsObserver, AboutUsResponse aboutUsResponse) {
        this.link = linkItem;
        this.observer = aboutUsObserver;
        this.response = aboutUsResponse;
    }

    @Override
    public final void onClick(View view) {
        // A null link still opens the page, with a null URL, instead of failing here. The fragment
        // is read from the observer when clicked, not when built.
        this.observer.getFragment().startFragment(WebFragment.Companion.newInstance("CK", this.link != null ? this.link.getUrl() : null), true);
    }
}
