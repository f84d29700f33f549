/*
 * Inflates the forgot-password layouts under Robolectric and drives InputValidator on their CK
 * fields with a nine-character and a ten-character value. For each value it checks the boolean
 * result and the error text left on the CKTextInputLayout. For the person id it also checks the
 * left compound drawable of the field.
 */
package tr.com.cylatix.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.response.PersonIdType;
import tr.com.cylatix.view.CKTextInputEditText;
import tr.com.cylatix.view.CKTextInputLayout;

/** The input rules of the login and password forms, on the CK views of the app's own layouts. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {
    /**
     * Wrapping the application in AppTheme makes the layouts inflate with the app's theme rather
     * than the bare application context.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final InputValidator validator = InputValidator.INSTANCE;

    private View inflate(int layout) {
        // A null root returns the layout's own top view, not attached to any parent.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void personIdNeedsTenCharactersAndMarksTheFieldRed() {
        View form = inflate(R.layout.fragment_forgot_password_individual);
        CKTextInputEditText id = form.findViewById(ViewIds.et_id_number);
        CKTextInputLayout layout = form.findViewById(ViewIds.til_id_number);

        // Nine characters fail: the layout shows the home_warn_tckn_vkn text and a drawable is set
        // at index 0, the left side of the field.
        id.setText("123456789");
        assertFalse(validator.validatePersonId(id, layout, R.drawable.ic_user_selector, PersonIdType.TCKN));
        assertEquals(context.getString(R.string.home_warn_tckn_vkn), String.valueOf(layout.getError()));
        assertNotNull(id.getCompoundDrawables()[0]);

        // Ten characters pass for VKN as well, and with a null drawable both the error and the
        // left drawable end up cleared.
        id.setText("1234567890");
        assertTrue(validator.validatePersonId(id, layout, null, PersonIdType.VKN));
        assertNull(layout.getError());
        assertNull(id.getCompoundDrawables()[0]);
    }

    @Test
    public void taxNumberNeedsTheConfiguredLength() {
        View form = inflate(R.layout.fragment_forgot_password_corporate);
        CKTextInputEditText tax = form.findViewById(ViewIds.et_tax_number);
        CKTextInputLayout layout = form.findViewById(ViewIds.til_tax_number);

        // Nine characters fail with the warn_invalid_tax_number text, and ten pass.
        tax.setText("123456789");
        assertFalse(validator.validateTaxNumber(tax, layout, null));
        assertEquals(context.getString(R.string.warn_invalid_tax_number), String.valueOf(layout.getError()));

        tax.setText("1234567890");
        assertTrue(validator.validateTaxNumber(tax, layout, null));
    }
}
