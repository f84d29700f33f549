package tr.com.cylatix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

/**
 * Adds no behaviour to its superclass; all three constructors only pass their arguments through.
 */
public final class CKImageView extends AppCompatImageView {
    private HashMap _$_findViewCache;

    public CKImageView(Context context) {
        super(context);
    }

    public CKImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CKImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
