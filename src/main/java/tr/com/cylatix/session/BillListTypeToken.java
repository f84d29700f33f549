/*
 * Keeps the generic type List<? extends Bill> available to Gson at runtime.
 */
package tr.com.cylatix.session;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.cylatix.data.model.response.Bill;

public final class BillListTypeToken extends TypeToken<List<? extends Bill>> {

  BillListTypeToken() {
  }
}
