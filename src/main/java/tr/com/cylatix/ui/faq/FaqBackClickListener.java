/*
 * Back button handler for the FAQ screen. A tap tells the fragment to finish its host activity.
 */
package tr.com.cylatix.ui.faq;

import android.view.View;

final class FaqBackClickListener implements View.OnClickListener {
    final FAQFragment fragment;

    FaqBackClickListener(FAQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
