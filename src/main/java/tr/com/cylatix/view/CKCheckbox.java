/*
 * CheckBox that drops font padding and tightens line spacing in every constructor, and when
 * inflated with XML attributes takes its typeface from them. All three FontResolver methods
 * forward to FontResolver.DefaultImpls with this view as receiver.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public final class CKCheckbox extends CheckBox implements FontResolver {

    public CKCheckbox(Context context) {
        super(context);
        setIncludeFontPadding(false);
        // Line height becomes height times 0.9 plus 1 pixel: a 20 px line becomes 19 px. The
        // code-only constructor skips the typeface, as it has no attributes.
        setLineSpacing(1.0f, 0.9f);
    }

    public CKCheckbox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIncludeFontPadding(false);
        setLineSpacing(1.0f, 0.9f);
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
    }

    public CKCheckbox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setIncludeFontPadding(false);
        setLineSpacing(1.0f, 0.9f);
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
