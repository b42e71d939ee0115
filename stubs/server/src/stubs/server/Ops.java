package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * The operations that the route table's rows name. Each takes the row and the call and returns
 * the reply envelope: succ, msg and the data under the response beans' field names.
 */
public class Ops {

    public interface Op {
        JSONObject run(Route route, Call call);
    }

    /** One request: the posted JSON (or form fields), the uploaded files and the server's address. */
    public static class Call {
        final Store store;
        final JSONObject body;
        final List<Part> files;
        /** http://host:port as the client addressed the server. */
        final String base;

        Call(Store store, JSONObject body, List<Part> files, String base) {
            this.store = store;
            this.body = body;
            this.files = files;
            this.base = base;
        }
    }

    public static class Part {
        final String filename;
        final byte[] content;

        Part(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }

    static final Logger LOG = Logger.getLogger(StubServer.class.getName());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODES = "codes";
    /** The requesting user's fields (CommonUserAsyncTaskInfoVO) and paging: never a record filter. */
    private static final Set<String> CONTEXT = new HashSet<>(Arrays.asList("thecharset", "id", "userid",
            "departid", "usertype", "pdepartid", "departmenttype", "tokenstring", "pageindex", "pagecount"));

    static JSONObject reply(boolean succ, String msg) {
        JSONObject ret = new JSONObject();
        ret.put("succ", succ);
        ret.put("msg", msg);
        return ret;
    }

    static JSONObject reply(String msg, Object data) {
        JSONObject ret = reply(true, msg);
        ret.put("data", data);
        return ret;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- 列表与记录 ----

    /** Records that carry the request's other fields, with the keyword, one page of them. */
    static final Op LIST = (route, call) -> {
        String word = route.keyword == null ? null : call.body.getString(route.keyword);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject record : call.store.all(route.collection)) {
            if (matches(record, call.body, route) && contains(record, word, route.searchIn)) {
                hits.add(record);
            }
        }
        int index = call.body.getIntValue("pageindex");
        int size = call.body.getIntValue("pagecount");
        if (index < 1 || size < 1) {
            index = 1;
            size = Math.max(1, hits.size());
        }
        int from = Math.min(hits.size(), (index - 1) * size);
        JSONObject ret = reply("", new JSONArray(new ArrayList<Object>(
                hits.subList(from, Math.min(hits.size(), from + size)))));
        ret.put("pageindex", index);
        ret.put("pagecount", (hits.size() + size - 1) / size);
        return ret;
    };

    private static boolean matches(JSONObject record, JSONObject request, Route route) {
        for (String field : request.keySet()) {
            String value = request.getString(field);
            if (CONTEXT.contains(field) || field.equals(route.keyword) || isEmpty(value)
                    || !record.containsKey(field)) {
                continue;
            }
            if (!value.equals(record.getString(field))) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(JSONObject record, String word, String[] fields) {
        if (isEmpty(word)) {
            return true;
        }
        for (String field : fields) {
            String value = record.getString(field);
            if (value != null && value.contains(word)) {
                return true;
            }
        }
        return false;
    }

    static final Op DETAIL = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        return record == null ? reply(false, "记录不存在") : reply("", record);
    };

    /** Stores the posted fields as a new record; the poster's userid stays on it as its creator. */
    static final Op ADD = (route, call) -> {
        JSONObject record = new JSONObject();
        for (String field : call.body.keySet()) {
            if (!CONTEXT.contains(field) || field.equals("userid")) {
                record.put(field, call.body.get(field));
            }
        }
        record.remove(route.key);
        call.store.add(route.collection, record);
        return reply("添加成功", record);
    };

    static final Op UPDATE = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        for (String field : call.body.keySet()) {
            if (!CONTEXT.contains(field) && !field.equals(route.key)) {
                record.put(field, call.body.get(field));
            }
        }
        return reply("修改成功", record);
    };

    static final Op DELETE = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        return record != null && call.store.remove(route.collection, record)
                ? reply(true, "删除成功") : reply(false, "记录不存在");
    };

    /** Sets or clears the requesting user's mark (favourite, praise) on a record and counts the marks. */
    static final Op TOGGLE = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        JSONArray by = record.getJSONArray(route.setBy);
        if (by == null) {
            by = new JSONArray();
            record.put(route.setBy, by);
        }
        String user = call.body.getString("userid");
        boolean set = !by.remove(user);
        if (set) {
            by.add(user);
        }
        record.put(route.count, String.valueOf(by.size()));
        JSONObject data = new JSONObject();
        data.put(route.count, String.valueOf(by.size()));
        return reply(set ? "操作成功" : "已取消", data);
    };

    // ---- 账号 ----

    /** Makes a fresh code for the phone and keeps it; the text message itself is the log line. */
    static final Op SEND_CODE = (route, call) -> {
        String phone = call.body.getString("phonecode");
        if (isEmpty(phone)) {
            return reply(false, "请输入手机号");
        }
        JSONObject sent = call.store.find(route.collection, "phone", phone);
        if (sent == null) {
            sent = new JSONObject();
            sent.put("phone", phone);
            call.store.add(route.collection, sent);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sent.put("code", code);
        sent.put("type", call.body.getString("type"));
        sent.remove("checked");
        LOG.info("sendcode " + phone + " type " + sent.getString("type") + ": " + code);
        return reply(true, "验证码已发送");
    };

    /** The user whose user name or mobile is the given name (the app logs in by phone). */
    private static JSONObject user(Call call, String collection, String name) {
        JSONObject user = call.store.find(collection, "username", name);
        return user != null ? user : call.store.find(collection, "mobile", name);
    }

    /** The code last sent to the phone, if it is the given one. */
    private static JSONObject sentCode(Call call, String phone, String code) {
        JSONObject sent = call.store.find(CODES, "phone", phone);
        return sent != null && !isEmpty(code) && code.equals(sent.getString("code")) ? sent : null;
    }

    private static JSONObject withoutPassword(JSONObject user) {
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        return data;
    }

    static final Op CHECK_LOGIN = (route, call) -> {
        JSONObject user = user(call, route.collection, call.body.getString("username"));
        String pwd = call.body.getString("password");
        if (user == null || pwd == null || !pwd.equals(user.getString("password"))) {
            return reply(false, "用户名或密码错误");
        }
        JSONObject sent = sentCode(call, user.getString("mobile"), call.body.getString("checkcode"));
        if (sent == null) {
            return reply(false, "验证码错误");
        }
        call.store.remove(CODES, sent);
        user.put("tokenstring", UUID.randomUUID().toString().replace("-", ""));
        return reply("登录成功", withoutPassword(user));
    };

    /** 忘记密码: checks the code sent to the phone; the user may then set a new password (pwdreset). */
    static final Op PWD_REFER = (route, call) -> {
        String phone = call.body.getString("phonecode");
        JSONObject user = call.store.find(route.collection, "mobile", phone);
        if (user == null) {
            return reply(false, "该手机号未注册");
        }
        JSONObject sent = sentCode(call, phone, call.body.getString("checkcode"));
        if (sent == null) {
            return reply(false, "验证码错误");
        }
        sent.put("checked", true);
        JSONObject data = new JSONObject();
        data.put("username", user.getString("username"));
        return reply("", data);
    };

    static final Op PWD_RESET = (route, call) -> {
        JSONObject user = call.store.find(route.collection, "username", call.body.getString("username"));
        JSONObject sent = user == null ? null : call.store.find(CODES, "phone", user.getString("mobile"));
        if (sent == null || !sent.getBooleanValue("checked")) {
            return reply(false, "请先验证手机号");
        }
        String pwd = call.body.getString("newpwd");
        if (isEmpty(pwd)) {
            return reply(false, "请输入新密码");
        }
        call.store.remove(CODES, sent);
        user.put("password", pwd);
        return reply(true, "密码重置成功");
    };

    static final Op UPDATE_PWD = (route, call) -> {
        JSONObject user = call.store.find(route.collection, "id", call.body.getString("id"));
        if (user == null) {
            return reply(false, "用户不存在");
        }
        String old = call.body.getString("oldpwd");
        if (old == null || !old.equals(user.getString("password"))) {
            return reply(false, "原密码错误");
        }
        String pwd = call.body.getString("newpwd");
        if (isEmpty(pwd)) {
            return reply(false, "请输入新密码");
        }
        user.put("password", pwd);
        return reply(true, "密码修改成功");
    };

    // ---- 上传 ----

    /** Stores each uploaded file and replies with its pid and the address it is served at. */
    static final Op UPLOAD = (route, call) -> {
        if (call.files.isEmpty()) {
            return reply(false, "没有上传文件");
        }
        JSONArray data = new JSONArray();
        for (Part part : call.files) {
            JSONObject record = new JSONObject();
            record.put("name", part.filename);
            call.store.add(route.collection, record);
            String pid = record.getString("id");
            call.store.putFile(pid, part.content);
            try {
                record.put("url", call.base + StubServer.FILES + pid + "/"
                        + URLEncoder.encode(part.filename, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            JSONObject info = new JSONObject();
            info.put("pid", pid);
            info.put("url", record.getString("url"));
            data.add(info);
        }
        return reply("上传成功", data);
    };

    // ---- operations that the news screens need beyond the ones above ----

    // ---- operations that the proposal screens need beyond the ones above ----

    // ---- operations that the analysis screens need beyond the ones above ----

    // ---- operations that the supervision screens need beyond the ones above ----

    // ---- operations that the delegate screens need beyond the ones above ----

    // ---- operations that the campaign screens need beyond the ones above ----

    // A campaign (actives) or child meeting (childmeetings) keeps its people as users' ids: those
    // asked to take part (participantlist, as sent), and the marks applied, leave and checkedin.

    /** The users' record whose id or userid is given (the screens send either). */
    private static JSONObject member(Call call, String id) {
        JSONObject user = call.store.find("users", "id", id);
        return user != null ? user : call.store.find("users", "userid", id);
    }

    private static List<String> members(Call call, String list) {
        List<String> ids = new ArrayList<>();
        for (String id : isEmpty(list) ? new String[0] : list.split(",")) {
            JSONObject user = member(call, id.trim());
            if (user != null && !ids.contains(user.getString("id"))) {
                ids.add(user.getString("id"));
            }
        }
        return ids;
    }

    private static JSONArray marks(JSONObject record, String field) {
        JSONArray marks = record.getJSONArray(field);
        if (marks == null) {
            marks = new JSONArray();
            record.put(field, marks);
        }
        return marks;
    }

    private static void mark(JSONObject record, String field, String user, boolean set) {
        JSONArray marks = marks(record, field);
        marks.remove(user);
        if (set) {
            marks.add(user);
        }
    }

    /** The ids of the people in one attendance list ("0" asked … "5" not answered). */
    private static List<String> attendance(Call call, JSONObject record, String state) {
        List<String> hits = new ArrayList<>();
        for (String id : members(call, record.getString("participantlist"))) {
            boolean applied = marks(record, "applied").contains(id);
            boolean leave = marks(record, "leave").contains(id);
            boolean in = marks(record, "checkedin").contains(id);
            if ("0".equals(state) || "1".equals(state) && !in || "2".equals(state) && in
                    || "3".equals(state) && applied || "4".equals(state) && leave
                    || "5".equals(state) && !applied && !leave) {
                hits.add(id);
            }
        }
        return hits;
    }

    private static JSONObject category(Call call, String collection, String id) {
        JSONObject found = isEmpty(id) ? null : call.store.find(collection, "id", id);
        if (found == null) {
            return null;
        }
        JSONObject category = new JSONObject();
        category.put("id", id);
        category.put("name", found.getString("name"));
        return category;
    }

    /** Serves a PNG of the QR code that holds the text and returns its address. */
    private static String qrcode(Call call, String text) {
        String pid = "qr-" + text.replace('|', '-');
        if (call.store.getFile(pid) == null) {
            try {
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                        .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240,
                        java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
                for (int y = 0; y < 240; y++) {
                    for (int x = 0; x < 240; x++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
                    }
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                call.store.putFile(pid, png.toByteArray());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return call.base + StubServer.FILES + pid + "/qrcode.png";
    }

    /** A campaign or child meeting as the requesting user sees it: names, own marks and counts. */
    private static JSONObject activeView(Call call, JSONObject record, String prefix) {
        JSONObject view = (JSONObject) record.clone();
        for (String field : new String[] {"applied", "leave", "checkedin", "receipts"}) {
            view.remove(field);
        }
        String user = call.body.getString("id");
        view.put("type", category(call, "activetypes", record.getString("typeid")));
        view.put("theme", category(call, "activethemes", record.getString("themeid")));
        JSONObject depart = call.store.find("departs", "departid", record.getString("departmentid"));
        if (depart != null) {
            JSONObject department = new JSONObject();
            department.put("departid", depart.getString("departid"));
            department.put("departname", depart.getString("departname"));
            view.put("department", department);
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        view.put("showstate", now.compareTo(record.getString("starttime")) < 0 ? "0"
                : now.compareTo(record.getString("endtime")) <= 0 ? "1" : "2");
        view.put("ismanager", record.getString("userid") != null
                && record.getString("userid").equals(call.body.getString("userid")) ? 1 : 0);
        view.put("isapply", marks(record, "applied").contains(user) ? "1"
                : marks(record, "leave").contains(user) ? "2" : "0");
        view.put("ischeckin", marks(record, "checkedin").contains(user) ? "1" : "0");
        int must = attendance(call, record, "0").size();
        int attend = attendance(call, record, "2").size();
        view.put("participantsum", String.valueOf(must));
        view.put("mustattendsum", String.valueOf(must));
        view.put("invitesum", String.valueOf(members(call, record.getString("invitelist")).size()));
        view.put("applysum", String.valueOf(attendance(call, record, "3").size()));
        view.put("askforleavesum", String.valueOf(attendance(call, record, "4").size()));
        view.put("notresponsesum", String.valueOf(attendance(call, record, "5").size()));
        view.put("nonapplysum", view.get("notresponsesum"));
        int files = 0;
        for (JSONObject file : call.store.all("activefiles")) {
            files += record.getString("id").equals(file.getString("infoid")) ? 1 : 0;
        }
        view.put("filesnumber", String.valueOf(files));
        view.put("attendsum", String.valueOf(attend));
        view.put("nonattendsum", String.valueOf(must - attend));
        view.put("qrcode", qrcode(call, call.body.getIntValue("usertype") != 1 ? prefix + "|" + record.getString("id") : "db|" + user));
        return view;
    }

    /** The campaigns that the filters pick: type, state, organiser, start between the times, title, own sign-in. */
    static final Op ACTIVE_LIST = (route, call) -> {
        JSONObject body = call.body;
        JSONArray data = new JSONArray();
        for (JSONObject record : call.store.all(route.collection)) {
            JSONObject view = activeView(call, record, "hd");
            String start = record.getString("starttime");
            if ((isEmpty(body.getString("typeid")) || body.getString("typeid").equals(record.getString("typeid")))
                    && (isEmpty(body.getString("state")) || body.getString("state").equals(record.getString("state")))
                    && (isEmpty(body.getString("organizerid"))
                        || body.getString("organizerid").equals(record.getString("departmentid")))
                    && (isEmpty(body.getString("mintime")) || start.compareTo(body.getString("mintime")) >= 0)
                    && (isEmpty(body.getString("maxtime")) || start.compareTo(body.getString("maxtime")) <= 0)
                    && (isEmpty(body.getString("ischeckin")) || body.getString("ischeckin").equals(view.getString("ischeckin")))
                    && contains(record, body.getString("search"), new String[] {"title"})) {
                data.add(view);
            }
        }
        int size = Math.max(1, body.getIntValue("pagecount"));
        int index = Math.max(1, body.getIntValue("pageindex"));
        int from = Math.min(data.size(), (index - 1) * size);
        JSONObject ret = reply("", new JSONArray(data.subList(from, Math.min(data.size(), from + size))));
        ret.put("pageindex", index);
        ret.put("pagecount", (data.size() + size - 1) / size);
        return ret;
    };

    static Op activeInfo(String prefix) {
        return (route, call) -> {
            JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
            return record == null ? reply(false, "记录不存在") : reply("", activeView(call, record, prefix));
        };
    }

    /** 发布或修改活动: an empty activeid adds a campaign that the poster manages. */
    static final Op ACTIVE_SAVE = (route, call) -> {
        String id = call.body.getString("activeid");
        JSONObject record = isEmpty(id) ? new JSONObject() : call.store.find(route.collection, "id", id);
        if (record == null) {
            return reply(false, "记录不存在");
        }
        for (String field : call.body.keySet()) {
            if (!CONTEXT.contains(field) && !field.equals("activeid")) {
                record.put(field, call.body.get(field));
            }
        }
        if (isEmpty(id)) {
            record.put("userid", call.body.getString("userid"));
            record.put("state", "0");
            record.put("source", "2");
            call.store.add(route.collection, record);
        }
        return reply(true, isEmpty(id) ? "发布成功" : "修改成功");
    };

    /**
     * 报名: a campaign's action "0" signs up with the receipt and another action asks leave with
     * the reason; a child meeting's action "1" signs up with the receipt and "0" cancels.
     */
    static final Op ACTIVE_APPLY = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        String user = call.body.getString("id");
        if (record == null || !attendance(call, record, "0").contains(user)) {
            return reply(false, record == null ? "记录不存在" : "您不在参加人员之中");
        }
        String action = call.body.getString("action");
        boolean campaign = route.key.equals("activeid");
        boolean join = campaign ? "0".equals(action) : "1".equals(action);
        boolean leave = campaign && !join;
        mark(record, "applied", user, join);
        mark(record, "leave", user, leave);
        if (join || leave) {
            JSONObject answers = record.getJSONObject("receipts");
            answers = answers == null ? new JSONObject() : answers;
            answers.put(user, join ? call.body.getString("receipt") : call.body.getString("reason"));
            record.put("receipts", answers);
        }
        return reply(true, join ? "报名成功" : leave ? "已请假" : "已取消报名");
    };

    /** 扫码签到: the id field names the campaign or meeting, the user field the one signed in. */
    static Op signIn(String idField, String userField) {
        return (route, call) -> {
            JSONObject record = call.store.find(route.collection, "id", call.body.getString(idField));
            JSONObject user = member(call, call.body.getString(userField));
            JSONObject data = new JSONObject();
            data.put("state", "-1");
            if (record == null) {
                data.put("message", "二维码无效");
            } else if (user == null || !attendance(call, record, "0").contains(user.getString("id"))) {
                data.put("message", "不在参加人员之中，无法签到");
            } else {
                boolean again = marks(record, "checkedin").contains(user.getString("id"));
                mark(record, "checkedin", user.getString("id"), true);
                data.put("state", again ? "1" : "0");
                data.put("message", (again ? "您已签到过：" : "签到成功：") + user.getString("realname"));
                data.put("title", record.getString("title"));
                data.put("starttime", record.getString("starttime"));
                data.put("sum", String.valueOf(marks(record, "checkedin").size()));
            }
            return reply("", data);
        };
    }

    /** The departments of the people in one attendance list, each with its count. */
    static final Op ACTIVE_DEPARTS = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        JSONArray data = new JSONArray();
        for (String id : attendance(call, record, call.body.getString("attendstate"))) {
            JSONObject user = call.store.find("users", "id", id);
            JSONObject depart = null;
            for (Object o : data) {
                if (((JSONObject) o).getString("departid").equals(user.getString("departid"))) {
                    depart = (JSONObject) o;
                }
            }
            if (depart == null) {
                depart = new JSONObject();
                depart.put("departid", user.getString("departid"));
                depart.put("departname", user.getString("departname"));
                data.add(depart);
            }
            depart.put("usernumber", depart.getIntValue("usernumber") + 1);
        }
        return reply("", data);
    };

    /** The people of one attendance list in one department, found by name. */
    static final Op ACTIVE_PEOPLE = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        String word = call.body.containsKey("search") ? call.body.getString("search") : call.body.getString("searchword");
        JSONArray data = new JSONArray();
        for (String id : attendance(call, record, call.body.getString("attendstate"))) {
            JSONObject user = call.store.find("users", "id", id);
            if (user.getString("departid").equals(call.body.getString("selectdepartid"))
                    && contains(user, word, new String[] {"realname"})) {
                JSONObject person = new JSONObject();
                for (String field : new String[] {"userid", "realname", "mobile", "portrait", "departname"}) {
                    person.put(field, user.getString(field));
                }
                person.put("newdepartothername", user.getString("departothername"));
                if (user.getBooleanValue("hidemobile")) {
                    String mobile = user.getString("mobile");
                    person.put("mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
                }
                person.put("ischeckin", marks(record, "checkedin").contains(id) ? "1" : "0");
                data.add(person);
            }
        }
        return reply("", data);
    };

    /** 批量签到或报名: flag / action 1 sets the mark on the listed people, 0 clears it. */
    static Op batch(String field) {
        return (route, call) -> {
            JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
            if (record == null) {
                return reply(false, "记录不存在");
            }
            boolean set = (call.body.containsKey("flag") ? call.body.getIntValue("flag")
                    : call.body.getIntValue("action")) == 1;
            List<String> people = attendance(call, record, "0");
            for (String id : members(call, call.body.getString("userlist"))) {
                if (people.contains(id)) {
                    mark(record, field, id, set);
                    if (set && field.equals("applied")) {
                        mark(record, "leave", id, false);
                    }
                }
            }
            return reply(true, "操作成功");
        };
    }

    /** 提醒: the reminder text message to each listed person is the log line. */
    static final Op ACTIVE_REMIND = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        List<String> people = members(call, call.body.getString("userlist"));
        if (record == null || people.isEmpty()) {
            return reply(false, record == null ? "记录不存在" : "请选择提醒人员");
        }
        for (String id : people) {
            LOG.info("remind " + call.store.find("users", "id", id).getString("mobile") + ": " + record.getString("title"));
        }
        return reply(true, "提醒已发送");
    };

    /** The invitees, participants and shared departments of a campaign, grouped by department. */
    static final Op ACTIVE_USERS = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        JSONObject data = new JSONObject();
        data.put("invitelist", departsOf(call, members(call, record.getString("invitelist"))));
        data.put("participantlist", departsOf(call, members(call, record.getString("participantlist"))));
        JSONArray shared = new JSONArray();
        for (String id : isEmpty(record.getString("sharedeparts")) ? new String[0]
                : record.getString("sharedeparts").split(",")) {
            JSONObject depart = call.store.find("departs", "departid", id);
            if (depart != null) {
                shared.add(depart);
            }
        }
        data.put("sharedeplist", shared);
        return reply("", data);
    };

    private static JSONArray departsOf(Call call, List<String> people) {
        JSONArray departs = new JSONArray();
        for (String id : people) {
            JSONObject user = call.store.find("users", "id", id);
            JSONObject depart = null;
            for (Object o : departs) {
                if (((JSONObject) o).getString("departid").equals(user.getString("departid"))) {
                    depart = (JSONObject) o;
                }
            }
            if (depart == null) {
                depart = new JSONObject();
                depart.put("departid", user.getString("departid"));
                depart.put("departname", user.getString("departname"));
                depart.put("userlist", new JSONArray());
                departs.add(depart);
            }
            JSONObject person = new JSONObject();
            person.put("id", user.getString("id"));
            person.put("userid", user.getString("userid"));
            person.put("realname", user.getString("realname"));
            depart.getJSONArray("userlist").add(person);
        }
        return departs;
    }

    /** A meeting's child meetings of one category, as the requesting user sees them. */
    static final Op CHILD_MEETINGS = (route, call) -> {
        JSONArray data = new JSONArray();
        String type = call.body.getString("typeid");
        for (JSONObject record : call.store.all(route.collection)) {
            if (record.getString("meetingid").equals(call.body.getString("infoid"))
                    && (isEmpty(type) || type.equals(record.getString("typeid")))) {
                data.add(activeView(call, record, "hy"));
            }
        }
        return reply("", data);
    };

    /** A child meeting's attendance lists with their counts, as the meeting screen groups them. */
    static final Op CHILD_MEETING_PEOPLE = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString("meetingid"));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        String[][] lists = {{"应到", "0"}, {"已报名", "3"}, {"未报名", "5"}, {"请假", "4"}, {"已签到", "2"}, {"未签到", "1"}};
        JSONArray items = new JSONArray();
        for (String[] list : lists) {
            JSONObject item = new JSONObject();
            item.put("item", list[0]);
            item.put("state", list[1]);
            item.put("value", String.valueOf(attendance(call, record, list[1]).size()));
            items.add(item);
        }
        JSONObject group = new JSONObject();
        group.put("name", "参会人员");
        group.put("type", "1");
        group.put("itemlist", items);
        return reply("", new JSONArray(new ArrayList<Object>(Arrays.asList(group))));
    };


    // ---- operations that the resumption screens need beyond the ones above ----

    // ---- operations that the train screens need beyond the ones above ----

    // ---- operations that the message screens need beyond the ones above ----

    // ---- operations that the start screens need beyond the ones above ----
}
