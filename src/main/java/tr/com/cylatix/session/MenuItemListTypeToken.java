/*
 * Keeps the generic type List<? extends MenuItem> available to Gson at runtime.
 */
package tr.com.cylatix.session;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.cylatix.data.model.MenuItem;

public final class MenuItemListTypeToken extends TypeToken<List<? extends MenuItem>> {

  MenuItemListTypeToken() {
  }
}
