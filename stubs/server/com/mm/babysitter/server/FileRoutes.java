package com.mm.babysitter.server;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/** Uploads: the picture's bytes kept among the server's files, answered with the url they are served at. */
class FileRoutes {

    private final StubServer server;
    private final AtomicInteger count = new AtomicInteger();

    FileRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/file/upload", this::upload);
    }

    private Object upload(JsonObject params) throws StubServer.Refused {
        byte[] data = Base64.getDecoder().decode(params.get("data").getAsString());
        if (data.length == 0) {
            throw new StubServer.Refused(1, "图片为空");
        }
        String name = "upload_" + count.incrementAndGet() + "_" + params.get("name").getAsString();
        server.files.put(name, data);
        return server.fileUrl(name);
    }
}
