/*
 * Wraps each server call: the public methods gather named parameters, mostly through params, and
 * hand a path, the parameter object, the expected data type and a callback to post. post runs
 * request on a shared cached thread pool; request sends the parameters as UTF-8 JSON to the base
 * url plus path and parses the answer into a JsonObject. A zero code has its data converted by
 * Gson into the given type; any other code, and any exception, becomes a failure message. Both
 * outcomes go back through a Handler on the main looper, so callbacks may touch views.
 */
package com.mm.babysitter.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.babysitter.model.Coupon;
import com.mm.babysitter.model.CouponRequest;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.model.LaunchConfig;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.model.Recommender;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.UserManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server's requests. Each one posts its parameters as JSON on a background thread; the server
 * answers {"code":0,"msg":...,"data":...}, and the callback gets data (or msg when code is not 0)
 * on the main thread.
 */
public class ApiClient {

    /**
     * A cached pool makes or reuses a thread for each request, so requests run in parallel and
     * their answers may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One Gson instance serves every request and subclass; Gson can be shared across threads.
     */
    protected static final Gson GSON = new Gson();

    public void loadLaunchConfig(int width, int height, ApiCallback<LaunchConfig> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The sizes go into the map as Integers and are written as JSON numbers.
        params.put("width", width);
        params.put("height", height);
        post(ApiUrls.LAUNCH_CONFIG, params, LaunchConfig.class, callback);
    }

    public void getUserInfo(String token, ApiCallback<UserInfo> callback) {
        // singletonMap is enough for a single parameter; Gson writes it as an object with one
        // member.
        post(ApiUrls.USER_INFO, Collections.singletonMap("token", token), UserInfo.class, callback);
    }

    /** Answers the user's visits counted so far. */
    public void recordVisit(String uid, ApiCallback<Integer> callback) {
        // Integer.class makes Gson read the data field as an Integer; a missing or null data field
        // gives onSuccess(null).
        post(ApiUrls.RECORD_VISIT, Collections.singletonMap("uid", uid), Integer.class, callback);
    }

    /** Whether the logged-in user may comment on the waiter (an order of theirs with the waiter). */
    public void getCommentAccess(int waiterId, ApiCallback<Boolean> callback) {
        // The token is read from UserManager when the call is made, not when the answer arrives.
        post(ApiUrls.COMMENT_ACCESS, params("token", UserManager.getInstance().getToken(), "waiterId", waiterId), Boolean.class, callback);
    }

    /** Whether the logged-in user has commented on the waiter already. */
    public void getCommentStatus(int waiterId, ApiCallback<Boolean> callback) {
        post(ApiUrls.COMMENT_STATUS, params("token", UserManager.getInstance().getToken(), "waiterId", waiterId), Boolean.class, callback);
    }

    /** Ties this device's push client id to the waiter, for the waiter's news. */
    public void bindClientId(int waiterId, String clientId, ApiCallback<Object> callback) {
        // With Object.class, Gson turns whatever data comes into maps, lists, strings, booleans or
        // doubles.
        post(ApiUrls.BIND_CLIENT_ID, params("waiterId", waiterId, "clientId", clientId), Object.class, callback);
    }

    /** Sends an SMS code to the phone for the login. */
    public void requestVerifyCode(String phone, ApiCallback<Object> callback) {
        post(ApiUrls.VERIFY_CODE, params("phone", phone), Object.class, callback);
    }

    /** Logs in with the code sent to the phone: answers the user with the login token. */
    public void login(String phone, String code, String clientId, ApiCallback<UserInfo> callback) {
        post(ApiUrls.LOGIN, params("phone", phone, "code", code, "clientId", clientId), UserInfo.class, callback);
    }

    /** Sends an SMS code to the phone that the WeChat account is to be bound to. */
    public void sendBindVerifyCode(String unionid, String phone, ApiCallback<Object> callback) {
        post(ApiUrls.BIND_VERIFY_CODE, params("unionid", unionid, "phone", phone), Object.class, callback);
    }

    /** Binds the WeChat profile to the phone's user (made if new) and logs it in. */
    public void bindPhoneLogin(ProfileInfo profile, String phone, String clientId, String code,
                               ApiCallback<UserInfo> callback) {
        // The ProfileInfo is nested under "profile" as a JSON object, with Gson writing its
        // fields.
        post(ApiUrls.BIND_PHONE_LOGIN, params("profile", profile, "phone", phone, "clientId", clientId, "code", code),
                UserInfo.class, callback);
    }

    public void logout(String uid, String clientId, ApiCallback<Object> callback) {
        post(ApiUrls.LOGOUT, params("uid", uid, "clientId", clientId), Object.class, callback);
    }

    public void bindWechat(String token, ProfileInfo profile, ApiCallback<UserInfo> callback) {
        // Only the profile's unionid is sent, not the whole profile as bindPhoneLogin sends, so
        // profile must not be null.
        post(ApiUrls.BIND_WECHAT, params("token", token, "unionid", profile.getUnionid()), UserInfo.class, callback);
    }

    public void unbindWechat(String uid, String unionid, ApiCallback<UserInfo> callback) {
        post(ApiUrls.UNBIND_WECHAT, params("uid", uid, "unionid", unionid), UserInfo.class, callback);
    }

    /** Changes the fields given (null ones are kept); the profile edits answer the edited user. */
    public void updateUserInfo(String token, String uname, String uheader, String realName,
                               ApiCallback<UserInfo> callback) {
        post(ApiUrls.UPDATE_USER, params("token", token, "uname", uname, "uheader", uheader, "realName", realName),
                UserInfo.class, callback);
    }

    /** Changes the real name. */
    public void updateUserName(String token, String realName, ApiCallback<UserInfo> callback) {
        updateUserInfo(token, null, null, realName, callback);
    }

    public void updateCompanyName(String token, String companyName, ApiCallback<UserInfo> callback) {
        post(ApiUrls.UPDATE_COMPANY, params("token", token, "companyName", companyName), UserInfo.class, callback);
    }

    /** Adds a company ("1" the mother company, "2" a branch), which becomes the user's company. */
    public void addCompany(String token, String property, String companyName, ApiCallback<UserInfo> callback) {
        post(ApiUrls.ADD_COMPANY, params("token", token, "property", property, "companyName", companyName),
                UserInfo.class, callback);
    }

    public void updateIdCard(String token, String idCard, int cardType, ApiCallback<UserInfo> callback) {
        post(ApiUrls.UPDATE_ID_CARD, params("token", token, "idCard", idCard, "cardType", cardType), UserInfo.class,
                callback);
    }

    public void updateHomeAddress(String token, String uaddress, String province, String city, String district,
                                  ApiCallback<UserInfo> callback) {
        // The province, city and district go under the server's names provincePlace, cityPlace and
        // districtPlace.
        post(ApiUrls.UPDATE_ADDRESS, params("token", token, "uaddress", uaddress, "provincePlace", province,
                "cityPlace", city, "districtPlace", district), UserInfo.class, callback);
    }

    /** Adds an address of the user; answers the user's count of addresses. */
    public void addAddress(String token, String name, String doorPlate, ApiCallback<Object> callback) {
        // Gson reads the count into Object as a Double, so a count of 3 arrives as 3.0.
        post(ApiUrls.ADD_ADDRESS, params("token", token, "name", name, "doorPlate", doorPlate), Object.class, callback);
    }

    public void updateExpectedDate(String token, String expectedDate, ApiCallback<UserInfo> callback) {
        post(ApiUrls.UPDATE_EXPECTED_DATE, params("token", token, "expectedDate", expectedDate), UserInfo.class,
                callback);
    }

    public void addBaby(String token, HospitalVO baby, ApiCallback<UserInfo> callback) {
        // The HospitalVO is nested under "baby", written field by field.
        post(ApiUrls.ADD_BABY, params("token", token, "baby", baby), UserInfo.class, callback);
    }

    public void updateBaby(String token, String babyId, HospitalVO baby, ApiCallback<UserInfo> callback) {
        post(ApiUrls.UPDATE_BABY, params("token", token, "babyId", babyId, "baby", baby), UserInfo.class, callback);
    }

    /** Answers the recommender with this phone, or null. */
    public void getRecommender(String phone, ApiCallback<Recommender> callback) {
        // The null case reaches the caller as onSuccess(null), when the server answers code 0 with
        // a null or missing data field.
        post(ApiUrls.FIND_RECOMMENDER, params("phone", phone), Recommender.class, callback);
    }

    /** Makes the recommender the logged-in user's. */
    public void bindRecommender(String recommenderId, int type, ApiCallback<Object> callback) {
        // Like getCommentAccess, this takes the token from UserManager at call time instead of
        // from the caller.
        post(ApiUrls.BIND_RECOMMENDER, params("token", UserManager.getInstance().getToken(),
                "recommenderId", recommenderId, "type", type), Object.class, callback);
    }

    public void getCoupons(String token, int page, ApiCallback<List<Coupon>> callback) {
        // The COUPONS type makes Gson build Coupon objects rather than maps.
        post(ApiUrls.COUPON_LIST, params("token", token, "page", page), COUPONS, callback);
    }

    public void getUsableCoupons(String token, CouponRequest request, ApiCallback<List<Coupon>> callback) {
        // The CouponRequest goes nested under "request".
        post(ApiUrls.USABLE_COUPONS, params("token", token, "request", request), COUPONS, callback);
    }

    /** Uses the coupon on the order. */
    public void useCoupon(String token, String phone, String orderId, String svcItemName, int couponsId, int waiterId,
                          ApiCallback<Object> callback) {
        // couponsId and waiterId are ints and go as JSON numbers; the other values go as strings.
        post(ApiUrls.USE_COUPON, params("token", token, "phone", phone, "orderId", orderId, "svcItemName", svcItemName,
                "couponsId", couponsId, "waiterId", waiterId), Object.class, callback);
    }

    /**
     * An anonymous TypeToken subclass keeps the generic List<Coupon> type that a class literal
     * would lose; being static, it is set up with the class, before any method here runs.
     */
    private static final Type COUPONS = new TypeToken<List<Coupon>>() {
    }.getType();

    /** A request's parameters from keys and values in turn; null values are left out. */
    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Keys sit at even indexes with each value at the next one: params("phone", p, "code", c)
        // gives {phone=p, code=c}. A repeated key keeps its last value, and an odd count of
        // arguments throws at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    protected static Type listOf(Class<?> type) {
        // Builds List<type> at run time from a Class object: listOf(Coupon.class) gives the same
        // type as COUPONS.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    protected <T> void post(final String path, final Object params, final Type type,
                            final ApiCallback<T> callback) {
        // The Handler is bound to the main looper rather than the calling thread's, so post may be
        // called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // The blocking network call stays on the pool thread.
                    JsonObject answer = request(path, params);
                    // A missing code field makes get return null and the call throw, which lands
                    // in the catch as the generic message.
                    if (answer.get("code").getAsInt() == 0) {
                        // Parsing runs on the background thread, so only the finished object
                        // crosses to the main thread.
                        final T result = GSON.fromJson(answer.get("data"), type);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                        // The return skips the failure path below, so onSuccess and onFailure are
                        // never both called.
                        return;
                    }
                    // A nonzero code passes the server's msg through: {"code":1,"msg":"验证码错误"}
                    // calls onFailure("验证码错误").
                    message = answer.get("msg").getAsString();
                } catch (Exception e) {
                    // Every exception, whether no connection, a timeout, an HTTP error status,
                    // malformed JSON or a missing msg, ends as this same message; the exception
                    // itself is not passed on.
                    message = "网络异常，请稍后重试";
                }
                // Copied into a final local because the anonymous Runnable can only capture final
                // variables, and message is assigned on two paths.
                final String failure = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(failure);
                    }
                });
            }
        });
    }

    private static JsonObject request(String path, Object params) throws Exception {
        // getBaseUrl is read on each request, so a change of base url applies to the next call.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.getBaseUrl() + path).openConnection();
        // Waits up to 10 seconds to connect and 20 seconds for each read; a timeout throws and
        // becomes the generic failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // With output enabled and POST, the JSON goes as the request body; it must be written and
        // the stream closed before getInputStream sends the request and reads the answer.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        try {
            // For the maps built above, Gson writes one JSON object member per entry.
            out.write(GSON.toJson(params).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // getInputStream throws for HTTP error statuses, so only successful answers reach the
        // parser.
        Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
        try {
            // An empty body makes fromJson return null, and the answer.get call in post then
            // throws into its catch.
            return GSON.fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
            // Runs even when parsing fails, closing the reader and then releasing the connection.
            connection.disconnect();
        }
    }
}
