/*
 * One lazily made instance caches the user, read from preferences as JSON, while the token is
 * always read fresh from preferences. saveUser and clear write both. updateUser and
 * refreshUserInfo also tell the listeners. Login state follows the token alone, so a stored user
 * without a token counts as logged out.
 */
package com.mm.babysitter.util;

import com.google.gson.Gson;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user and token, kept in preferences, and the listeners told when the user changes. */
public class UserManager {

    /** Told when the user's info has changed. */
    public interface EventListener {
        void onUserChanged();
    }

    private static final Gson GSON = new Gson();
    /**
     * Made on the first getInstance call; the method is synchronized, so two threads get the same
     * instance.
     */
    private static UserManager instance;

    private final List<EventListener> listeners = new ArrayList<EventListener>();
    /**
     * Cache of the stored user; null means either not read yet or nobody stored.
     */
    private UserInfo userInfo;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** The stored user, or null when nobody is logged in. */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // With nothing stored, Gson returns null, so the cache stays empty and preferences are
            // read again on every call.
            userInfo = GSON.fromJson(SpUtils.getString("user", null), UserInfo.class);
        }
        return userInfo;
    }

    /** Keeps the user and the token the server gave at login. */
    public void saveUser(UserInfo user, String token) {
        userInfo = user;
        // Neither this nor clear tells the listeners; callers that need them told call
        // notifyUserChanged.
        SpUtils.putString("user", GSON.toJson(user));
        SpUtils.putString("token", token);
    }

    /** Keeps the user the server answered an edit with, under the same token, and tells the listeners. */
    public void updateUser(UserInfo user) {
        // Keeps the current token; if none is stored, the token stays absent.
        saveUser(user, getToken());
        notifyUserChanged();
    }

    public String getToken() {
        return SpUtils.getString("token", null);
    }

    public boolean isLogin() {
        // Depends only on the token, not on the cached user.
        return getToken() != null;
    }

    public String getUserId() {
        // getUserInfo is called twice, but when a user is stored the second call hits the cache.
        return getUserInfo() == null ? null : getUserInfo().getId();
    }

    public String getPhone() {
        return getUserInfo() == null ? null : getUserInfo().getPhone();
    }

    public HospitalVO getHospital() {
        return getUserInfo() == null ? null : getUserInfo().getHospital();
    }

    public void clear() {
        userInfo = null;
        // Null values remove the keys; the listeners are not told.
        SpUtils.putString("user", null);
        SpUtils.putString("token", null);
    }

    /** Asks the server for the user's info again, keeps it and tells the listeners. */
    public void refreshUserInfo() {
        // The token at the time of asking is kept, to compare against when the answer comes.
        final String token = getToken();
        if (token == null) {
            // With no token, nothing is asked.
            return;
        }
        new ApiClient().getUserInfo(token, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                // A logout or another login while asking leaves the newer state alone.
                if (token.equals(getToken())) {
                    saveUser(user, token);
                    notifyUserChanged();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void notifyUserChanged() {
        // Iterates over a copy, so a listener may add or remove listeners while being told without
        // breaking the loop.
        for (EventListener listener : new ArrayList<EventListener>(listeners)) {
            listener.onUserChanged();
        }
    }
}
