/*
 * Part of the backend stand-in (see StubServer): tasks through their states, participations,
 * balances and money records.
 */
package com.quareto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers the task, money and credit actions that StubServer.answer passes on, and returns null
 * for any other action so that the server refuses it. A task's "state" runs from release
 * (_nobounty or _reward) through pay (_reward), choose (_working) and operate (_handover, then
 * _acceptance) to settle (_finish); _invalid and _appeals branch off that path. Balances change
 * only through charge and pay. Both round to the fen and append a record to the user. The task
 * list belongs to StubServer and is read through all(), and calls arrive under the server's lock.
 */
class TaskDesk {

    /** Share of a bounty the platform keeps at settlement; a chosen donation is a further 10%. */
    static final double COMMISSION = 0.05;
    static final double DONATION = 0.10;

    private final StubServer server;
    /** Counts releases and refreshes, so the newest order can tell apart tasks of the same minute. */
    private int fresh;

    TaskDesk(StubServer server) {
        this.server = server;
    }

    /** The answer to an action of this desk, or null when the action is not one of its own. */
    JsonElement answer(String action, Map<String, String> p) {
        switch (action) {
            case "task/release":
                return release(p);
            case "task/pay": {
                JsonObject task = ownTask(p);
                if (!state(task).equals("_nobounty")) {
                    throw new StubServer.Refused("任务已付款");
                }
                charge(server.user(p), money(task), "发布任务");
                task.addProperty("state", "_reward");
                return new JsonPrimitive("支付成功");
            }
            case "task/list":
                return page(open(p), p, "total", "tasks");
            case "task/released": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject task : all()) {
                    if (task.get("uid").getAsString().equals(p.get("uid"))) {
                        mine.add(0, task);
                    }
                }
                return page(mine, p, "total", "tasks");
            }
            case "task/joined":
                return joined(p);
            case "task/apply":
                return apply(p);
            case "task/choose":
                return choose(p);
            case "task/operate":
                return operate(p);
            case "task/delete": {
                JsonObject task = ownTask(p);
                String state = state(task);
                if (state.equals("_working") || state.equals("_handover") || state.equals("_acceptance") || state.equals("_appeals")) {
                    throw new StubServer.Refused("任务进行中，不能删除");
                }
                refundIfPaid(task, "删除任务退款");
                server.tasks.remove(task);
                return new JsonPrimitive("删除成功");
            }
            case "task/add_money": {
                JsonObject task = ownTask(p);
                if (!state(task).equals("_reward") && !state(task).equals("_working")) {
                    throw new StubServer.Refused("当前状态不能追加赏金");
                }
                int amount = amount(p.get("money"));
                charge(server.user(p), amount, "追加赏金");
                task.addProperty("money", String.valueOf(money(task) + amount));
                return new JsonPrimitive("追加成功");
            }
            case "task/settle":
                return settle(p);
            case "task/appeal":
            case "task/message": {
                JsonObject task = task(p.get("jobId"));
                if (p.getOrDefault("content", "").isEmpty()) {
                    throw new StubServer.Refused("请填写内容");
                }
                JsonObject note = new JsonObject();
                for (String key : new String[]{"uid", "role", "content", "attachIds"}) {
                    note.addProperty(key, p.get(key));
                }
                String list = action.equals("task/appeal") ? "appeals" : "messages";
                if (!task.has(list)) {
                    task.add(list, new JsonArray());
                }
                task.getAsJsonArray(list).add(note);
                if (action.equals("task/appeal")) {
                    task.addProperty("state", "_appeals");
                }
                return new JsonPrimitive("提交成功");
            }
            case "money/balance":
                return server.user(p).get("money");
            case "money/records":
                return records(server.user(p), Integer.parseInt(p.get("pageSize")), Integer.parseInt(p.get("page")));
            case "money/withdraw":
                if (p.getOrDefault("bank", "").isEmpty() || p.getOrDefault("cardNo", "").isEmpty() || p.getOrDefault("holder", "").isEmpty()) {
                    throw new StubServer.Refused("请填写银行卡信息");
                }
                charge(server.user(p), fen(p.get("amount")), "提现");
                return new JsonPrimitive("提现申请已提交");
            case "credit/transfer": {
                JsonObject from = server.user(p);
                JsonObject to = server.findUser("uid", p.get("toUid"));
                if (to == null || to == from) {
                    throw new StubServer.Refused("请选择接收人");
                }
                int count = amount(p.get("count"));
                int score = from.getAsJsonObject("user_credit").get("score_value").getAsInt();
                if (count <= 0 || count > score) {
                    throw new StubServer.Refused("积分不足");
                }
                from.getAsJsonObject("user_credit").addProperty("score_value", String.valueOf(score - count));
                int other = to.getAsJsonObject("user_credit").get("score_value").getAsInt();
                to.getAsJsonObject("user_credit").addProperty("score_value", String.valueOf(other + count));
                return new JsonPrimitive("转账成功");
            }
            case "money/donate":
                charge(server.user(p), amount(p.get("amount")), "捐赠");
                return new JsonPrimitive("捐赠成功");
            default:
                return null;
        }
    }

    /** Test hook: puts money into a user's balance, as a paid top-up would. */
    void credit(int uid, int amount) {
        pay(server.findUser("uid", String.valueOf(uid)), amount, "充值");
    }

    private JsonElement release(Map<String, String> p) {
        JsonObject user = server.user(p);
        if (p.getOrDefault("title", "").isEmpty()) {
            throw new StubServer.Refused("请先填写任务标题");
        }
        boolean paid = "0".equals(p.get("payMode"));
        int bounty = paid ? amount(p.get("bounty")) : 0;
        int id = 0;
        for (JsonObject task : all()) {
            id = Math.max(id, Integer.parseInt(task.get("id").getAsString()));
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", String.valueOf(id + 1));
        task.addProperty("title", p.get("title"));
        task.addProperty("taskType", p.get("taskType"));
        task.addProperty("serviceTypes", p.get("taskTypes"));
        task.addProperty("department", serviceNames(p.get("taskTypes")));
        task.addProperty("desc", p.get("desc"));
        task.addProperty("detail", p.get("desc"));
        task.addProperty("tag", tagName(p.get("level")));
        task.addProperty("phone", p.get("phone"));
        task.addProperty("contactName", p.get("contactName"));
        task.addProperty("idCard", p.get("idCard"));
        task.addProperty("images", p.get("images"));
        task.addProperty("payMode", p.get("payMode"));
        task.addProperty("money", String.valueOf(bounty));
        task.addProperty("reward", String.valueOf(bounty));
        task.addProperty("state", paid ? "_nobounty" : "_reward");
        task.addProperty("status", 0);
        String now = now();
        task.addProperty("createTime", now);
        task.addProperty("fresh", ++fresh);
        task.addProperty("startTime", now.substring(0, 10));
        task.addProperty("endTime", p.get("endTime"));
        task.addProperty("province", regionName(p.get("province")));
        task.addProperty("city", regionName(p.get("city")));
        task.addProperty("district", regionName(p.get("area")));
        task.addProperty("uid", user.get("uid").getAsString());
        task.addProperty("releaseId", user.get("uid").getAsInt());
        task.addProperty("publisher", user.get("uname").getAsString());
        task.addProperty("attrTop", 0);
        task.addProperty("attrRecomm", 0);
        task.addProperty("joinCount", 0);
        task.add("doJobUsers", new JsonArray());
        server.tasks.add(task);
        return task.get("id");
    }

    /** The recruiting tasks, filtered by sub-category and price range ("min-max", max may be "max"), then sorted. */
    private List<JsonObject> open(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        String category = p.getOrDefault("categoryId", "");
        String price = p.getOrDefault("priceRange", "");
        for (JsonObject task : all()) {
            if (!state(task).equals("_reward")) {
                continue;
            }
            if (!category.isEmpty() && !("," + task.get("serviceTypes").getAsString() + ",").contains("," + category + ",")) {
                continue;
            }
            if (!price.isEmpty()) {
                String[] range = price.split("-");
                int money = money(task);
                if (money < Integer.parseInt(range[0]) || (!range[1].equals("max") && money > Integer.parseInt(range[1]))) {
                    continue;
                }
            }
            found.add(task);
        }
        // Pinned tasks (置顶) come first in every order; each sort puts the highest first: the
        // recommended, the newest or just refreshed, the largest bounty.
        String[] sort = p.getOrDefault("sortOrder", "").split("\\|");
        final String field = sort[0].equals("bounty") ? "money" : sort[0].equals("createTime") ? "fresh" : sort[0];
        found.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int top = Integer.compare(b.get("attrTop").getAsInt(), a.get("attrTop").getAsInt());
                return top != 0 || !a.has(field) ? top : Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble());
            }
        });
        return found;
    }

    /** One 1-based page, with the page count under totalKey and the rows under listKey. */
    private static JsonObject page(List<JsonObject> found, Map<String, String> p, String totalKey, String listKey) {
        int pageSize = Integer.parseInt(p.get("pageSize"));
        int page = Integer.parseInt(p.get("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty(totalKey, (found.size() + pageSize - 1) / pageSize);
        result.add(listKey, list);
        return result;
    }

    private JsonElement apply(Map<String, String> p) {
        JsonObject user = server.user(p);
        JsonObject task = task(p.get("jobId"));
        if (p.getOrDefault("reason", "").isEmpty()) {
            throw new StubServer.Refused("请填写应征理由");
        }
        if (!server.settled(user)) {
            throw new StubServer.Refused("请先入驻");
        }
        if (task.get("uid").getAsString().equals(user.get("uid").getAsString())) {
            throw new StubServer.Refused("不能应征自己的任务");
        }
        if (!state(task).equals("_reward")) {
            throw new StubServer.Refused("任务不在应征中");
        }
        if (candidate(task, user.get("uid").getAsString()) != null) {
            throw new StubServer.Refused("您已应征过该任务");
        }
        JsonObject candidate = new JsonObject();
        candidate.addProperty("userId", user.get("uid").getAsString());
        candidate.addProperty("nickname", user.get("uname").getAsString());
        candidate.add("avatar", user.get("avatar"));
        candidate.addProperty("reason", p.get("reason"));
        candidate.addProperty("tag", task.get("tag").getAsString());
        candidate.addProperty("status", "_reward");
        candidate.addProperty("applyTime", now());
        task.getAsJsonArray("doJobUsers").add(candidate);
        task.addProperty("joinCount", task.getAsJsonArray("doJobUsers").size());
        return new JsonPrimitive("应征成功");
    }

    private JsonElement choose(Map<String, String> p) {
        JsonObject task = task(p.get("jobId"));
        if (!state(task).equals("_reward")) {
            throw new StubServer.Refused("任务不在应征中");
        }
        if (candidate(task, p.get("userId")) == null) {
            throw new StubServer.Refused("该用户未应征");
        }
        for (JsonElement e : task.getAsJsonArray("doJobUsers")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("status", c.get("userId").getAsString().equals(p.get("userId")) ? "_bidding" : "_losebid");
        }
        task.addProperty("state", "_working");
        return new JsonPrimitive("选择成功");
    }

    private JsonElement operate(Map<String, String> p) {
        JsonObject task = task(p.get("jobId"));
        String op = p.get("operation");
        switch (op) {
            case "_handover":
                require(task, "_working");
                task.addProperty("state", "_handover");
                break;
            case "_acceptance":
                if (!task.get("uid").getAsString().equals(p.get("uid"))) {
                    throw new StubServer.Refused("只有发布人可以验收");
                }
                require(task, "_handover");
                task.addProperty("state", "_acceptance");
                break;
            default: {
                ownTask(p);
                require(task, "_reward");
                if (op.equals("_refresh")) {
                    task.addProperty("createTime", now());
                    task.addProperty("fresh", ++fresh);
                } else if (op.equals("_top")) {
                    task.addProperty("attrTop", 1);
                } else if (op.equals("_recomm")) {
                    task.addProperty("attrRecomm", 1);
                } else if (op.equals("_invalid")) {
                    refundIfPaid(task, "取消任务退款");
                    task.addProperty("state", "_invalid");
                } else {
                    throw new StubServer.Refused("未知操作 " + op);
                }
            }
        }
        return new JsonPrimitive("操作成功");
    }

    /** The chosen participant collects the accepted task's bounty less commission, and the donation when chosen. */
    private JsonElement settle(Map<String, String> p) {
        JsonObject task = task(p.get("cloudtaskId"));
        require(task, "_acceptance");
        JsonObject chosen = candidate(task, p.get("bountyId"));
        if (chosen == null || !chosen.get("status").getAsString().equals("_bidding")) {
            throw new StubServer.Refused("您不是该任务的中标人");
        }
        JsonObject user = server.findUser("uid", p.get("bountyId"));
        int money = money(task);
        pay(user, money * (1 - COMMISSION), "任务收入");
        if ("1".equals(p.get("donate"))) {
            charge(user, money * DONATION, "捐赠");
        }
        task.addProperty("state", "_finish");
        return new JsonPrimitive("结算成功");
    }

    /** The user's participations as a TaskCanYuBean, newest first. */
    private JsonObject joined(Map<String, String> p) {
        String uid = server.user(p).get("uid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject task : all()) {
            JsonObject c = candidate(task, uid);
            if (c == null) {
                continue;
            }
            String state = state(task);
            String status = c.get("status").getAsString();
            if (state.equals("_invalid")) {
                status = "_invalid";
            } else if (status.equals("_bidding") && !state.equals("_working")) {
                status = state;
            }
            JsonObject publisher = server.findUser("uid", task.get("uid").getAsString());
            JsonObject row = new JsonObject();
            int id = Integer.parseInt(task.get("id").getAsString());
            row.addProperty("id", id);
            row.addProperty("taskId", id);
            row.addProperty("jobId", id);
            row.addProperty("cloudtaskId", id);
            row.addProperty("bountyId", Integer.parseInt(uid));
            row.addProperty("payMode", Integer.parseInt(task.get("payMode").getAsString()));
            row.add("type", task.get("taskType"));
            row.addProperty("status", status);
            row.addProperty("taskNo", String.format("T%06d", id));
            for (String key : new String[]{"title", "detail", "startTime", "endTime", "createTime", "money", "department", "province", "city", "district", "uid"}) {
                row.add(key, task.get(key));
            }
            row.add("userName", task.get("publisher"));
            JsonObject avatar = new JsonObject();
            avatar.add("url", publisher.get("avatar"));
            JsonObject info = new JsonObject();
            info.add("avatar", avatar);
            row.add("userInfo", info);
            mine.add(0, row);
        }
        return page(mine, p, "totalPages", "data");
    }

    /** A page (1-based) of the user's money records, newest first. */
    private static JsonObject records(JsonObject user, int pageSize, int page) {
        JsonArray all = user.has("records") ? user.getAsJsonArray("records") : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            list.add(all.get(all.size() - 1 - i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        result.add("list", list);
        return result;
    }

    /** Takes a positive amount out of the balance, which must cover it, with a record. */
    void charge(JsonObject user, double amount, String type) {
        if (amount <= 0) {
            throw new StubServer.Refused("金额必须大于0");
        }
        if (user.get("money").getAsBigDecimal().compareTo(rounded(amount)) < 0) {
            throw new StubServer.Refused("余额不足");
        }
        move(user, -amount, type);
    }

    void pay(JsonObject user, double amount, String type) {
        move(user, amount, type);
    }

    /** Balances and records are kept to the fen, written without trailing zeros (316.35, 190). */
    private static void move(JsonObject user, double amount, String type) {
        BigDecimal fen = rounded(amount);
        user.add("money", yuan(user.get("money").getAsBigDecimal().add(fen)));
        if (!user.has("records")) {
            user.add("records", new JsonArray());
        }
        JsonObject record = new JsonObject();
        record.add("amount", yuan(fen));
        record.addProperty("type", type);
        record.addProperty("time", now());
        user.getAsJsonArray("records").add(record);
    }

    private static BigDecimal rounded(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonPrimitive yuan(BigDecimal value) {
        return new JsonPrimitive(new BigDecimal(value.stripTrailingZeros().toPlainString()));
    }

    private void refundIfPaid(JsonObject task, String type) {
        if (state(task).equals("_reward") && money(task) > 0) {
            pay(server.findUser("uid", task.get("uid").getAsString()), money(task), type);
        }
    }

    private static int amount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Refused("请输入正确的金额");
        }
    }

    /** An amount in yuan to the fen, as a whole-balance withdrawal sends it. */
    private static double fen(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2).doubleValue();
        } catch (RuntimeException e) {
            throw new StubServer.Refused("请输入正确的金额");
        }
    }

    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.tasks) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject task(String id) {
        for (JsonObject task : all()) {
            if (task.get("id").getAsString().equals(id)) {
                return task;
            }
        }
        throw new StubServer.Refused("任务不存在");
    }

    /** The request's task, which must be the requesting user's own. */
    private JsonObject ownTask(Map<String, String> p) {
        JsonObject task = task(p.get("jobId"));
        if (!task.get("uid").getAsString().equals(p.get("uid"))) {
            throw new StubServer.Refused("只能操作自己发布的任务");
        }
        return task;
    }

    private static JsonObject candidate(JsonObject task, String uid) {
        for (JsonElement e : task.getAsJsonArray("doJobUsers")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String state(JsonObject task) {
        return task.get("state").getAsString();
    }

    private static void require(JsonObject task, String state) {
        if (!state(task).equals(state)) {
            throw new StubServer.Refused("任务当前状态不能执行该操作");
        }
    }

    private static int money(JsonObject task) {
        return Integer.parseInt(task.get("money").getAsString());
    }

    private String serviceNames(String ids) {
        StringBuilder names = new StringBuilder();
        for (JsonElement type : server.seed.getAsJsonObject("service_types").getAsJsonObject("data").getAsJsonArray("children")) {
            for (JsonElement sub : type.getAsJsonObject().getAsJsonArray("children")) {
                if (ids != null && ("," + ids + ",").contains("," + sub.getAsJsonObject().get("id").getAsString() + ",")) {
                    names.append(names.length() > 0 ? "," : "").append(sub.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names.toString();
    }

    private String tagName(String id) {
        for (JsonElement tag : server.seed.getAsJsonObject("task_tags").getAsJsonArray("items")) {
            if (tag.getAsJsonObject().get("id").getAsString().equals(id)) {
                return tag.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private String regionName(String id) {
        JsonArray found = server.select("regions", "id", id);
        return found.size() > 0 ? found.get(0).getAsJsonObject().get("name").getAsString() : "";
    }

    static String now() {
        return LocalDateTime.now().toString().substring(0, 16).replace('T', ' ');
    }
}
