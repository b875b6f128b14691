package com.mm.babysitter.server;

import com.google.gson.JsonObject;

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
        return server.user(params);
    }

    private Object recordVisit(JsonObject params) {
        return visits.merge(params.get("uid").getAsString(), 1, Integer::sum);
    }
}
