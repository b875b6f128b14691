package com.mm.babysitter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The launch screen's config: the seeded picture for the asked size, and its page. */
class LaunchRoutes {

    private final StubServer server;

    LaunchRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/launch/config", this::config);
    }

    private Object config(JsonObject params) throws StubServer.Refused {
        int width = params.get("width").getAsInt();
        int height = params.get("height").getAsInt();
        for (JsonElement element : server.seed.getAsJsonArray("launch")) {
            JsonObject launch = element.getAsJsonObject();
            if (launch.get("width").getAsInt() == width && launch.get("height").getAsInt() == height) {
                Map<String, String> config = new HashMap<String, String>();
                config.put("imageUrl", server.fileUrl(launch.get("image").getAsString()));
                config.put("linkUrl", launch.get("link").getAsString());
                return config;
            }
        }
        throw new StubServer.Refused(1, "没有该尺寸的启动图");
    }
}
