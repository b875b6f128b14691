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
    public static final String VERIFY_CODE = "/user/code";
    public static final String LOGIN = "/user/login";
    public static final String BIND_VERIFY_CODE = "/user/bind/code";
    public static final String BIND_PHONE_LOGIN = "/user/bind/login";
    public static final String LOGOUT = "/user/logout";
    public static final String BIND_WECHAT = "/user/wechat/bind";
    public static final String UNBIND_WECHAT = "/user/wechat/unbind";
    public static final String UPDATE_USER = "/user/update";
    public static final String UPDATE_COMPANY = "/user/company";
    public static final String ADD_COMPANY = "/user/company/add";
    public static final String UPDATE_ID_CARD = "/user/idcard";
    public static final String UPDATE_ADDRESS = "/user/address";
    public static final String ADD_ADDRESS = "/user/address/add";
    public static final String UPDATE_EXPECTED_DATE = "/user/expected";
    public static final String ADD_BABY = "/user/baby/add";
    public static final String UPDATE_BABY = "/user/baby/update";
    public static final String FIND_RECOMMENDER = "/recommender/find";
    public static final String BIND_RECOMMENDER = "/recommender/bind";
    public static final String CONCERN_LIST = "/concern/list";
    public static final String ORDER_LIST = "/order/list";
    public static final String COUPON_LIST = "/coupon/list";
    public static final String USABLE_COUPONS = "/coupon/usable";
    public static final String USE_COUPON = "/coupon/use";

    /** The disclaimer page the login screen shows. */
    public static String getDisclaimerUrl() {
        return "https://app.mmbabysitter.com/h5/disclaimer.jsp";
    }
}
