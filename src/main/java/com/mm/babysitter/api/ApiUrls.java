/*
 * Collects the server's request paths and builds the full urls of its web pages. The api classes
 * pass one of the path constants to ApiClient.post with their parameters, while the page methods
 * join the base url, a page path and a query string into one url to be opened. The base url is
 * read afresh on every call, so nothing here caches it.
 */
package com.mm.babysitter.api;

/**
 * The server's addresses. The base url is one setting: the system property "api.base" overrides
 * the app's own host.
 */
public class ApiUrls {

    /**
     * Reads the system property on each call, so setting api.base at any time changes every url
     * built after that; with the property unset, the app's own host is answered.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.base", "https://app.babysitter.example");
    }

    /**
     * Each path starts with a slash and carries no host; the api classes hand it unchanged to
     * ApiClient.post.
     */
    public static final String LAUNCH_CONFIG = "/launch/config";
    public static final String USER_INFO = "/user/info";
    public static final String RECORD_VISIT = "/statistics/record";
    public static final String UPLOAD_IMAGE = "/file/upload";
    public static final String COMMENT_ACCESS = "/comment/access";
    public static final String COMMENT_STATUS = "/comment/status";
    public static final String BIND_CLIENT_ID = "/push/bind";
    public static final String WAITER_LIST = "/waiter/list";
    public static final String WAITER_DETAIL = "/waiter/detail";
    public static final String WAITER_STATS = "/waiter/stats";
    public static final String WAITER_RECOMMEND = "/waiter/recommend";
    public static final String WAITER_SCORES = "/waiter/scores";
    public static final String WAITER_PHOTOS = "/waiter/photos";
    public static final String WAITER_SCHEDULE = "/waiter/schedule";
    public static final String WAITER_WORK_LIST = "/waiter/works";
    public static final String WAITER_AUTH = "/waiter/auth";
    public static final String WAITER_COST = "/waiter/cost";
    public static final String FOLLOW = "/follow/add";
    public static final String UNFOLLOW = "/follow/remove";
    public static final String FOLLOW_STATUS = "/follow/status";
    public static final String FOLLOW_COUNT = "/follow/count";
    public static final String INTERVIEW = "/waiter/interview";
    public static final String COMMENT_SUMMARY = "/comment/summary";
    public static final String COMMENT_PAGE = "/comment/page";
    public static final String COMMENT_ADD = "/comment/add";
    public static final String COMMENT_PRAISE = "/comment/praise";
    public static final String COMMENT_UNPRAISE = "/comment/unpraise";
    public static final String ORDER_CREATE = "/order/create";
    public static final String ORDER_SUBMIT = "/order/submit";
    public static final String ORDER_PRICE = "/order/price";
    public static final String SVC_LIST = "/svc/list";
    public static final String SVC_SHOPS = "/svc/shops";
    public static final String SVC_ITEMS = "/svc/items";
    public static final String SVC_OCCUPY = "/svc/occupy";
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

    /** The page of a waiter's authentication scores. */
    public static String getAuthScoreUrl(String waiterId) {
        // The id is joined into the query unencoded, so it must already hold only characters a
        // query may carry; for id 42 the result is the base url followed by
        // /h5/authScore.jsp?waiterId=42.
        return getBaseUrl() + "/h5/authScore.jsp?waiterId=" + waiterId;
    }

    /** The page of the service content of a level, 0 (T3) to 5 (private). */
    public static String getSvcContentUrl(int levelIndex) {
        // The index goes into the query as a decimal number, so getSvcContentUrl(2) gives the base
        // url followed by /h5/svcContent.jsp?level=2; callers keep it within 0 to 5, since the
        // value is not checked here.
        return getBaseUrl() + "/h5/svcContent.jsp?level=" + levelIndex;
    }

    /** The disclaimer page the login screen shows. */
    public static String getDisclaimerUrl() {
        // The host is written into the string rather than taken from getBaseUrl, so the api.base
        // property leaves this url unchanged.
        return "https://app.babysitter.example/h5/disclaimer.jsp";
    }
}

