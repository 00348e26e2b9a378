/*
 * Sends form-encoded or raw-byte POST requests to the server and turns its JSON replies into
 * beans. The synchronous helpers post and upload return the reply text. request runs post on a
 * shared thread pool, checks status, converts data with Gson and hands the outcome to the callback
 * on the main looper. The nested classes only pick an endpoint name, a result type and the
 * name/value pairs, so every async call takes this same path. Actions are resolved against getHost
 * unless they are already absolute http URLs, which the chat message calls depend on.
 */
package com.quareto.sociax.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangenBean.MoneyDetailBean;
import com.quareto.sociax.t4.android.biangenBean.OptionListBean;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.android.biangenBean.SettledInfoBean;
import com.quareto.sociax.t4.android.biangenBean.TagListBean;
import com.quareto.sociax.t4.android.biangenBean.TaskCanYuBean;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.login.DictResponse;
import com.quareto.sociax.t4.model.ModelDailyOrMainTask;
import com.quareto.sociax.t4.model.ModelItem;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelRegister;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.tschat.chat.ChatMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器接口：HTTP 请求在后台线程执行，JSON 转成 bean 后在主线程回调；
 * 服务器返回 {status, data, message}，status 为 1 时成功，否则 message 交给 onError
 */
public class Api {

    /**
     * Shared by all threads; a Gson instance can be used concurrently, so register, convert and
     * getMainTasks all use this one.
     */
    private static final Gson GSON = new Gson();
    /**
     * Cached pool: each pending call gets an idle or new thread, so concurrent requests run in
     * parallel rather than queuing behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 服务器地址：字符串资源 server_url，系统属性 quareto.server 可以覆盖
     */
    public static String getHost() {
        // When the property is set in the process it takes precedence; otherwise the application's
        // server_url resource is used.
        String host = System.getProperty("quareto.server");
        return host != null ? host : Quareto.getApp().getString(R.string.server_url);
    }

    /**
     * 同步 POST，参数为名、值交替（空值发空串）；返回服务器的 JSON 原文
     */
    static String post(String action, Object... params) throws ApiException {
        // Builds name=value pairs joined by &, so ("uid", 5, "info", null) gives uid=5&info=. Only
        // values are URL-encoded, so names must already be form-safe.
        StringBuilder body = new StringBuilder();
        try {
            // The i + 1 < length test stops before a trailing name that has no value, so with an
            // odd argument count the last item is dropped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : String.valueOf(params[i + 1]), "UTF-8"));
            }
            return send(action, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            // Network and encoding failures become an ApiException that carries only the message,
            // which request later hands to onError.
            throw new ApiException(e.getMessage());
        }
    }

    /** action 为接口名，或完整的地址（如聊天服务的地址） */
    private static String send(String action, String contentType, byte[] body) throws IOException {
        // A name such as task/list becomes getHost() + /api/task/list; a string that starts with
        // http, such as a chat address, is used unchanged.
        HttpURLConnection conn = (HttpURLConnection) new URL(action.startsWith("http") ? action : getHost() + "/api/" + action).openConnection();
        // Connecting times out after 10 s and each read after 20 s; either raises an IOException,
        // which callers turn into ApiException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        // The body has to be written before getResponseCode, because asking for the response code
        // sends the request and the output stream can no longer be written after that.
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
        // For codes of 400 and above the error stream is read, so an error body still comes back
        // as text and request can parse its status and message.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        try {
            return new String(readAll(in), "UTF-8");
        } finally {
            // The stream is closed and the connection dropped even when reading fails.
            in.close();
            conn.disconnect();
        }
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks until read returns -1; both response
     * bodies and upload files pass through here, so file size is limited by available memory.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * 上传文件，返回服务器的 JSON 原文
     */
    static String upload(String action, File file) throws ApiException {
        // The file is read fully before sending, and its name goes in the query string; a file
        // named a b.jpg gives upload/image?name=a+b.jpg.
        try {
            InputStream in = new FileInputStream(file);
            try {
                return send(action + "?name=" + URLEncoder.encode(file.getName(), "UTF-8"), "application/octet-stream", readAll(in));
            } finally {
                // The file stream is closed whether or not the send succeeds; an IOException from
                // opening, reading or sending becomes an ApiException.
                in.close();
            }
        } catch (IOException e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * 异步请求：data 按 type 转换（String 时为原文），结果在主线程交给 callback
     */
    static void request(final Type type, final ApiCallback callback, final String action, final Object... params) {
        // The network call and JSON parsing run on the pool thread; only the callback is posted to
        // the main thread, so callbacks may touch views.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                boolean ok = false;
                try {
                    // A reply that is not a JSON object, or that lacks status, throws a
                    // RuntimeException; it is caught below and reported like a network failure.
                    JsonObject json = JsonParser.parseString(post(action, params)).getAsJsonObject();
                    ok = json.get("status").getAsInt() == 1;
                    // On success data is converted to type; otherwise the message text is the
                    // payload, so {status:0, message:"x"} leads to onError("x").
                    result = ok ? convert(json.get("data"), type) : json.get("message").getAsString();
                } catch (ApiException | RuntimeException e) {
                    // Any failure replaces result with the exception message, which may be null.
                    result = e.getMessage();
                }
                final Object data = result;
                final boolean success = ok;
                // A Handler bound to the main looper is created for each call; the posted Runnable
                // runs after the main thread's current work.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(data);
                        } else {
                            callback.onError(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * For String results, a missing or JSON-null data gives "", a primitive gives its text (5
     * becomes "5"), and an object or array gives its JSON text. Every other type goes through
     * Gson, which yields null for a null element.
     */
    static Object convert(JsonElement data, Type type) {
        if (type == String.class) {
            return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return GSON.fromJson(data, type);
    }

    /**
     * Builds the runtime type ListData<item>, so Gson fills a ListData with item instances instead
     * of generic maps.
     */
    static Type listOf(Class<?> item) {
        return TypeToken.getParameterized(ListData.class, item).getType();
    }

    /** 上传图片，返回 {status, data:[{attach_id}]} */
    public Object uploadImage(Bitmap bitmap, File file) throws ApiException {
        // Synchronous; only the file is sent, and the raw JSON reply text is returned for the
        // caller to parse.
        return upload("upload/image", file);
    }

    /** 注册，返回 {status, message} */
    public Object register(ModelRegister register) throws ApiException {
        // Serializes the model with Gson and posts each top-level property as a name/value pair.
        // Properties Gson omits, such as nulls, are not sent, and each value must be a primitive
        // because getAsString throws for objects and arrays.
        List<Object> params = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(register).getAsJsonObject().entrySet()) {
            params.add(field.getKey());
            params.add(field.getValue().getAsString());
        }
        return post("user/register", params.toArray());
    }

    /** 积分转账，返回 {status, mesage} */
    public Object transferScore(int uid, int count, String info) throws ApiException {
        // The sender is the current user from Quareto and uid is the receiver; the call runs
        // synchronously and returns the raw reply.
        return post("credit/transfer", "uid", Quareto.getCurrentUser().getUid(), "toUid", uid, "count", count, "info", info);
    }

    /** 当前用户的主线任务 */
    public ArrayList<ModelDailyOrMainTask> getMainTasks() throws ApiException {
        // Synchronous; asks for page 1 with a page size of 100, so at most 100 main tasks come
        // back.
        JsonObject json = JsonParser.parseString(post("user/items", "kind", "main_task", "uid",
                Quareto.getCurrentUser().getUid(), "pageSize", 100, "page", 1)).getAsJsonObject();
        // data is read as a plain ArrayList of ModelDailyOrMainTask, not wrapped in ListData as
        // the async list calls are.
        return GSON.fromJson(json.get("data"), TypeToken.getParameterized(ArrayList.class, ModelDailyOrMainTask.class).getType());
    }

    /** 用户资料，结果为只含这个用户的列表 */
    public void getUserInfo(ModelUser user, ApiCallback callback) {
        // Delegates to UserInfoApi.loadUserInfo, which queries user/info by the user's uid.
        new UserInfoApi().loadUserInfo(user, callback);
    }

    /** 当月有活动的日子：data 是以日为键的 JSON 文本 */
    public void getEventDays(String userId, String appKey, String timeSec, String sign, ApiCallback callback) {
        // Only timeSec is posted, under the name time; since the type is String, the callback
        // receives data as raw JSON text.
        request(String.class, callback, "event/days", "time", timeSec);
    }

    /** 上传头像，返回 {status, data:{picurl, picwidth, picheight}} */
    public Object uploadAvatar(Bitmap bitmap, File file) throws ApiException {
        // Same synchronous upload path as uploadImage, but sent to upload/avatar; returns the raw
        // reply text.
        return upload("upload/avatar", file);
    }

    /**
     * Async calls for login, dictionaries, tasks, money and certification. Each one builds the
     * form fields for one endpoint and leaves threading and parsing to request.
     */
    public static class DepartmentListApi {

        public void login(String phone, String password, ApiCallback callback) {
            // On success the callback receives the ModelUser parsed from data.
            request(ModelUser.class, callback, "user/login", "phone", phone, "password", password);
        }

        public void getRegions(String parentId, ApiCallback callback) {
            // parentId is posted as parent, and the reply's data is parsed as DictResponse.
            request(DictResponse.class, callback, "dict/regions", "parent", parentId);
        }

        public void getHospitalList(String province, String city, String area, String a, String b, String c, ApiCallback callback) throws ApiException {
            // Only province, city and area are posted; the reply is parsed as DictResponse.
            request(DictResponse.class, callback, "dict/hospitals", "province", province, "city", city, "area", area);
        }

        public void getDepartmentList(String province, String city, String area, String hospitalId, String a, String b, ApiCallback callback) throws ApiException {
            request(DictResponse.class, callback, "dict/departments", "hospitalId", hospitalId);
        }

        public void getGoodAtList(String province, String city, String area, String hospitalId, String departmentId, String a, ApiCallback callback) throws ApiException {
            request(DictResponse.class, callback, "dict/good_at", "departmentId", departmentId);
        }

        public void searchSchool(String keyword, ApiCallback callback) throws ApiException {
            request(DictResponse.class, callback, "dict/schools", "keyword", keyword);
        }

        public void requestList(ApiCallback callback) throws ApiException {
            request(OptionListBean.class, callback, "dict/department_options");
        }

        public void getServiceTypes(ApiCallback callback) throws ApiException {
            request(ServiceTypeBean.class, callback, "dict/service_types");
        }

        public void getSkillTags(ApiCallback callback) throws ApiException {
            request(TagListBean.class, callback, "dict/skill_tags");
        }

        public void loadTaskTags(ApiCallback callback) throws ApiException {
            request(TagListBean.class, callback, "dict/task_tags");
        }

        public void loadTaskTypes(ApiCallback callback) throws ApiException {
            request(OptionListBean.class, callback, "dict/task_types");
        }

        /** 任务大厅：筛选、排序，页从 1 开始 */
        public void getTaskList(int pageSize, int page, String uid, String status, String categoryId, String priceRange,
                                String sortOrder, ApiCallback callback) throws ApiException {
            // This overload posts to task/list. The other two getTaskList overloads are told apart
            // by their parameter lists and go to task/released and task/joined.
            request(TaskListBean.class, callback, "task/list", "pageSize", pageSize, "page", page, "uid", uid,
                    "status", status, "categoryId", categoryId, "priceRange", priceRange, "sortOrder", sortOrder);
        }

        /** 我发布的任务 */
        public void getTaskList(int pageSize, int page, String status, String keyword, int uid, ApiCallback callback) throws ApiException {
            request(TaskListBean.class, callback, "task/released", "pageSize", pageSize, "page", page, "status", status, "keyword", keyword, "uid", uid);
        }

        /** 我参与的任务 */
        public void getTaskList(int pageSize, int page, int uid, ApiCallback callback) throws ApiException {
            // Unlike the other overloads, data here is parsed as TaskCanYuBean.
            request(TaskCanYuBean.class, callback, "task/joined", "pageSize", pageSize, "page", page, "uid", uid);
        }

        /** 发布任务，返回新任务的 id */
        public void releaseTask(String idCard, String payMode, String title, String level, String taskTypes, String phone,
                                String desc, String images, String contactName, int bounty, String uid, String endTime,
                                String taskType, int province, int city, int area, ApiCallback callback) throws ApiException {
            // int values are sent as text through String.valueOf, so a bounty of 50 becomes
            // bounty=50, and null strings are sent empty.
            request(String.class, callback, "task/release", "idCard", idCard, "payMode", payMode, "title", title,
                    "level", level, "taskTypes", taskTypes, "phone", phone, "desc", desc, "images", images,
                    "contactName", contactName, "bounty", bounty, "uid", uid, "endTime", endTime, "taskType", taskType,
                    "province", province, "city", city, "area", area);
        }

        /** 从余额支付赏金 */
        public void releaseTask(String uid, String jobId, String money, String desc, String mobile, ApiCallback callback) throws ApiException {
            // Same name as the publishing overload, but this one posts to task/pay; the argument
            // list decides which overload runs.
            request(String.class, callback, "task/pay", "uid", uid, "jobId", jobId, "money", money, "desc", desc, "mobile", mobile);
        }

        public void getSettledInfo(String uid, ApiCallback callback) throws ApiException {
            request(SettledInfoBean.class, callback, "settled/info", "uid", uid);
        }

        public void applyForTask(String uid, String jobId, String reason, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/apply", "uid", uid, "jobId", jobId, "reason", reason);
        }

        public void chooseCandidate(String userId, String taskId, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/choose", "userId", userId, "jobId", taskId);
        }

        public void operateTask(String uid, String jobId, String operation, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/operate", "uid", uid, "jobId", jobId, "operation", operation);
        }

        public void deleteTask(String uid, String jobId, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/delete", "uid", uid, "jobId", jobId);
        }

        public void addMoney(String uid, String money, String jobId, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/add_money", "uid", uid, "money", money, "jobId", jobId);
        }

        public void submitTaskAction(String jobId, String uid, String remark, ApiCallback callback) throws ApiException {
            // remark is posted as the operation field of task/operate, and jobId and uid come in
            // the opposite order to operateTask.
            operateTask(uid, jobId, remark, callback);
        }

        public void settleTask(int cloudtaskId, int bountyId, int type, int donate, int custom, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/settle", "cloudtaskId", cloudtaskId, "bountyId", bountyId, "type", type,
                    "donate", donate, "custom", custom);
        }

        public void postTaskAppeal(String uid, String jobId, String role, String content, String attachIds, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/appeal", "uid", uid, "jobId", jobId, "role", role, "content", content, "attachIds", attachIds);
        }

        public void postTaskMessage(String uid, String jobId, String content, String attachIds, String a, String role, ApiCallback callback) throws ApiException {
            request(String.class, callback, "task/message", "uid", uid, "jobId", jobId, "content", content, "attachIds", attachIds, "role", role);
        }

        /**
         * The balance reaches the callback as text through convert, so a JSON number 12.5 becomes
         * "12.5".
         */
        public void getBalance(int uid, ApiCallback callback) throws ApiException {
            request(String.class, callback, "money/balance", "uid", uid);
        }

        public void getMoneyRecords(int uid, int pageSize, int page, ApiCallback callback) throws ApiException {
            request(MoneyDetailBean.class, callback, "money/records", "uid", uid, "pageSize", pageSize, "page", page);
        }

        public void withdraw(String bank, String cardNo, String holder, String amount, String uid, ApiCallback callback) throws ApiException {
            request(String.class, callback, "money/withdraw", "bank", bank, "cardNo", cardNo, "holder", holder, "amount", amount, "uid", uid);
        }

        public void donate(int uid, int money, ApiCallback callback) throws ApiException {
            // money is posted under the name amount.
            request(String.class, callback, "money/donate", "uid", uid, "amount", money);
        }

        public void submitSettleInfo(int uid, String name, String phone, String idCard, ApiCallback callback) throws ApiException {
            request(String.class, callback, "settled/real_name", "uid", uid, "name", name, "phone", phone, "idCard", idCard);
        }

        public void submitBankInfo(String uid, String trueName, String bankId, String cardId, String front, String back, ApiCallback callback) throws ApiException {
            request(String.class, callback, "settled/bank", "uid", uid, "trueName", trueName, "bankId", bankId, "cardId", cardId,
                    "front", front, "back", back);
        }

        public void applyDoctorCertify(String workNameUrl, String provinceIds, String hospitalId, String departmentId,
                                       String address, String hospitalName, String departmentName, String professional,
                                       String duties, String uid, String tagId, String serverId, String doctorCertify, String trueName,
                                       String bankId, String cardId, String cardFront, String cardBack, String remark,
                                       ApiCallback callback) throws ApiException {
            // All the arguments go to settled/doctor as plain form values, and null values are
            // sent as empty strings.
            request(String.class, callback, "settled/doctor", "workNameUrl", workNameUrl, "provinceIds", provinceIds,
                    "hospitalId", hospitalId, "departmentId", departmentId, "address", address, "hospitalName", hospitalName,
                    "departmentName", departmentName, "professional", professional, "duties", duties, "uid", uid, "tagId", tagId, "serverId", serverId,
                    "doctorCertify", doctorCertify, "trueName", trueName, "bankId", bankId, "cardId", cardId,
                    "cardFront", cardFront, "cardBack", cardBack, "remark", remark);
        }
    }

    /**
     * Room and user lookups go to the API host, while message calls go to an absolute chat-service
     * address that the caller passes in.
     */
    public static class ChatApi {

        /** 聊天服务的地址 */
        public void getSocketAddress(ApiCallback callback) {
            // data is returned as text, so the callback receives the address string itself.
            request(String.class, callback, "chat/address");
        }

        public void createSingleChat(int uid, String toUid, ApiCallback callback) {
            request(String.class, callback, "chat/single", "uid", uid, "toUid", toUid);
        }

        /** 当前用户的会话，每个会话给出对方 */
        public void getRooms(int uid, ApiCallback callback) {
            // Each room is parsed as a ModelUser inside a ListData.
            request(listOf(ModelUser.class), callback, "chat/rooms", "uid", uid);
        }

        public void searchUser(String key, ApiCallback callback) {
            request(listOf(ModelUser.class), callback, "user/search", "key", key);
        }

        /** 会话里的消息，经聊天服务的地址 */
        public void getMessages(String address, int roomId, int uid, ApiCallback callback) {
            // address must start with http so that send uses it as is; the endpoint is address +
            // /messages.
            request(listOf(ChatMessage.class), callback, address + "/messages", "room_id", roomId, "uid", uid);
        }

        public void sendMessage(String address, int roomId, int uid, String content, ApiCallback callback) {
            request(String.class, callback, address + "/send", "room_id", roomId, "uid", uid, "content", content);
        }
    }

    public static class TopicSearchApi {

        /**
         * 论坛帖子：typeOrWeibaId 为论坛 id（0 好人好事，1 杏林动态），page 从 0 开始
         */
        public void getPostList(int count, int page, int typeOrWeibaId, ApiCallback callback)
                throws com.quareto.sociax.thinksnsbase.exception.ExceptionIllegalParameter,
                com.quareto.sociax.t4.exception.VerifyErrorException, ApiException,
                com.quareto.sociax.thinksnsbase.exception.ListAreEmptyException,
                com.quareto.sociax.thinksnsbase.exception.DataInvalidException {
            // page is posted as given, and the reply is parsed as a ListData of ModelPost.
            request(listOf(ModelPost.class), callback, "post/list", "count", count, "page", page, "weiba_id", typeOrWeibaId);
        }

        /**
         * 发帖：图片先逐张上传，附件 id 用逗号连接
         */
        public void createPost(final int uid, final int weibaId, final String title, final String content,
                               final List<String> imagePaths, final ApiCallback callback) {
            // Runs on the pool because upload is synchronous; the final request then moves to
            // another pool thread and back to the main thread for the callback.
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuilder attachIds = new StringBuilder();
                    try {
                        // A null image list is treated as empty, so the post is sent with an empty
                        // attach_ids.
                        for (String path : imagePaths != null ? imagePaths : new ArrayList<String>()) {
                            // Each reply must look like {data:[{attach_id}]}; the ids are joined
                            // with commas, so ids 7 then 9 give 7,9.
                            JsonObject json = JsonParser.parseString(upload("upload/image", new File(path))).getAsJsonObject();
                            attachIds.append(attachIds.length() > 0 ? "," : "")
                                    .append(json.getAsJsonArray("data").get(0).getAsJsonObject().get("attach_id").getAsString());
                        }
                    } catch (ApiException e) {
                        // If any upload fails, the ids collected so far are discarded and the post
                        // is still created without attachments.
                        attachIds.setLength(0);
                    }
                    // attachIds is a StringBuilder; post turns it into its text with
                    // String.valueOf.
                    request(String.class, callback, "post/create", "uid", uid, "weiba_id", weibaId, "title", title,
                            "content", content, "attach_ids", attachIds);
                }
            });
        }
    }

    /**
     * Both lookups go to user/info and differ only in whether key or uid is posted.
     */
    public static class UserInfoApi {

        /** 按昵称或 uid 找用户，结果为只含这个用户的 ListData */
        public void loadUserByKey(String key, ApiCallback callback) {
            request(listOf(ModelUser.class), callback, "user/info", "key", key);
        }

        public void getUserItems(String kind, int uid, int pageSize, int page, ApiCallback callback) {
            // kind chooses which list of items is fetched, as getMainTasks does with main_task;
            // results arrive as a ListData of ModelItem.
            request(listOf(ModelItem.class), callback, "user/items", "kind", kind, "uid", uid, "pageSize", pageSize, "page", page);
        }

        /**
         * 读取用户的完整资料，结果为只含这个用户的 ListData
         */
        public void loadUserInfo(ModelUser user, ApiCallback callback) {
            // user must not be null; only its uid is sent.
            request(listOf(ModelUser.class), callback, "user/info", "uid", user.getUid());
        }
    }
}
