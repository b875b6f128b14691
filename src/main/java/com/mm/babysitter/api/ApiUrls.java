package com.mm.babysitter.api;

/**
 * The server's addresses. The base url is one setting: the system property "api.base" overrides
 * the app's own host.
 */
public class ApiUrls {

    public static String getBaseUrl() {
        return System.getProperty("api.base", "https://app.mmbabysitter.com");
    }

    public static final String LAUNCH_CONFIG = "/launch/config";
    public static final String USER_INFO = "/user/info";
    public static final String RECORD_VISIT = "/statistics/record";
    public static final String UPLOAD_IMAGE = "/file/upload";
}
