package com.mm.babysitter.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.babysitter.model.LaunchConfig;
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

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    protected static final Gson GSON = new Gson();

    public void loadLaunchConfig(int width, int height, ApiCallback<LaunchConfig> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("width", width);
        params.put("height", height);
        post(ApiUrls.LAUNCH_CONFIG, params, LaunchConfig.class, callback);
    }

    public void getUserInfo(String token, ApiCallback<UserInfo> callback) {
        post(ApiUrls.USER_INFO, Collections.singletonMap("token", token), UserInfo.class, callback);
    }

    /** Answers the user's visits counted so far. */
    public void recordVisit(String uid, ApiCallback<Integer> callback) {
        post(ApiUrls.RECORD_VISIT, Collections.singletonMap("uid", uid), Integer.class, callback);
    }

    /** Whether the logged-in user may comment on the waiter (an order of theirs with the waiter). */
    public void getCommentAccess(int waiterId, ApiCallback<Boolean> callback) {
        post(ApiUrls.COMMENT_ACCESS, params("token", UserManager.getInstance().getToken(), "waiterId", waiterId), Boolean.class, callback);
    }

    /** Whether the logged-in user has commented on the waiter already. */
    public void getCommentStatus(int waiterId, ApiCallback<Boolean> callback) {
        post(ApiUrls.COMMENT_STATUS, params("token", UserManager.getInstance().getToken(), "waiterId", waiterId), Boolean.class, callback);
    }

    /** Ties this device's push client id to the waiter, for the waiter's news. */
    public void bindClientId(int waiterId, String clientId, ApiCallback<Object> callback) {
        post(ApiUrls.BIND_CLIENT_ID, params("waiterId", waiterId, "clientId", clientId), Object.class, callback);
    }

    /** The request parameters from names and values given in turn. */
    protected static Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    protected static Type listOf(Class<?> type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    protected <T> void post(final String path, final Object params, final Type type,
                            final ApiCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    JsonObject answer = request(path, params);
                    if (answer.get("code").getAsInt() == 0) {
                        JsonElement data = answer.get("data");
                        final T result = GSON.fromJson(data, type);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                        return;
                    }
                    message = answer.get("msg").getAsString();
                } catch (Exception e) {
                    message = "网络异常，请稍后重试";
                }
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
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.getBaseUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(GSON.toJson(params).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
        try {
            return GSON.fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
            connection.disconnect();
        }
    }
}
