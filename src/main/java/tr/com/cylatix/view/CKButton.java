/*
 * Button that drops the font's extra top and bottom padding and, when inflated with XML
 * attributes, takes its typeface from them. All three FontResolver methods forward to
 * FontResolver.DefaultImpls with this view as receiver, so changing font lookup there changes it
 * here.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public final class CKButton extends Button implements FontResolver {

    public CKButton(Context context) {
        // Built from code there are no attributes to read, so the typeface stays the platform
        // default.
        super(context);
        setIncludeFontPadding(false);
    }

    public CKButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIncludeFontPadding(false);
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
    }

    public CKButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setIncludeFontPadding(false);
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
