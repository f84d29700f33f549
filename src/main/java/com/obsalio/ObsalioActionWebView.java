/*
 * Reads web view settings from the action payload: a url, a template id, template parameters and a
 * full-screen flag. Each key is optional, so a missing string or map stays null and a missing flag
 * stays false.
 */
package com.obsalio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ObsalioActionWebView extends ObsalioAction {

    private static final String WEB_VIEW_URL = "url";
    private static final String WEB_VIEW_TEMPLATE_ID = "tid";
    private static final String WEB_VIEW_TEMPLATE_PARAMS = "tprms";
    private static final String WEB_VIEW_IS_FULL_SCREEN = "fsc";

    private String webViewUrl;
    private String webViewTemplateId;
    private Map<String, String> webViewTemplateParams;
    private boolean isFullScreen;

    ObsalioActionWebView(JsonObject data) {
        super(data);

        if (data.has(WEB_VIEW_URL))
            webViewUrl = data.get(WEB_VIEW_URL).getAsString();

        if (data.has(WEB_VIEW_TEMPLATE_ID))
            webViewTemplateId = data.get(WEB_VIEW_TEMPLATE_ID).getAsString();

        if (data.has(WEB_VIEW_TEMPLATE_PARAMS)) {
            // Fails if "tprms" is present but holds something other than a JSON object, since the
            // cast in getAsJsonObject then throws.
            Set<Map.Entry<String, JsonElement>> entries = data.getAsJsonObject(WEB_VIEW_TEMPLATE_PARAMS).entrySet();
            // Sized to the entry count. Each value is read with getAsString() and stored as a String under
            // its original key.
            webViewTemplateParams = new HashMap<>(entries.size());

            for (Map.Entry<String, JsonElement> entry : entries) {
                // Number and boolean values become their text, so {"a": 1, "b": true} is stored as
                // "1" and "true".
                webViewTemplateParams.put(entry.getKey(), entry.getValue().getAsString());
            }
        }

        if (data.has(WEB_VIEW_IS_FULL_SCREEN))
            isFullScreen = data.get(WEB_VIEW_IS_FULL_SCREEN).getAsBoolean();
    }

    String getWebViewUrl() {
        return webViewUrl;
    }

    String getWebViewTemplateId() {
        return webViewTemplateId;
    }

    Map<String, String> getWebViewTemplateParams() {
        return webViewTemplateParams;
    }

    boolean isWebViewFullScreen() {
        return isFullScreen;
    }
}
