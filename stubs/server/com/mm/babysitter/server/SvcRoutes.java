package com.mm.babysitter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The service items in the store (seed "svcItems", modeType "0" the catalogue, "1" at a shop, "2" a
 * waiter's own): the catalogue and the shops of a type in a city, page by page; a waiter's items
 * (and the one free for a search);
 * a waiter's half-hour slots from 10:00 over four days, busy where the time has passed or one of
 * the waiter's service orders runs.
 */
class SvcRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StubServer server;
    private final WaiterRoutes waiters;

    SvcRoutes(StubServer server) {
        this.server = server;
        waiters = new WaiterRoutes(server);
    }

    void register() {
        server.route("/svc/list", params -> WaiterRoutes.page(items(params, "0"), params.get("page").getAsInt(), 10));
        server.route("/svc/shops", params -> WaiterRoutes.page(items(params, "1"), params.get("page").getAsInt(), 10));
        server.route("/svc/items", params -> waiterItems(waiters.waiter(params).get("id"), params.get("modeType").getAsString()));
        server.route("/svc/occupy", this::occupy);
    }

    private List<JsonElement> items(JsonObject params, String modeType) {
        List<JsonElement> found = new ArrayList<JsonElement>();
        for (JsonElement item : waiters.rows("svcItems", "modeType", new JsonPrimitive(modeType))) {
            if (item.getAsJsonObject().get("svcType").equals(params.get("svcType"))
                    && item.getAsJsonObject().get("cityId").equals(params.get("cityId"))) {
                found.add(item);
            }
        }
        return found;
    }

    List<JsonElement> waiterItems(JsonElement waiterId, String modeType) {
        List<JsonElement> found = new ArrayList<JsonElement>();
        for (JsonElement item : waiters.rows("svcItems", "waiterId", waiterId)) {
            if (item.getAsJsonObject().get("modeType").getAsString().equals(modeType)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The waiter's first own item of the type and name asked (either may be left out), free at the start time when one is asked. */
    JsonObject freeItem(JsonObject waiter, JsonObject params) {
        for (JsonElement element : waiterItems(waiter.get("id"), "2")) {
            JsonObject item = element.getAsJsonObject();
            boolean free = true;
            if (params.has("startTime")) {
                LocalDateTime start = LocalDateTime.parse(params.get("startTime").getAsString(), TIME);
                free = !busy(waiter.get("id"), start, start.plusMinutes(item.get("svcTime").getAsInt()));
            }
            if (free && matches(item, params, "svcType") && matches(item, params, "svcName")) {
                return item;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject item, JsonObject params, String field) {
        return !params.has(field) || item.get(field).equals(params.get(field));
    }

    private Object occupy(JsonObject params) throws StubServer.Refused {
        JsonElement waiterId = waiters.waiter(params).get("id");
        List<Object> days = new ArrayList<Object>();
        for (int day = 0; day < 4; day++) {
            StringBuilder occupy = new StringBuilder();
            for (int slot = 0; slot < 24; slot++) {
                LocalDateTime from = LocalDate.now().plusDays(day).atTime(10, 0).plusMinutes(30 * slot);
                occupy.append(from.isBefore(LocalDateTime.now()) || busy(waiterId, from, from.plusMinutes(30)) ? '1' : '0');
            }
            days.add(Collections.singletonMap("occupy", occupy.toString()));
        }
        return days;
    }

    /** Whether one of the waiter's service orders (a start time and minutes) runs in [from, to). */
    boolean busy(JsonElement waiterId, LocalDateTime from, LocalDateTime to) {
        for (JsonElement element : waiters.rows("orders", "waiterId", waiterId)) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("svcTime")) {
                LocalDateTime start = LocalDateTime.parse(order.get("startTime").getAsString(), TIME);
                if (start.isBefore(to) && from.isBefore(start.plusMinutes(order.get("svcTime").getAsInt()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
