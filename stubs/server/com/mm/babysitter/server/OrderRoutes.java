package com.mm.babysitter.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

/**
 * The orders in the store (seed "orders"): a babysitter order is made for a free service option of
 * the waiter, priced as the option, unpaid (status 1).
 */
class OrderRoutes {

    private final StubServer server;
    private final WaiterRoutes waiters;

    OrderRoutes(StubServer server) {
        this.server = server;
        waiters = new WaiterRoutes(server);
    }

    void register() {
        server.route("/order/create", this::create);
    }

    private synchronized Object create(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.find("users", "id", params.get("uid"));
        if (user == null) {
            throw new StubServer.Refused(401, "请先登录");
        }
        JsonObject waiter = waiters.waiter(params);
        LocalDate start = LocalDate.parse(params.get("sinServiceStime").getAsString());
        int days = params.get("signServiceDay").getAsInt();
        if (!waiter.getAsJsonArray("svcOptions").contains(new JsonPrimitive(days)) || !waiters.free(waiter, start, days)) {
            throw new StubServer.Refused(1, "该时间段已被预约，请选择其他时间");
        }
        Map<String, Object> cost = waiters.cost(waiter, days, params.get("istiwns").getAsInt());
        JsonObject order = params.deepCopy();
        order.addProperty("orderNum", "D" + (1001 + waiters.list("orders").size()));
        order.addProperty("orderType", 1);
        order.addProperty("status", 1);
        order.addProperty("statusName", "待支付");
        order.add("waiterId", waiter.get("id"));
        order.add("waiterName", waiter.get("name"));
        order.add("waiterLevel", waiter.get("level"));
        order.addProperty("svcItemName", days + "天月嫂服务");
        order.addProperty("svcDays", days);
        order.addProperty("startTime", start.toString());
        order.addProperty("totalPrice", (Long) cost.get("totalPrice"));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        waiters.list("orders").add(order);
        return order;
    }
}
