/*
 * Stand-in for the app's backend server, which cannot be had: a small working replacement on the
 * JDK's HTTP server with its data in memory and the reference lists in stub-seed.json. It answers
 * POST /api/<action> with {status, data, message}, as the app's Api client expects.
 */
package com.quareto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private final HttpServer http;
    JsonObject seed;
    JsonArray users;
    JsonArray posts;
    JsonArray tasks;
    JsonArray rooms;
    final Map<String, byte[]> files = new HashMap<>();
    final TaskDesk desk = new TaskDesk(this);

    /** A refusal that the client shows as the server's message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject reply = new JsonObject();
                try {
                    String action = exchange.getRequestURI().getPath().substring("/api/".length());
                    Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
                    byte[] body = readAll(exchange.getRequestBody());
                    JsonElement data;
                    synchronized (StubServer.this) {
                        if (action.startsWith("upload/")) {
                            data = upload(action, body);
                        } else {
                            params.putAll(query(new String(body, StandardCharsets.UTF_8)));
                            data = answer(action, params);
                        }
                    }
                    reply.addProperty("status", 1);
                    reply.add("data", data);
                } catch (Refused e) {
                    reply.addProperty("status", 0);
                    reply.addProperty("message", e.getMessage());
                }
                if (exchange.getRequestURI().getPath().equals("/api/credit/transfer")) {
                    // this reply's text goes under "mesage", as the transfer screen reads it
                    reply.add("mesage", reply.has("data") ? reply.get("data") : reply.get("message"));
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/pay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The payment service is not rebuilt: every payment stays unpaid.
                Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
                String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>支付</h3><p>金额：" + p.get("amount")
                        + " 元</p><p>支付未完成：本环境不处理付款，余额未变。</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // item pictures: a plain square whose colour follows the file name
                String name = exchange.getRequestURI().getPath();
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics graphics = image.getGraphics();
                graphics.setColor(new java.awt.Color(0x3060A0 + (name.hashCode() & 0x7F7F5F)));
                graphics.fillRect(0, 0, 64, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
            }
        });
        http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] file;
                synchronized (StubServer.this) {
                    file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
            }
        });
        http.start();
    }

    /** Back to the seed data alone. */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        posts = seed.getAsJsonArray("posts");
        tasks = seed.getAsJsonArray("tasks");
        rooms = new JsonArray();
        files.clear();
    }

    /** Test hook: credits a user's balance, as a paid top-up would; the payment page never does. */
    public synchronized void credit(int uid, int amount) {
        desk.credit(uid, amount);
    }

    /** A user's score. */
    public synchronized int score(int uid) {
        return findUser("uid", String.valueOf(uid)).getAsJsonObject("user_credit").get("score_value").getAsInt();
    }

    /** A user's balance, as the wallet shows it. */
    public synchronized String balance(int uid) {
        return findUser("uid", String.valueOf(uid)).get("money").getAsString();
    }

    /** Test hook: what this server holds on a user. */
    public synchronized JsonObject userData(int uid) {
        return findUser("uid", String.valueOf(uid)).deepCopy();
    }

    /** Test hook: the post written last, as this server holds it. */
    public synchronized JsonObject lastPost() {
        return posts.get(posts.size() - 1).getAsJsonObject().deepCopy();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.getUrl());
    }

    JsonElement answer(String action, Map<String, String> p) {
        switch (action) {
            case "user/login": {
                JsonObject user = findUser("phone", p.get("phone"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    throw new Refused("手机号或密码错误");
                }
                return publicUser(user);
            }
            case "user/register":
                return register(p);
            case "dict/regions":
                return dict("regionItems", select("regions", "parent", p.get("parent")));
            case "dict/hospitals": {
                String code = firstNonEmpty(p.get("area"), p.get("city"), p.get("province"));
                JsonArray found = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("hospitals")) {
                    if (e.getAsJsonObject().get("area").getAsString().startsWith(code)) {
                        found.add(e);
                    }
                }
                return dict("dictItems", found);
            }
            case "dict/departments": {
                JsonArray ids = select("hospitals", "hospitalId", p.get("hospitalId")).get(0).getAsJsonObject().getAsJsonArray("departments");
                JsonArray found = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("departments")) {
                    if (ids.contains(e.getAsJsonObject().get("departmentId"))) {
                        found.add(e);
                    }
                }
                return dict("dictItems", found);
            }
            case "dict/good_at":
                return dict("dictItems", select("good_at", "departmentId", p.get("departmentId")));
            case "dict/schools": {
                JsonArray found = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("schools")) {
                    if (e.getAsString().contains(p.get("keyword"))) {
                        JsonObject school = new JsonObject();
                        school.addProperty("name", e.getAsString());
                        found.add(school);
                    }
                }
                return dict("regionItems", found);
            }
            case "user/info": {
                // by uid, or by a key that is a nickname or a uid
                String key = p.get("key");
                JsonObject user = key == null ? user(p) : findUser("uname", key) != null ? findUser("uname", key) : findUser("uid", key);
                if (user == null) {
                    throw new Refused("用户不存在");
                }
                JsonArray list = new JsonArray();
                list.add(publicUser(user));
                return list;
            }
            case "post/list":
                return postList(Integer.parseInt(p.get("weiba_id")), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("count")));
            case "post/create": {
                JsonObject post = new JsonObject();
                post.addProperty("post_id", posts.size() + 1);
                post.addProperty("weiba_id", Integer.parseInt(p.get("weiba_id")));
                post.addProperty("title", p.get("title"));
                post.addProperty("content", p.get("content"));
                post.addProperty("uname", user(p).get("uname").getAsString());
                post.addProperty("ctime", java.time.LocalDateTime.now().toString().substring(0, 16).replace('T', ' '));
                post.addProperty("attach_ids", p.get("attach_ids"));
                posts.add(post);
                return post.get("post_id");
            }
            case "event/days": {
                // the month of the given time (seconds): a JSON text whose keys are its event days
                String month = java.time.Instant.ofEpochSecond(Long.parseLong(p.get("time")))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().substring(0, 8);
                JsonObject days = new JsonObject();
                for (JsonElement e : seed.getAsJsonArray("event_dates")) {
                    if (e.getAsString().startsWith(month)) {
                        days.addProperty(String.valueOf(Integer.parseInt(e.getAsString().substring(8))), 1);
                    }
                }
                return new com.google.gson.JsonPrimitive(days.toString());
            }
            case "dict/service_types":
                return seed.get("service_types");
            case "user/search": {
                JsonArray found = new JsonArray();
                for (JsonElement e : users) {
                    JsonObject user = e.getAsJsonObject();
                    String key = p.get("key");
                    if (!key.isEmpty() && (user.get("uname").getAsString().contains(key) || user.get("phone").getAsString().contains(key))) {
                        found.add(publicUser(user));
                    }
                }
                return found;
            }
            case "user/items": {
                // a user's gifts, medals, photos, videos or tasks (all_medal: everyone's medals), 1-based pages
                String kind = p.get("kind");
                String uid = kind.equals("all_medal") ? "0" : user(p).get("uid").getAsString();
                JsonArray found = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("kind").getAsString().equals(kind) && item.get("uid").getAsString().equals(uid)) {
                        JsonObject copy = item.deepCopy();
                        copy.addProperty("image", getUrl() + item.get("image").getAsString());
                        found.add(copy);
                    }
                }
                int pageSize = Integer.parseInt(p.get("pageSize"));
                int page = Integer.parseInt(p.get("page"));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                    list.add(found.get(i));
                }
                return list;
            }
            case "chat/address":
                // chat goes through this server's rooms (chat/messages, chat/send); there is no separate socket service
                return new com.google.gson.JsonPrimitive(getUrl() + "/api/chat");
            case "chat/single": {
                JsonObject me = user(p);
                JsonObject other = findUser("uid", p.get("toUid"));
                if (other == null || other == me) {
                    throw new Refused("不能与该用户聊天");
                }
                for (JsonElement e : rooms) {
                    JsonArray members = e.getAsJsonObject().getAsJsonArray("members");
                    if (members.contains(me.get("uid")) && members.contains(other.get("uid"))) {
                        return e.getAsJsonObject().get("room_id");
                    }
                }
                JsonObject room = new JsonObject();
                room.addProperty("room_id", rooms.size() + 1);
                room.add("messages", new JsonArray());
                JsonArray members = new JsonArray();
                members.add(me.get("uid"));
                members.add(other.get("uid"));
                room.add("members", members);
                rooms.add(room);
                return room.get("room_id");
            }
            case "chat/rooms": {
                JsonObject me = user(p);
                JsonArray others = new JsonArray();
                for (JsonElement e : rooms) {
                    JsonArray members = e.getAsJsonObject().getAsJsonArray("members");
                    if (members.contains(me.get("uid"))) {
                        for (JsonElement uid : members) {
                            if (!uid.equals(me.get("uid"))) {
                                others.add(publicUser(findUser("uid", uid.getAsString())));
                            }
                        }
                    }
                }
                return others;
            }
            case "chat/messages":
                return room(p).getAsJsonArray("messages");
            case "chat/send": {
                JsonObject room = room(p);
                if (p.getOrDefault("content", "").isEmpty()) {
                    throw new Refused("请输入内容");
                }
                JsonObject me = user(p);
                JsonObject message = new JsonObject();
                message.add("uid", me.get("uid"));
                message.add("uname", me.get("uname"));
                message.addProperty("content", p.get("content"));
                message.addProperty("ctime", TaskDesk.now());
                room.getAsJsonArray("messages").add(message);
                return new com.google.gson.JsonPrimitive("发送成功");
            }
            case "dict/task_tags":
            case "dict/task_types":
            case "dict/skill_tags":
            case "dict/department_options":
                return seed.get(action.substring("dict/".length()));
            case "settled/info":
                return settledInfo(user(p));
            case "settled/real_name":
                return review(user(p), "nameStatus", "realName", p, "name", "phone", "idCard");
            case "settled/doctor":
                return review(user(p), "doctorStatus", "doctorCertify", p, "trueName", "cardId", "cardFront", "cardBack",
                        "doctorCertify", "workNameUrl", "provinceIds", "hospitalName", "departmentName", "professional");
            case "settled/bank":
                return review(user(p), "bankStatus", "bankInfo", p, "trueName", "bankId", "cardId", "front", "back");
            default: {
                JsonElement answer = desk.answer(action, p);
                if (answer == null) {
                    throw new Refused("未知接口 " + action);
                }
                return answer;
            }
        }
    }

    /** The request's chat room, which the requesting user must be in. */
    JsonObject room(Map<String, String> p) {
        JsonObject me = user(p);
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("room_id").getAsString().equals(p.get("room_id")) && room.getAsJsonArray("members").contains(me.get("uid"))) {
                return room;
            }
        }
        throw new Refused("会话不存在");
    }

    /** The seed list's entries whose key has the value. */
    JsonArray select(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject dict(String key, JsonArray items) {
        JsonObject result = new JsonObject();
        result.add(key, items);
        return result;
    }

    static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        throw new Refused("请先选择地区");
    }

    /** A new account: the phone must be free; the SMS code is taken as given. */
    JsonElement register(Map<String, String> p) {
        if (p.get("phone") == null || p.get("phone").isEmpty() || p.get("password") == null || p.get("password").isEmpty()
                || p.get("username") == null || p.get("username").isEmpty()) {
            throw new Refused("注册资料不完整");
        }
        if (findUser("phone", p.get("phone")) != null) {
            throw new Refused("该手机号已注册");
        }
        int uid = 0;
        for (JsonElement e : users) {
            uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("uname", p.get("username"));
        user.addProperty("phone", p.get("phone"));
        user.addProperty("password", p.get("password"));
        user.addProperty("avatar", p.get("avatarUrl"));
        for (String key : new String[]{"sex", "location", "intro", "province", "city", "area", "edu_end", "hos_id"}) {
            user.addProperty(key, p.get(key));
        }
        user.addProperty("settled_status", 0);
        user.addProperty("account_type", 0);
        user.addProperty("account", "");
        JsonObject credit = new JsonObject();
        credit.addProperty("score_value", "0");
        user.add("user_credit", credit);
        user.addProperty("money", 0);
        users.add(user);
        return user.get("uid");
    }

    /**
     * Stores a submission and, standing in for the back office, reviews it at once: approved (1)
     * when every required field is filled and an ID number has 18 characters, else in review (0).
     */
    JsonElement review(JsonObject user, String statusKey, String storeKey, Map<String, String> p, String... required) {
        JsonObject submission = new JsonObject();
        boolean complete = true;
        for (Map.Entry<String, String> field : p.entrySet()) {
            submission.addProperty(field.getKey(), field.getValue());
        }
        for (String key : required) {
            String value = p.get(key);
            complete &= value != null && !value.isEmpty() && !value.equals("0")
                    && (!(key.equals("cardId") || key.equals("idCard")) || value.length() == 18);
        }
        user.add(storeKey, submission);
        user.addProperty(statusKey, complete ? 1 : 0);
        return new com.google.gson.JsonPrimitive(complete ? "认证已通过" : "已提交，等待审核");
    }

    /** Settled in once the doctor certification is approved. */
    boolean settled(JsonObject user) {
        return settledInfo(user).get("status").getAsInt() == 1;
    }

    JsonObject settledInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        int doctor = user.has("doctorStatus") ? user.get("doctorStatus").getAsInt() : 4;
        info.addProperty("nameStatus", user.has("nameStatus") ? user.get("nameStatus").getAsInt() : 4);
        info.addProperty("doctorStatus", doctor);
        info.addProperty("status", doctor == 1 ? 1 : 0);
        return info;
    }

    JsonObject findUser(String key, String value) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The user named by the request's uid. */
    JsonObject user(Map<String, String> p) {
        JsonObject user = findUser("uid", p.get("uid"));
        if (user == null) {
            throw new Refused("用户不存在");
        }
        return user;
    }

    /** What others may see of a user: no password or records; settled_status follows the certification. */
    JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("records");
        copy.addProperty("settled_status", settled(user) ? 1 : 0);
        return copy;
    }

    /** One page (0-based) of a forum's posts, newest first. */
    JsonArray postList(int weibaId, int page, int count) {
        JsonArray all = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).getAsJsonObject().get("weiba_id").getAsInt() == weibaId) {
                all.add(posts.get(i));
            }
        }
        JsonArray result = new JsonArray();
        for (int i = page * count; i < Math.min(all.size(), (page + 1) * count); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    JsonElement upload(String action, byte[] body) {
        String id = String.valueOf(files.size() + 1);
        files.put(id, body);
        if (action.equals("upload/avatar")) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("picurl", getUrl() + "/files/" + id);
            avatar.addProperty("picwidth", 100);
            avatar.addProperty("picheight", 100);
            return avatar;
        }
        JsonObject attach = new JsonObject();
        attach.addProperty("attach_id", id);
        JsonArray list = new JsonArray();
        list.add(attach);
        return list;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

}
