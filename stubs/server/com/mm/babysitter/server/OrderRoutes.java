package com.mm.babysitter.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * The orders in the store (seed "orders"): a babysitter order is made for a free service option of
 * the waiter, priced as the option, unpaid (status 1); a service order for a shop's item, or for a
 * waiter's own item at a time free for its length, priced as the item, unpaid; an order's price
 * less the coupon used on it.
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
        server.route("/order/submit", this::submit);
        server.route("/order/price", this::price);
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

    private synchronized Object submit(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject order = params.getAsJsonObject("order").deepCopy();
        JsonObject item = server.find("svcItems", "svcId", order.get("svcitemId"));
        if (item == null) {
            throw new StubServer.Refused(1, "该服务不存在");
        }
        if (params.has("waiterId")) {
            JsonObject waiter = waiters.waiter(params);
            LocalDateTime start = LocalDateTime.parse(order.get("startTime").getAsString(), SvcRoutes.TIME);
            if (!waiter.get("id").equals(item.get("waiterId"))
                    || new SvcRoutes(server).busy(waiter.get("id"), start, start.plusMinutes(item.get("svcTime").getAsInt()))) {
                throw new StubServer.Refused(1, "该技师此时间不可预约，请选择其他时间");
            }
            order.add("waiterId", waiter.get("id"));
            order.add("waiterName", waiter.get("name"));
            order.add("waiterLevel", waiter.get("level"));
        } else if (!item.has("shopName")) {
            throw new StubServer.Refused(1, "请选择技师");
        }
        for (String field : new String[]{"modeType", "svcTime", "shopName", "shopAddress"}) {
            order.add(field, item.get(field));
        }
        order.addProperty("orderNum", "S" + (1001 + waiters.list("orders").size()));
        order.add("uid", user.get("id"));
        order.addProperty("status", 1);
        order.addProperty("statusName", "待支付");
        order.add("svcItemName", item.get("svcName"));
        order.add("totalPrice", item.get("svcPrice"));
        order.add("renew", params.get("renew"));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        waiters.list("orders").add(order);
        return order;
    }

    private Object price(JsonObject params) throws StubServer.Refused {
        JsonObject order = server.find("orders", "orderNum", params.get("orderNum"));
        if (order == null || !order.get("uid").equals(server.user(params).get("id"))) {
            throw new StubServer.Refused(1, "订单不存在");
        }
        JsonObject coupon = server.find("coupons", "couponsId", order.get("couponsId"));
        double price = order.get("totalPrice").getAsDouble() - (coupon == null ? 0 : coupon.get("amount").getAsDouble());
        return Collections.singletonMap("totalPrice", String.format("%.2f", price));
    }
}
