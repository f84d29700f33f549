package tr.com.cylatix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;

/**
 * Button with font padding turned off in every constructor. The typeface comes only from XML
 * attributes, so a button built in code keeps the default.
 */
public final class CKButton extends Button implements FontResolver {
    private HashMap _$_findViewCache;

    public CKButton(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public CKButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIncludeFontPadding(false);
        // Set after super, so this typeface overrides any the base class applied from its style or
        // text appearance.
        setTypeface(createTypeface(context, attributeSet));
    }

    public CKButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setIncludeFontPadding(false);
        setTypeface(createTypeface(context, attributeSet));
    }

    public Typeface createTypeface(Context context, AttributeSet attributeSet) {
        return FontResolver.DefaultImpls.resolveFromAttributes(this, context, attributeSet);
    }

    @Override
    public Typeface resolveTypeface(Context context, Integer num) {
        return FontResolver.DefaultImpls.loadTypeface(this, context, num);
    }

    @Override
    public String getANDROID_SCHEMA() {
        return FontResolver.DefaultImpls.getAndroidNamespace(this);
    }
}
