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

    // ---- operations that the resumption screens need beyond the ones above ----

    /** The state codes of a kind of record: draft, waiting for review, approved (rejected is 3 in both). */
    static final int[] RECORD_STATES = {-1, 1, 2};
    static final int[] DCONTACT_STATES = {2, 0, 1};

    /** A user as the record beans show a person (PennerInfo). */
    private static JSONObject person(JSONObject user) {
        JSONObject p = new JSONObject();
        for (String field : new String[]{"id", "userid", "realname", "portrait"}) {
            p.put(field, user.getString(field));
        }
        return p;
    }

    /**
     * Adds (infoid 0) or edits a duty or dual-contact record from AddRecordInfo, kept as the detail
     * bean reads it: its type from the types collection, participants grouped by department, photos.
     */
    static Op saveRecord(String types) {
        return (route, call) -> {
            JSONObject body = call.body;
            JSONObject record = new JSONObject();
            if (body.getIntValue(route.key) != 0) {
                record = call.store.find(route.collection, "id", body.getString(route.key));
                if (record == null) {
                    return reply(false, "记录不存在");
                }
            }
            JSONObject type = call.store.find(types, "id", body.getString("typeid"));
            if (type == null) {
                return reply(false, "请选择类型");
            }
            JSONArray participants = new JSONArray();
            for (String userid : body.getString("participantlist").split(",")) {
                JSONObject user = call.store.find("users", "userid", userid);
                if (user == null) {
                    return reply(false, "参与人员不存在");
                }
                JSONObject depart = null;
                for (Object o : participants) {
                    if (user.getString("departid").equals(((JSONObject) o).getString("departid"))) {
                        depart = (JSONObject) o;
                    }
                }
                if (depart == null) {
                    depart = new JSONObject();
                    depart.put("departid", user.getString("departid"));
                    depart.put("departname", user.getString("departname"));
                    depart.put("userlist", new JSONArray());
                    participants.add(depart);
                }
                depart.getJSONArray("userlist").add(person(user));
            }
            for (String field : new String[]{"title", "content", "remark", "resumptiontime", "state"}) {
                record.put(field, body.get(field));
            }
            record.put("type", type);
            record.put("participants", participants);
            record.put("photolist", photos(call));
            if (!record.containsKey("id")) {
                record.put("creater", person(call.store.find("users", "userid", body.getString("userid"))));
                record.put("reportid", "");
                record.put("reason", "");
                call.store.add(route.collection, record);
                return reply(true, "添加成功");
            }
            return reply(true, "修改成功");
        };
    }

    /** The record's photos: PictureInfo items, or the uploaded files named by a list of pids. */
    private static JSONArray photos(Call call) {
        Object photos = call.body.get("photos");
        if (!(photos instanceof String)) {
            return photos == null ? new JSONArray() : (JSONArray) photos;
        }
        JSONArray list = new JSONArray();
        for (String pid : ((String) photos).split(",")) {
            JSONObject file = call.store.find("files", "id", pid);
            if (file != null) {
                JSONObject picture = new JSONObject();
                picture.put("pid", pid);
                picture.put("url", file.getString("url"));
                list.add(picture);
            }
        }
        return list;
    }

    private static boolean isCreator(JSONObject record, JSONObject body) {
        return body.getString("userid").equals(record.getJSONObject("creater").getString("userid"));
    }

    /** The record as the caller sees it: whether they may edit (their own, not yet approved) or review it. */
    private static JSONObject recordFor(JSONObject record, JSONObject body, int[] states) {
        JSONObject seen = (JSONObject) record.clone();
        seen.put("iscanedit", isCreator(record, body) && record.getIntValue("state") != states[2] ? 1 : 0);
        seen.put("iscanaudit", body.getIntValue("usertype") != 1 ? 1 : 0);
        return seen;
    }

    /**
     * Records the caller may see (a delegate: those they wrote or take part in; staff: all but others'
     * drafts), filtered by type, state tab (pid), time range and search, newest first, one page.
     */
    static Op recordList(int[] states) {
        return (route, call) -> {
            JSONObject body = call.body;
            String me = body.getString("userid");
            String min = body.getString("mintime");
            String max = body.getString("maxtime");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject record : call.store.all(route.collection)) {
                String time = record.getString("resumptiontime");
                boolean mine = isCreator(record, body) || takesPart(record, me);
                boolean visible = body.getIntValue("usertype") == 1 ? mine : mine || record.getIntValue("state") != states[0];
                if (visible
                        && (isEmpty(body.getString("typeid")) || body.getString("typeid").equals(record.getJSONObject("type").getString("id")))
                        && (isEmpty(body.getString("pid")) || body.getString("pid").equals(record.getString("state")))
                        && (isEmpty(min) || time.compareTo(min) >= 0)
                        && (isEmpty(max) || time.substring(0, Math.min(time.length(), max.length())).compareTo(max) <= 0)
                        && contains(record, body.getString("search"), new String[]{"title"})) {
                    hits.add(0, recordFor(record, body, states));
                }
            }
            return page(hits, body);
        };
    }

    /** One page of the hits as a list reply (all of them when the request asks for no page). */
    private static JSONObject page(List<JSONObject> hits, JSONObject body) {
        int index = Math.max(1, body.getIntValue("pageindex"));
        int size = body.getIntValue("pagecount") < 1 ? Math.max(1, hits.size()) : body.getIntValue("pagecount");
        int from = Math.min(hits.size(), (index - 1) * size);
        JSONObject ret = reply("", new JSONArray(new ArrayList<Object>(hits.subList(from, Math.min(hits.size(), from + size)))));
        ret.put("pageindex", index);
        ret.put("pagecount", (hits.size() + size - 1) / size);
        return ret;
    }

    private static boolean takesPart(JSONObject record, String userid) {
        for (Object depart : record.getJSONArray("participants")) {
            for (Object user : ((JSONObject) depart).getJSONArray("userlist")) {
                if (userid.equals(((JSONObject) user).getString("userid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static Op recordSingle(int[] states) {
        return (route, call) -> {
            JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
            return record == null ? reply(false, "记录不存在") : reply("", recordFor(record, call.body, states));
        };
    }

    /** Staff approve or reject (3, with the reason) a record that waits for review. */
    static Op verifyRecord(int[] states) {
        return (route, call) -> {
            JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
            if (record == null || call.body.getIntValue("usertype") == 1) {
                return reply(false, record == null ? "记录不存在" : "没有审核权限");
            }
            if (record.getIntValue("state") != states[1]) {
                return reply(false, "该记录不在待审核状态");
            }
            record.put("state", call.body.getIntValue("state"));
            record.put("reason", call.body.getIntValue("state") == 3 ? call.body.getString("reason") : "");
            return reply(true, "审核成功");
        };
    }


    /** The shared space: approved duty records, each with the caller's praise, the praise count and the comments. */
    static final Op SHARED_LIST = (route, call) -> {
        String me = call.body.getString("userid");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject record : call.store.all(route.collection)) {
            if (record.getIntValue("state") == RECORD_STATES[2]) {
                JSONObject item = (JSONObject) record.clone();
                JSONArray praisedBy = record.getJSONArray("praisedby");
                JSONArray comments = record.containsKey("comments") ? record.getJSONArray("comments") : new JSONArray();
                item.put("ispraise", praisedBy != null && praisedBy.contains(me) ? "1" : "0");
                item.put("praisesum", String.valueOf(praisedBy == null ? 0 : praisedBy.size()));
                item.remove("comments"); // listed once, as commentlist (a second mention would be a $ref)
                item.put("commentlist", comments);
                item.put("commentsum", String.valueOf(comments.size()));
                hits.add(0, item);
            }
        }
        return page(hits, call.body);
    };

    /** Adds the caller's comment to a record and replies with all of its comments. */
    static final Op ADD_COMMENT = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        String text = call.body.getString("comment");
        if (record == null || isEmpty(text)) {
            return reply(false, record == null ? "记录不存在" : "请输入评论内容");
        }
        if (!record.containsKey("comments")) {
            record.put("comments", new JSONArray());
        }
        JSONObject comment = new JSONObject();
        comment.put("content", text);
        comment.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        comment.put("sender", person(call.store.find("users", "userid", call.body.getString("userid"))));
        record.getJSONArray("comments").add(comment);
        return reply("评论成功", record.getJSONArray("comments"));
    };

    // 排名与统计：counted from the approved duty records a user wrote or took part in.

    private static List<JSONObject> approvedOf(Call call, String userid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : call.store.all("records")) {
            if (record.getIntValue("state") == RECORD_STATES[2]
                    && (userid.equals(record.getJSONObject("creater").getString("userid")) || takesPart(record, userid))) {
                list.add(record);
            }
        }
        return list;
    }

    /** A statistics table row: its id, name and values (one column, 履职次数). */
    private static JSONObject row(String id, String name, int count) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("object", name);
        row.put("module", "record");
        row.put("invite", "");
        row.put("valuelist", new JSONArray(Arrays.<Object>asList(String.valueOf(count))));
        return row;
    }

    private static JSONObject table(JSONArray rows) {
        JSONObject table = new JSONObject();
        table.put("columns", new JSONArray(Arrays.<Object>asList("履职次数")));
        table.put("rows", rows);
        return reply("", table);
    }

    /** Delegates ranked by their approved duty records, most first. */
    static final Op RECORD_RANK = (route, call) -> {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject user : call.store.all(route.collection)) {
            if (user.getIntValue("usertype") == 1) {
                JSONObject item = person(user);
                item.put("departname", user.getString("departname"));
                item.put("total", String.valueOf(approvedOf(call, user.getString("userid")).size()));
                hits.add(item);
            }
        }
        hits.sort((a, b) -> b.getIntValue("total") - a.getIntValue("total"));
        for (int i = 0; i < hits.size(); i++) {
            hits.get(i).put("rank", String.valueOf(i + 1));
        }
        return withMine(page(hits, call.body), hits, call, "total", approvedOf(call, call.body.getString("userid")).size());
    };

    /**
     * The first page starts with the caller's own place (the ranking screens show it on top), or
     * the caller with no rank when they take no part in the ranking.
     */
    private static JSONObject withMine(JSONObject page, List<JSONObject> ranked, Call call, String field, Object value) {
        if (page.getIntValue("pageindex") == 1) {
            String me = call.body.getString("userid");
            JSONObject mine = null;
            for (JSONObject item : ranked) {
                mine = me.equals(item.getString("userid")) ? item : mine;
            }
            if (mine == null) {
                JSONObject user = call.store.find("users", "userid", me);
                mine = person(user);
                mine.put("departname", user.getString("departname"));
                mine.put(field, String.valueOf(value));
                mine.put("rank", "");
            }
            page.getJSONArray("data").add(0, mine.clone());
        }
        return page;
    }

    /** Users ranked by their number of logins (logincount), most first. */
    static final Op LOGIN_RANK = (route, call) -> {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject user : call.store.all(route.collection)) {
            JSONObject item = person(user);
            item.put("departname", user.getString("departname"));
            item.put("score", String.valueOf(user.getIntValue("logincount")));
            hits.add(item);
        }
        hits.sort((a, b) -> b.getIntValue("score") - a.getIntValue("score"));
        for (int i = 0; i < hits.size(); i++) {
            hits.get(i).put("rank", i + 1);
        }
        return withMine(page(hits, call.body), hits, call, "score", 0);
    };

    /** A user's approved duty records counted by record type. */
    static final Op USER_RECORD_TABLE = (route, call) -> {
        List<JSONObject> mine = approvedOf(call, call.body.getString("selectuserid"));
        JSONArray rows = new JSONArray();
        for (JSONObject type : call.store.all(route.collection)) {
            int count = 0;
            for (JSONObject record : mine) {
                count += type.getString("id").equals(record.getJSONObject("type").getString("id")) ? 1 : 0;
            }
            rows.add(row(type.getString("id"), type.getString("name"), count));
        }
        return table(rows);
    };

    /** A user's approved duty records of one type in one year, with their month and day. */
    static final Op USER_RECORD_LIST = (route, call) -> {
        JSONArray list = new JSONArray();
        for (JSONObject record : approvedOf(call, call.body.getString("selectuserid"))) {
            String time = record.getString("resumptiontime");
            if (record.getJSONObject("type").getString("id").equals(call.body.getString("typeid"))
                    && time.startsWith(call.body.getString("year") + "-")) {
                JSONObject item = new JSONObject();
                item.put("title", record.getString("title"));
                item.put("month", time.substring(5, 7));
                item.put("day", time.substring(8, 10));
                list.add(item);
            }
        }
        return reply("", list);
    };

    /** The sub-departments of a department, each with the approved duty records of its users. */
    static final Op DEPART_RECORD_TABLE = (route, call) -> {
        JSONArray rows = new JSONArray();
        for (JSONObject depart : call.store.all(route.collection)) {
            if (depart.getString("parentid").equals(call.body.getString("selectdepartid"))) {
                int count = 0;
                for (JSONObject user : call.store.all("users")) {
                    count += depart.getString("departid").equals(user.getString("departid"))
                            ? approvedOf(call, user.getString("userid")).size() : 0;
                }
                rows.add(row(depart.getString("departid"), depart.getString("departname"), count));
            }
        }
        return table(rows);
    };

    /** The users of a department, each with their approved duty records. */
    static final Op DEPART_USER_RECORD_TABLE = (route, call) -> {
        JSONArray rows = new JSONArray();
        for (JSONObject user : call.store.all(route.collection)) {
            if (user.getString("departid").equals(call.body.getString("selectdepartid"))) {
                rows.add(row(user.getString("userid"), user.getString("realname"), approvedOf(call, user.getString("userid")).size()));
            }
        }
        return table(rows);
    };

    // 问卷：a vote keeps its questions (each with its options, answeritem) and the answers given,
    // one per user: {userid, choices: {question id: option ids joined by "," or the text}}.

    /** The caller's answer to the vote, or null. */
    private static JSONObject answerOf(JSONObject vote, String userid) {
        for (Object answer : vote.getJSONArray("answers")) {
            if (userid.equals(((JSONObject) answer).getString("userid"))) {
                return (JSONObject) answer;
            }
        }
        return null;
    }

    /** The vote that holds the question. */
    private static JSONObject voteOf(Call call, String collection, String questionid) {
        for (JSONObject vote : call.store.all(collection)) {
            if (question(vote, questionid) != null) {
                return vote;
            }
        }
        return null;
    }

    private static JSONObject question(JSONObject vote, String id) {
        for (Object question : vote.getJSONArray("questions")) {
            if (id.equals(((JSONObject) question).getString("id"))) {
                return (JSONObject) question;
            }
        }
        return null;
    }

    /** The votes, each with whether the caller has answered it. */
    static final Op VOTE_LIST = (route, call) -> {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject vote : call.store.all(route.collection)) {
            JSONObject item = new JSONObject();
            for (String field : new String[]{"voteid", "title", "enddate", "dptname", "flag"}) {
                item.put(field, vote.get(field));
            }
            item.put("isanswer", answerOf(vote, call.body.getString("userid")) == null ? 0 : 1);
            hits.add(item);
        }
        return page(hits, call.body);
    };

    /** The vote's questions with each option's count, the caller's own choices and text. */
    static final Op VOTE_INFO = (route, call) -> {
        JSONObject vote = call.store.find(route.collection, "voteid", call.body.getString("voteid"));
        if (vote == null) {
            return reply(false, "问卷不存在");
        }
        JSONObject mine = answerOf(vote, call.body.getString("userid"));
        JSONArray questions = new JSONArray();
        for (Object o : vote.getJSONArray("questions")) {
            JSONObject question = (JSONObject) ((JSONObject) o).clone();
            String qid = question.getString("id");
            String myChoice = mine == null ? null : mine.getJSONObject("choices").getString(qid);
            JSONArray items = new JSONArray();
            for (Object i : question.getJSONArray("answeritem")) {
                JSONObject item = (JSONObject) ((JSONObject) i).clone();
                int num = 0;
                for (Object answer : vote.getJSONArray("answers")) {
                    String choice = ((JSONObject) answer).getJSONObject("choices").getString(qid);
                    num += choice != null && Arrays.asList(choice.split(",")).contains(item.getString("id")) ? 1 : 0;
                }
                item.put("num", num);
                boolean text = "3".equals(question.getString("qtype"));
                item.put("isanswer", !text && myChoice != null && Arrays.asList(myChoice.split(",")).contains(item.getString("id")) ? 1 : 0);
                item.put("answercontent", text && myChoice != null ? myChoice : "");
                items.add(item);
            }
            question.put("answeritem", items);
            question.put("totalnum", vote.getJSONArray("answers").size());
            questions.add(question);
        }
        JSONObject ret = reply("", questions);
        ret.put("isanswer", mine == null ? 0 : 1);
        return ret;
    };

    /**
     * Stores the caller's answer: "qid$$$optionids$$$" for a choice, "qid$$$itemid$$$text" for a
     * text question, joined by "|||". Every question of an open vote is answered once.
     */
    static final Op ADD_VOTE = (route, call) -> {
        String[] parts = call.body.getString("answer").split("\\|\\|\\|");
        JSONObject vote = voteOf(call, route.collection, parts[0].split("\\$\\$\\$", -1)[0]);
        if (vote == null || vote.getIntValue("flag") != 1) {
            return reply(false, vote == null ? "问卷不存在" : "问卷已结束");
        }
        String userid = call.body.getString("userid");
        if (answerOf(vote, userid) != null) {
            return reply(false, "您已参与过该问卷");
        }
        JSONObject choices = new JSONObject();
        for (String part : parts) {
            String[] fields = part.split("\\$\\$\\$", -1);
            JSONObject question = question(vote, fields[0]);
            boolean text = question != null && "3".equals(question.getString("qtype"));
            String choice = text ? fields[2] : fields[1];
            if (question == null || isEmpty(choice)) {
                return reply(false, "请完成所有题目");
            }
            choices.put(fields[0], choice);
        }
        if (choices.size() != vote.getJSONArray("questions").size()) {
            return reply(false, "请完成所有题目");
        }
        JSONObject answer = new JSONObject();
        answer.put("userid", userid);
        answer.put("choices", choices);
        vote.getJSONArray("answers").add(answer);
        return reply(true, "提交成功");
    };

    /** The texts given to a text question, each with its sender. */
    static final Op ANSWER_ITEMS = (route, call) -> {
        String qid = call.body.getString("questionid");
        JSONObject vote = voteOf(call, route.collection, qid);
        List<JSONObject> hits = new ArrayList<>();
        for (Object o : vote == null ? new JSONArray() : vote.getJSONArray("answers")) {
            JSONObject answer = (JSONObject) o;
            JSONObject item = new JSONObject();
            item.put("answer", answer.getJSONObject("choices").getString(qid));
            item.put("sender", person(call.store.find("users", "userid", answer.getString("userid"))));
            hits.add(item);
        }
        return page(hits, call.body);
    };

    /** The files of a report, as the file list reads them. */
    static final Op REPORT_FILES = (route, call) -> {
        JSONObject report = call.store.find(route.collection, "id", call.body.getString(route.key));
        return report == null ? reply(false, "记录不存在") : reply("", report.getJSONArray("files"));
    };

    // ---- operations that the train screens need beyond the ones above ----

    // ---- operations that the message screens need beyond the ones above ----

    // ---- operations that the start screens need beyond the ones above ----
}
