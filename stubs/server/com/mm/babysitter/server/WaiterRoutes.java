package com.mm.babysitter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The waiters in the store (seed "waiters"): lists by kind, city and keyword (and, for a service
 * type or name, those with an item of it free at the start time, with its id and price), details, the
 * schedule (from the seeded bookings, "inDays" from today, and the waiter's orders), the costs
 * of the service options free at a start date, follows (seed "follows"), interviews asked and
 * push bindings.
 */
class WaiterRoutes {

    private final StubServer server;

    WaiterRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/waiter/list", this::list);
        server.route("/waiter/detail", params -> out(waiter(params)));
        server.route("/waiter/stats", params -> orders(waiter(params), 5).size());
        server.route("/waiter/recommend", this::recommend);
        server.route("/waiter/scores", params -> waiter(params).get("scores"));
        server.route("/waiter/photos", params -> urls(waiter(params).getAsJsonArray("photos")));
        server.route("/waiter/schedule", params -> Collections.singletonList(
                Collections.singletonMap("occupyVOList", months(waiter(params)))));
        server.route("/waiter/works", params -> months(waiter(params)));
        server.route("/waiter/auth", this::auth);
        server.route("/waiter/cost", params -> options(waiter(params),
                LocalDate.parse(params.get("startDate").getAsString()), params.get("babyCount").getAsInt()));
        server.route("/waiter/interview", this::interview);
        server.route("/follow/add", params -> follow(params, true));
        server.route("/follow/remove", params -> follow(params, false));
        server.route("/follow/status", params -> followOf(params) != null);
        server.route("/follow/count", params -> rows("follows", "waiterId", waiter(params).get("id")).size());
        server.route("/push/bind", this::bindPush);
    }

    JsonObject waiter(JsonObject params) throws StubServer.Refused {
        JsonObject waiter = server.find("waiters", "id", new JsonPrimitive(params.get("waiterId").getAsInt()));
        if (waiter == null) {
            throw new StubServer.Refused(1, "该阿姨不存在");
        }
        return waiter;
    }

    private Object list(JsonObject params) {
        String keyword = params.has("keyword") ? params.get("keyword").getAsString() : "";
        List<JsonElement> found = new ArrayList<JsonElement>();
        for (JsonElement element : server.seed.getAsJsonArray("waiters")) {
            JsonObject waiter = element.getAsJsonObject();
            if (waiter.get("waiterType").equals(params.get("waiterType")) && waiter.get("cityId").equals(params.get("cityId"))
                    && waiter.get("name").getAsString().contains(keyword)) {
                JsonObject shown = out(waiter);
                if (params.has("svcType") || params.has("svcName")) {
                    JsonObject item = new SvcRoutes(server).freeItem(waiter, params);
                    if (item == null) {
                        continue;
                    }
                    shown.add("svcId", item.get("svcId"));
                    shown.add("svcPrice", item.get("svcPrice"));
                }
                found.add(shown);
            }
        }
        return page(found, Math.max(1, params.get("page").getAsInt()), 10);
    }

    /** Other waiters of the kind and city, the best rated first. */
    private Object recommend(JsonObject params) throws StubServer.Refused {
        JsonObject waiter = waiter(params);
        List<JsonElement> found = new ArrayList<JsonElement>();
        for (JsonElement element : server.seed.getAsJsonArray("waiters")) {
            JsonObject other = element.getAsJsonObject();
            if (other != waiter && other.get("waiterType").equals(waiter.get("waiterType"))
                    && other.get("cityId").equals(waiter.get("cityId"))) {
                found.add(out(other));
            }
        }
        found.sort(Comparator.comparing((JsonElement w) -> -w.getAsJsonObject().get("star").getAsDouble()));
        return page(found, params.get("page").getAsInt(), params.get("size").getAsInt());
    }

    private Object auth(JsonObject params) throws StubServer.Refused {
        JsonObject waiter = waiter(params);
        JsonArray items = new JsonArray();
        for (JsonElement element : waiter.getAsJsonArray("authItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            List<String> pics = new ArrayList<String>();
            for (String name : item.get("pic").getAsString().split(",", -1)) {
                pics.add(url(name));
            }
            item.addProperty("pic", String.join(",", pics));
            items.add(item);
        }
        Map<String, Object> auth = new HashMap<String, Object>();
        auth.put("authScore", waiter.get("authScore").getAsString());
        auth.put("desc", waiter.get("authDesc").getAsString());
        auth.put("items", items);
        return auth;
    }

    /** The waiter's service options free from the start date, with their costs. */
    List<Map<String, Object>> options(JsonObject waiter, LocalDate start, int babyCount) {
        List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
        for (JsonElement days : waiter.getAsJsonArray("svcOptions")) {
            if (free(waiter, start, days.getAsInt())) {
                Map<String, Object> option = new HashMap<String, Object>();
                option.put("svcDays", days.getAsInt());
                option.put("costListVO", cost(waiter, days.getAsInt(), babyCount));
                options.add(option);
            }
        }
        return options;
    }

    /** The salary for 26 days, pro rata; each baby past the first adds 30 % of it. */
    Map<String, Object> cost(JsonObject waiter, int days, int babyCount) {
        long base = Math.round(waiter.get("salary").getAsDouble() * days / 26);
        long subPay = Math.round(base * 0.3 * (babyCount - 1));
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", days + "天服务费");
        row.put("price", base);
        Map<String, Object> cost = new HashMap<String, Object>();
        cost.put("costList", Collections.singletonList(row));
        cost.put("subPayPrice", subPay);
        cost.put("totalPrice", base + subPay);
        return cost;
    }

    boolean free(JsonObject waiter, LocalDate start, int days) {
        for (LocalDate day = start; day.isBefore(start.plusDays(days)); day = day.plusDays(1)) {
            if (taken(waiter, day)) {
                return false;
            }
        }
        return true;
    }

    private boolean taken(JsonObject waiter, LocalDate day) {
        for (JsonElement booked : waiter.getAsJsonArray("booked")) {
            LocalDate from = LocalDate.now().plusDays(booked.getAsJsonObject().get("inDays").getAsInt());
            if (!day.isBefore(from) && day.isBefore(from.plusDays(booked.getAsJsonObject().get("days").getAsInt()))) {
                return true;
            }
        }
        for (JsonElement order : orders(waiter, 1)) {
            LocalDate from = LocalDate.parse(order.getAsJsonObject().get("startTime").getAsString());
            if (!day.isBefore(from) && day.isBefore(from.plusDays(order.getAsJsonObject().get("svcDays").getAsInt()))) {
                return true;
            }
        }
        return false;
    }

    /** Five months from this one, a character a day: '0' taken, '1' free. */
    private List<Map<String, String>> months(JsonObject waiter) {
        List<Map<String, String>> months = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 5; i++) {
            YearMonth month = YearMonth.now().plusMonths(i);
            StringBuilder occupy = new StringBuilder();
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                occupy.append(taken(waiter, month.atDay(day)) ? '0' : '1');
            }
            Map<String, String> item = new HashMap<String, String>();
            item.put("month", month.getMonthValue() + "月");
            item.put("occupy", occupy.toString());
            months.add(item);
        }
        return months;
    }

    /** The waiter's orders of at least this status. */
    private List<JsonElement> orders(JsonObject waiter, int status) {
        List<JsonElement> orders = new ArrayList<JsonElement>();
        for (JsonElement order : rows("orders", "waiterId", waiter.get("id"))) {
            if (order.getAsJsonObject().get("status").getAsInt() >= status) {
                orders.add(order);
            }
        }
        return orders;
    }

    private Object interview(JsonObject params) throws StubServer.Refused {
        JsonObject interview = new JsonObject();
        interview.add("uid", server.user(params).get("id"));
        interview.add("waiterId", waiter(params).get("id"));
        interview.add("phone", params.get("phone"));
        list("interviews").add(interview);
        return interview;
    }

    private Object follow(JsonObject params, boolean add) throws StubServer.Refused {
        JsonObject follow = followOf(params);
        if (add == (follow != null)) {
            throw new StubServer.Refused(1, add ? "已关注" : "未关注");
        }
        if (add) {
            follow = new JsonObject();
            follow.add("uid", params.get("uid"));
            follow.add("waiterId", waiter(params).get("id"));
            list("follows").add(follow);
        } else {
            list("follows").remove(follow);
        }
        return rows("follows", "waiterId", follow.get("waiterId")).size();
    }

    /** The user's follow of the waiter, or null; the user must be known. */
    private JsonObject followOf(JsonObject params) throws StubServer.Refused {
        if (!params.has("uid") || server.find("users", "id", params.get("uid")) == null) {
            throw new StubServer.Refused(401, "请先登录");
        }
        JsonElement waiterId = waiter(params).get("id");
        for (JsonElement follow : rows("follows", "uid", params.get("uid"))) {
            if (waiterId.equals(follow.getAsJsonObject().get("waiterId"))) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    private Object bindPush(JsonObject params) throws StubServer.Refused {
        JsonObject binding = new JsonObject();
        binding.add("waiterId", waiter(params).get("id"));
        binding.add("clientId", params.get("clientId"));
        if (!list("pushBindings").contains(binding)) {
            list("pushBindings").add(binding);
        }
        return rows("pushBindings", "waiterId", binding.get("waiterId")).size();
    }

    private JsonObject out(JsonObject waiter) {
        JsonObject out = waiter.deepCopy();
        out.add("waiterId", waiter.get("id"));
        out.addProperty("header", url(waiter.get("header").getAsString()));
        for (JsonElement video : out.getAsJsonArray("videos")) {
            video.getAsJsonObject().addProperty("pic", url(video.getAsJsonObject().get("pic").getAsString()));
        }
        return out;
    }

    private List<String> urls(JsonArray names) {
        List<String> urls = new ArrayList<String>();
        for (JsonElement name : names) {
            urls.add(url(name.getAsString()));
        }
        return urls;
    }

    private String url(String name) {
        return name.isEmpty() ? "" : server.fileUrl(name);
    }

    /** The store's list, made empty when first asked for. */
    JsonArray list(String name) {
        if (!server.seed.has(name)) {
            server.seed.add(name, new JsonArray());
        }
        return server.seed.getAsJsonArray(name);
    }

    List<JsonElement> rows(String list, String field, JsonElement value) {
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (JsonElement element : list(list)) {
            if (value.equals(element.getAsJsonObject().get(field))) {
                rows.add(element);
            }
        }
        return rows;
    }

    static List<JsonElement> page(List<JsonElement> rows, int page, int size) {
        int from = Math.min((page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }
}
