/*
 * TextView that drops font padding, tightens line spacing on newer platforms, and when inflated
 * with XML attributes takes its typeface from them. All three FontResolver methods forward to
 * FontResolver.DefaultImpls with this view as receiver, so every constructor but the code-only one
 * depends on that lookup.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public final class CKTextView extends TextView implements FontResolver {

    public CKTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
        // From Lollipop on, line height becomes height times 0.75 plus 1 pixel, so a 20 px line
        // becomes 16 px; older platforms keep normal spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLineSpacing(1.0f, 0.75f);
        }
    }

    public CKTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIncludeFontPadding(false);
        // Same spacing rule as the code-only constructor, applied before the typeface so both
        // changes reach the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLineSpacing(1.0f, 0.75f);
        }
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
    }

    public CKTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLineSpacing(1.0f, 0.75f);
        }
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
    }

    public Typeface resolveTypefaceFromAttributes(Context context, AttributeSet attributeSet) {
        return FontResolver.DefaultImpls.resolveTypefaceFromAttributes(this, context, attributeSet);
    }

    @Override
    public Typeface resolveTypeface(Context context, Integer num) {
        return FontResolver.DefaultImpls.resolveTypeface(this, context, num);
    }

    @Override
    public String getANDROID_SCHEMA() {
        return FontResolver.DefaultImpls.getANDROID_SCHEMA(this);
    }
}
