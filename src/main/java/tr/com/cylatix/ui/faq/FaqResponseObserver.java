/*
 * Observer for the FAQ response. It passes the response's FAQ list to the fragment, then hides the
 * progress dialog.
 */
package tr.com.cylatix.ui.faq;

import androidx.lifecycle.Observer;

import tr.com.cylatix.data.model.response.FAQResponse;

final class FaqResponseObserver implements Observer<FAQResponse> {
    final FAQFragment fragment;

    FaqResponseObserver(FAQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(FAQResponse response) {
        FAQFragment.addFaqItems(fragment, response.getFaq());
        fragment.dismissProgressDialog();
    }
}
