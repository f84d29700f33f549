/*
 * Checks that each public field of ViewIds holds the same value as the R.id field of the same
 * name. On a mismatch, it fails with that field's name as the message.
 */
package tr.com.cylatix;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.ckcamlibel.R;

@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {

    /** The code passes ViewIds to findViewById, so each must be the id aapt gives the same name. */
    @Test
    public void everyViewIdIsTheResourceId() throws Exception {
        assertEquals(R.id.iv_back, ViewIds.iv_back);
        for (Field f : ViewIds.class.getFields()) {
            assertEquals(f.getName(), R.id.class.getField(f.getName()).getInt(null), f.getInt(null));
        }
    }
}
