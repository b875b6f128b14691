package com.mm.babysitter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments on the waiters (seed "comments"; a reply has its comment as parentId): the summary
 * (the average score of the comments, 5 when a comment gives none), pages newest first with their
 * replies and the user's praise (the praising users in "praiseUids"), adding, praise, and whether
 * a user may comment (an order of theirs with the waiter done, status 5 or more) or has.
 */
class CommentRoutes {

    private final StubServer server;
    private final WaiterRoutes waiters;

    CommentRoutes(StubServer server) {
        this.server = server;
        waiters = new WaiterRoutes(server);
    }

    void register() {
        server.route("/comment/summary", this::summary);
        server.route("/comment/page", this::page);
        server.route("/comment/add", this::add);
        server.route("/comment/praise", params -> praise(params, true));
        server.route("/comment/unpraise", params -> praise(params, false));
        server.route("/comment/access", this::access);
        server.route("/comment/status", params -> !mine(comments(params), server.user(params)).isEmpty());
    }

    /** The waiter's comments (not the replies), newest first. */
    private List<JsonElement> comments(JsonObject params) throws StubServer.Refused {
        List<JsonElement> comments = new ArrayList<JsonElement>();
        for (JsonElement comment : waiters.rows("comments", "waiterId", waiters.waiter(params).get("id"))) {
            if (comment.getAsJsonObject().get("parentId").getAsInt() == 0) {
                comments.add(0, comment);
            }
        }
        return comments;
    }

    private Object summary(JsonObject params) throws StubServer.Refused {
        List<JsonElement> comments = comments(params);
        double sum = 0;
        for (JsonElement comment : comments) {
            sum += comment.getAsJsonObject().has("score") ? comment.getAsJsonObject().get("score").getAsDouble() : 5;
        }
        Map<String, Object> summary = new HashMap<String, Object>();
        summary.put("complexScore", comments.isEmpty() ? 0 : Math.round(sum * 10 / comments.size()) / 10.0);
        summary.put("commentCount", comments.size());
        return summary;
    }

    private Object page(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.find("users", "token", params.get("token"));
        List<JsonElement> page = WaiterRoutes.page(comments(params), params.get("page").getAsInt(), params.get("size").getAsInt());
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement comment : page) {
            JsonObject shown = out(comment.getAsJsonObject(), user);
            JsonArray replies = new JsonArray();
            for (JsonElement reply : waiters.rows("comments", "parentId", comment.getAsJsonObject().get("id"))) {
                replies.add(out(reply.getAsJsonObject(), user));
            }
            shown.add("replies", replies);
            out.add(shown);
        }
        return out;
    }

    private JsonObject out(JsonObject comment, JsonObject user) {
        JsonObject out = comment.deepCopy();
        JsonArray praise = comment.getAsJsonArray("praiseUids");
        out.addProperty("praiseCount", praise.size());
        out.addProperty("praised", user != null && praise.contains(user.get("id")));
        return out;
    }

    private synchronized Object add(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject comment = params.getAsJsonObject("comment").deepCopy();
        if (!comment.has("content") || comment.get("content").getAsString().trim().isEmpty()) {
            throw new StubServer.Refused(1, "评论内容不能为空");
        }
        waiters.waiter(comment);
        if (comment.get("parentId").getAsInt() != 0 && server.find("comments", "id", comment.get("parentId")) == null) {
            throw new StubServer.Refused(1, "评论不存在");
        }
        comment.addProperty("id", waiters.list("comments").size() + 1);
        comment.add("uid", user.get("id"));
        comment.add("uname", user.get("uname").getAsString().isEmpty() ? user.get("realName") : user.get("uname"));
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.add("praiseUids", new JsonArray());
        comment.remove("replies");
        waiters.list("comments").add(comment);
        return out(comment, user);
    }

    private synchronized Object praise(JsonObject params, boolean add) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject comment = server.find("comments", "id", params.get("commentId"));
        if (comment == null) {
            throw new StubServer.Refused(1, "评论不存在");
        }
        JsonArray praise = comment.getAsJsonArray("praiseUids");
        if (add == praise.contains(user.get("id"))) {
            throw new StubServer.Refused(1, add ? "已经赞过了" : "还没有赞过");
        }
        if (add) {
            praise.add(user.get("id"));
        } else {
            praise.remove(user.get("id"));
        }
        return praise.size();
    }

    private Object access(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        for (JsonElement order : waiters.rows("orders", "uid", user.get("id"))) {
            JsonObject o = order.getAsJsonObject();
            if (waiters.waiter(params).get("id").equals(o.get("waiterId")) && o.get("status").getAsInt() >= 5) {
                return true;
            }
        }
        return false;
    }

    private List<JsonElement> mine(List<JsonElement> comments, JsonObject user) {
        List<JsonElement> mine = new ArrayList<JsonElement>();
        for (JsonElement comment : comments) {
            if (user.get("id").equals(comment.getAsJsonObject().get("uid"))) {
                mine.add(comment);
            }
        }
        return mine;
    }
}
