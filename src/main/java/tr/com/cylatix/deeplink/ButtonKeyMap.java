/*
 * Gives four predefined button keys the case numbers 1 to 4, so a switch over a ButtonKey can look
 * up its ordinal here.
 */
package tr.com.cylatix.deeplink;

import tr.com.cylatix.data.model.response.ButtonKey;

public final class ButtonKeyMap {

  // Case indices for switching over the predefined button keys.
  public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey = new int[ButtonKey.values().length];

  static {
    // Keys not assigned below keep the array's default 0, which none of these four cases uses.
    $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.predefined_call_center.ordinal()] = 1;
    $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.predefined_service_point.ordinal()] = 2;
    $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.predefined_applications.ordinal()] = 3;
    $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.predefined_forgotten_password.ordinal()] = 4;
  }
}
