package com.obsalio;

import com.google.gson.p;
import com.google.gson.r;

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

    /**
     * Each field is set only when its key is present. Missing keys leave the strings and the
     * params map null and the full-screen flag false.
     */
    ObsalioActionWebView(r data) {
        super(data);

        if (data.d(WEB_VIEW_URL))
            webViewUrl = data.a(WEB_VIEW_URL).g();

        if (data.d(WEB_VIEW_TEMPLATE_ID))
            webViewTemplateId = data.a(WEB_VIEW_TEMPLATE_ID).g();

        if (data.d(WEB_VIEW_TEMPLATE_PARAMS)) {
            Set<Map.Entry<String, p>> entries = data.c(WEB_VIEW_TEMPLATE_PARAMS).l();
            // Sized to the entry count. Each value is read with g() and stored as a String under
            // its original key.
            webViewTemplateParams = new HashMap<>(entries.size());

            for (Map.Entry<String, p> entry : entries) {
                webViewTemplateParams.put(entry.getKey(), entry.getValue().g());
            }
        }

        if (data.d(WEB_VIEW_IS_FULL_SCREEN))
            isFullScreen = data.a(WEB_VIEW_IS_FULL_SCREEN).a();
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
