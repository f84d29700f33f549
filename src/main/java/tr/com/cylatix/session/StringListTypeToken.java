/*
 * Keeps List<String> available to Gson as a full generic type.
 */
package tr.com.cylatix.session;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<String>> {

  StringListTypeToken() {
  }
}
