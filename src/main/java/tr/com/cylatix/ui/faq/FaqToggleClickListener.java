package tr.com.cylatix.ui.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tr.com.ckcamlibel.R;

/**
 * Expands or collapses one FAQ answer and swaps the arrow to match.
 */
final class FaqToggleClickListener implements View.OnClickListener {
    final TextView detailsView;
    final ImageView arrowView;

    FaqToggleClickListener(TextView detailsView, ImageView arrowView) {
        this.detailsView = detailsView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View view) {
        TextView detailsView = this.detailsView;
        ImageView arrowView;
        int resId;
        // View.GONE is boxed to Integer here, so equals compares values. Only GONE counts as
        // collapsed: a VISIBLE or INVISIBLE answer becomes GONE on tap.
        if (Integer.valueOf(detailsView.getVisibility()).equals(View.GONE)) {
            detailsView.setVisibility(View.VISIBLE);
            arrowView = this.arrowView;
            resId = R.drawable.ic_down_grey;
        } else {
            detailsView.setVisibility(View.GONE);
            arrowView = this.arrowView;
            resId = R.drawable.ic_next_grey;
        }
        // Both branches set the arrow as a background, not an image source: down while open, next
        // while closed.
        arrowView.setBackgroundResource(resId);
    }
}
