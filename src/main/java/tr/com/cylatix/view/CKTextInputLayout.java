/*
 * TextInputLayout that, when inflated with XML attributes, takes its typeface from them and
 * applies R.style.error_appearance to its error text. The material library uses that typeface for
 * the hint and label views such as the error view. All three FontResolver methods forward to
 * FontResolver.DefaultImpls with this view as receiver.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import tr.com.ckcamlibel.R;

public final class CKTextInputLayout extends TextInputLayout implements FontResolver {

    public CKTextInputLayout(Context context) {
        // No attributes here, so neither the typeface nor the error style is applied; both keep
        // the library defaults.
        super(context);
    }

    public CKTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
        setErrorTextAppearance(R.style.error_appearance);
    }

    public CKTextInputLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setTypeface(resolveTypefaceFromAttributes(context, attributeSet));
        setErrorTextAppearance(R.style.error_appearance);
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
