/*
 * Expand and collapse handler for one FAQ entry. Each tap switches the answer text between shown
 * and hidden, and swaps the arrow drawable to match.
 */
package tr.com.cylatix.ui.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tr.com.ckcamlibel.R;

final class FaqToggleClickListener implements View.OnClickListener {
    final TextView detailsView;
    final ImageView arrowView;

    FaqToggleClickListener(TextView detailsView, ImageView arrowView) {
        this.detailsView = detailsView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View view) {
        int resId;
        // Only GONE counts as collapsed: a VISIBLE or INVISIBLE answer becomes GONE on tap.
        if (detailsView.getVisibility() == View.GONE) {
            detailsView.setVisibility(View.VISIBLE);
            resId = R.drawable.ic_down_grey;
        } else {
            detailsView.setVisibility(View.GONE);
            resId = R.drawable.ic_next_grey;
        }
        // The drawable is set as the background, not the image source, so it replaces whatever
        // background the arrow view had.
        arrowView.setBackgroundResource(resId);
    }
}
