/*
 * AppCompatImageView subclass that adds nothing: each constructor passes its arguments straight to
 * the superclass, so it behaves exactly like its parent.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CKImageView extends AppCompatImageView {

    public CKImageView(Context context) {
        super(context);
    }

    public CKImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CKImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
