package com.mm.babysitter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The user's own lists: in pages of PAGE_SIZE the waiters followed (seed "follows" of "waiters") and
 * the orders (newest first); all the coupons (by phone), which the app asks for once; the coupons
 * usable on an order, and using one.
 */
class OwnRoutes {

    static final int PAGE_SIZE = 4;

    private final StubServer server;

    OwnRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/concern/list", this::concerns);
        server.route("/order/list", this::orders);
        server.route("/coupon/list", params -> rows("coupons", "phone", server.user(params).get("phone")));
        server.route("/coupon/usable", this::usableCoupons);
        server.route("/coupon/use", this::useCoupon);
    }

    private Object concerns(JsonObject params) throws StubServer.Refused {
        List<JsonElement> waiters = new ArrayList<JsonElement>();
        for (JsonElement follow : rows("follows", "uid", server.user(params).get("id"))) {
            waiters.add(server.find("waiters", "id", follow.getAsJsonObject().get("waiterId")));
        }
        return page(waiters, params);
    }

    private Object orders(JsonObject params) throws StubServer.Refused {
        List<JsonElement> orders = rows("orders", "uid", server.user(params).get("id"));
        orders.sort(Comparator.comparing((JsonElement order) -> order.getAsJsonObject().get("startTime").getAsString())
                .reversed());
        return page(orders, params);
    }

    /** The user's unused coupons that the order's total price reaches. */
    private Object usableCoupons(JsonObject params) throws StubServer.Refused {
        JsonObject request = params.getAsJsonObject("request");
        JsonObject user = server.user(params);
        if (!user.get("phone").equals(request.get("phone"))) {
            throw new StubServer.Refused(1, "手机号与登录用户不符");
        }
        double total = request.has("totalPrice") ? request.get("totalPrice").getAsDouble() : Double.MAX_VALUE;
        List<JsonElement> usable = new ArrayList<JsonElement>();
        for (JsonElement coupon : rows("coupons", "phone", user.get("phone"))) {
            JsonObject c = coupon.getAsJsonObject();
            if (!c.get("used").getAsBoolean() && c.get("minPrice").getAsDouble() <= total) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private synchronized Object useCoupon(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject coupon = server.find("coupons", "couponsId", params.get("couponsId"));
        if (coupon == null || !coupon.get("phone").equals(user.get("phone")) || coupon.get("used").getAsBoolean()) {
            throw new StubServer.Refused(1, "该优惠券不可用");
        }
        if (params.has("orderId")) {
            JsonObject order = server.find("orders", "orderNum", params.get("orderId"));
            if (order == null || !order.get("uid").equals(user.get("id"))) {
                throw new StubServer.Refused(1, "订单不存在");
            }
            order.add("couponsId", coupon.get("couponsId"));
        }
        coupon.addProperty("used", true);
        return coupon;
    }

    private List<JsonElement> rows(String list, String field, JsonElement value) {
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (JsonElement element : server.seed.getAsJsonArray(list)) {
            if (value.equals(element.getAsJsonObject().get(field))) {
                rows.add(element);
            }
        }
        return rows;
    }

    private static List<JsonElement> page(List<JsonElement> rows, JsonObject params) {
        int from = Math.min((params.get("page").getAsInt() - 1) * PAGE_SIZE, rows.size());
        return rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
    }
}
