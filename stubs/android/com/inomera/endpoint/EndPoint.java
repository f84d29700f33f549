/*
 * Stand-in for the endpoint-picker library com.inomera.endpoint, which no registry serves.
 * Only the members the app calls are here. Every environment points at the base URL given by the
 * system property "endpoint.url" (default http://127.0.0.1:8089/GATEWAY/), the stand-in server on
 * this machine, unless a URL was saved through EndPointPreferences.
 */
package com.inomera.endpoint;

public class EndPoint {

    public static final String URL_SETTING = "endpoint.url";

    public static final String DEFAULT_URL = "http://127.0.0.1:8089/GATEWAY/";

    public static final String[] NAMES = {"beta", "dev", "prod"};

    private final String name;

    private final String baseUrl;

    public EndPoint(String name, String baseUrl) {
        this.name = name;
        this.baseUrl = baseUrl;
    }

    /** The base URL from the "endpoint.url" setting. */
    public static String settingUrl() {
        return System.getProperty(URL_SETTING, DEFAULT_URL);
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
