package com.mm.babysitter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The users in the store (seed "users", each with its login token): their own info, and visits counted per user. */
class UserRoutes {

    private final StubServer server;
    private final Map<String, Integer> visits = new ConcurrentHashMap<String, Integer>();

    UserRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/user/info", this::info);
        server.route("/statistics/record", this::recordVisit);
    }

    private Object info(JsonObject params) throws StubServer.Refused {
        JsonPrimitive token = params.getAsJsonPrimitive("token");
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            if (token.equals(user.getAsJsonObject().get("token"))) {
                return user;
            }
        }
        throw new StubServer.Refused(401, "登录已失效，请重新登录");
    }

    private Object recordVisit(JsonObject params) {
        return visits.merge(params.get("uid").getAsString(), 1, Integer::sum);
    }
}
