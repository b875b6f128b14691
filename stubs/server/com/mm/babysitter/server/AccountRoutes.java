package com.mm.babysitter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Random;
import java.util.UUID;

/**
 * The account: SMS codes and the logins they allow (by phone, or binding a WeChat profile), each
 * login a new token; profile edits, the baby, addresses and companies, WeChat unbinding, the
 * recommenders (seed "recommenders"). The edits answer the edited user.
 */
class AccountRoutes {

    private final StubServer server;
    private final Random random = new Random();
    private int nextId = 100;

    AccountRoutes(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("/user/code", this::sendCode);
        server.route("/user/bind/code", this::sendCode);
        server.route("/user/login", params -> login(params, null));
        server.route("/user/bind/login", params -> login(params, params.getAsJsonObject("profile")));
        server.route("/user/logout", params -> {
            byId(params).add("clientId", params.get("clientId"));
            return null;
        });
        server.route("/user/wechat/bind", params -> edit(params, "unionid"));
        server.route("/user/wechat/unbind", this::unbindWechat);
        server.route("/user/update", params -> edit(params, "uname", "uheader", "realName"));
        server.route("/user/company", params -> edit(params, "companyName"));
        server.route("/user/company/add", this::addCompany);
        server.route("/user/idcard", params -> edit(params, "idCard", "cardType"));
        server.route("/user/address", params -> edit(params, "uaddress", "provincePlace", "cityPlace", "districtPlace"));
        server.route("/user/address/add", this::addAddress);
        server.route("/user/expected", this::setExpectedDate);
        server.route("/user/baby/add", params -> saveBaby(params, null));
        server.route("/user/baby/update", this::updateBaby);
        server.route("/recommender/find", params -> server.find("recommenders", "phone", params.get("phone")));
        server.route("/recommender/bind", this::bindRecommender);
    }

    private Object sendCode(JsonObject params) throws StubServer.Refused {
        String phone = params.get("phone").getAsString();
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Refused(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks the code, then logs in the phone's user (made when new), binding the profile if given. */
    private synchronized Object login(JsonObject params, JsonObject profile) throws StubServer.Refused {
        String phone = params.get("phone").getAsString();
        if (!params.get("code").getAsString().equals(server.codes.get(phone))) {
            throw new StubServer.Refused(1, "验证码错误");
        }
        server.codes.remove(phone);
        JsonObject user = server.find("users", "phone", params.get("phone"));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(nextId++));
            user.addProperty("phone", phone);
            user.addProperty("uname", "");
            server.seed.getAsJsonArray("users").add(user);
        }
        if (profile != null) {
            user.add("authUnionid", profile.get("unionid"));
            if (!user.has("uname") || user.get("uname").getAsString().isEmpty()) {
                user.add("uname", profile.get("nickname"));
            }
            if (!user.has("uheader")) {
                user.add("uheader", profile.get("headimgurl"));
            }
        }
        user.addProperty("token", UUID.randomUUID().toString());
        user.add("clientId", params.get("clientId"));
        return user;
    }

    private JsonObject byId(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.find("users", "id", params.get("uid"));
        if (user == null) {
            throw new StubServer.Refused(1, "用户不存在");
        }
        return user;
    }

    /** Sets the user's fields given ("unionid" binds WeChat). */
    private Object edit(JsonObject params, String... fields) throws StubServer.Refused {
        JsonObject user = server.user(params);
        for (String field : fields) {
            if (params.has(field)) {
                user.add(field.equals("unionid") ? "authUnionid" : field, params.get(field));
            }
        }
        return user;
    }

    private Object unbindWechat(JsonObject params) throws StubServer.Refused {
        JsonObject user = byId(params);
        if (!params.get("unionid").equals(user.get("authUnionid"))) {
            throw new StubServer.Refused(1, "该微信未绑定此帐号");
        }
        user.addProperty("authUnionid", "");
        return user;
    }

    private Object addCompany(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        String property = params.get("property").getAsString();
        if (!property.equals("1") && !property.equals("2")) {
            throw new StubServer.Refused(1, "公司性质有误");
        }
        JsonObject company = new JsonObject();
        company.add("companyName", params.get("companyName"));
        company.addProperty("property", property);
        list(user, "companies").add(company);
        user.add("companyName", params.get("companyName"));
        return user;
    }

    private Object addAddress(JsonObject params) throws StubServer.Refused {
        JsonArray addresses = list(server.user(params), "addresses");
        JsonObject address = new JsonObject();
        address.add("name", params.get("name"));
        address.add("doorPlate", params.get("doorPlate"));
        addresses.add(address);
        return addresses.size();
    }

    private Object setExpectedDate(JsonObject params) throws StubServer.Refused {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(params.get("expectedDate").getAsString()));
        if (days < 0 || days > 280) {
            throw new StubServer.Refused(1, "预产期须在今天起280天以内");
        }
        return edit(params, "expectedDate");
    }

    private Object updateBaby(JsonObject params) throws StubServer.Refused {
        JsonElement hospital = server.user(params).get("hospital");
        int id = params.get("babyId").getAsInt();
        if (hospital == null || hospital.getAsJsonObject().get("id").getAsInt() != id) {
            throw new StubServer.Refused(1, "宝宝信息不存在");
        }
        return saveBaby(params, id);
    }

    /** Keeps the baby as the user's, under the given id or a new one. */
    private synchronized Object saveBaby(JsonObject params, Integer id) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject baby = params.getAsJsonObject("baby");
        baby.addProperty("id", id != null ? id : nextId++);
        baby.add("uid", user.get("id"));
        user.add("hospital", baby);
        return user;
    }

    private Object bindRecommender(JsonObject params) throws StubServer.Refused {
        JsonObject user = server.user(params);
        JsonObject recommender = server.find("recommenders", "id", params.get("recommenderId"));
        if (recommender == null || !recommender.get("type").equals(params.get("type"))) {
            throw new StubServer.Refused(1, "推荐人不存在");
        }
        user.add("recommenderId", recommender.get("id"));
        return null;
    }

    private static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }
}
