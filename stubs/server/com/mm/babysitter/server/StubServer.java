/*
 * Stand-in for the app's backend, which can't be had here: a small working server on
 * com.sun.net.httpserver with an in-memory store seeded from stubs/server/seed.json. It answers
 * the api classes' requests as the backend does: a POSTed JSON object in, and
 * {"code":0,"msg":"ok","data":...} out (a non-zero code and a message on a refused request).
 * Files it holds are served back under /files/<name>.
 */
package com.mm.babysitter.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** A request's work: its JSON parameters in, the answer's data out. */
    interface Route {
        Object handle(JsonObject params) throws Refused;
    }

    /** A request the server refuses, with the message the app shows. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    static final File HOME = new File(System.getProperty("stub.server.home", "stubs/server"));

    /** The store: the seed data, changed by the requests. */
    public final JsonObject seed;
    /** The SMS codes issued, by phone (each is printed too). */
    public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()), "UTF-8"),
                JsonObject.class);
        File[] shipped = new File(HOME, "files").listFiles();
        for (File file : shipped == null ? new File[0] : shipped) {
            files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        new LaunchRoutes(this).register();
        new UserRoutes(this).register();
        new WaiterRoutes(this).register();
        new CommentRoutes(this).register();
        new OrderRoutes(this).register();
        new SvcRoutes(this).register();
        new AccountRoutes(this).register();
        new OwnRoutes(this).register();
        new FileRoutes(this).register();
        http.start();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The element of the store's list whose field has this value, or null. */
    JsonObject find(String list, String field, JsonElement value) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (value != null && value.equals(element.getAsJsonObject().get(field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose login token the request carries. */
    JsonObject user(JsonObject params) throws Refused {
        JsonObject user = find("users", "token", params.get("token"));
        if (user == null) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        return user;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring("/files/".length()));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        JsonObject answer = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Refused(404, "no such request: " + path);
            }
            JsonObject params = body.length == 0 ? new JsonObject()
                    : GSON.fromJson(new String(body, "UTF-8"), JsonObject.class);
            JsonElement data = GSON.toJsonTree(route.handle(params));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        } catch (Refused refused) {
            answer.addProperty("code", refused.code);
            answer.addProperty("msg", refused.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", "请求参数有误");
        }
        send(exchange, 200, GSON.toJson(answer).getBytes("UTF-8"));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends: {@code StubServer [port]}. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + server.baseUrl());
    }
}
