package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    /** The current time in the pattern (records' dates as the app shows them). */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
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
            if (matches(record, call.body, route) && contains(record, word, route.searchIn)
                    && (!route.own || call.body.getString("userid").equals(record.getString("userid")))) {
                hits.add(record);
            }
        }
        return page(hits, call.body);
    };

    /** One page of the hits as a list reply (all of them when the request asks for no page size). */
    private static JSONObject page(List<?> hits, JSONObject body) {
        int index = Math.max(1, body.getIntValue("pageindex"));
        int size = body.getIntValue("pagecount") < 1 ? Math.max(1, hits.size()) : body.getIntValue("pagecount");
        int from = Math.min(hits.size(), (index - 1) * size);
        JSONObject ret = reply("", new JSONArray(new ArrayList<Object>(hits.subList(from, Math.min(hits.size(), from + size)))));
        ret.put("pageindex", index);
        ret.put("pagecount", (hits.size() + size - 1) / size);
        return ret;
    }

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

    /** Sets (action "1") or clears the requesting user's mark (favourite, praise) on a record and counts the marks. */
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
        boolean set = "1".equals(call.body.getString("action"));
        by.remove(user);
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
        JSONObject data = user.clone();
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
        user.put("logincount", user.getIntValue("logincount") + 1);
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

    private static final String NEWS = "news";
    private static final String NOTICE_USERS = "noticeusers";

    /** A list whose records' addresses of files on this server ("/files/…") are given in full. */
    static Op listWithUrls(String... fields) {
        return withUrls(LIST, fields);
    }

    /** The operation's reply with the addresses of files on this server in its record or records given in full. */
    static Op withUrls(Op op, String... fields) {
        return (route, call) -> {
            JSONObject ret = op.run(route, call);
            Object data = ret.get("data");
            if (data instanceof JSONObject) {
                ret.put("data", withUrls((JSONObject) data, call, fields));
            } else if (data instanceof JSONArray) {
                ret.put("data", withUrls((JSONArray) data, call, fields));
            }
            return ret;
        };
    }

    private static JSONArray withUrls(JSONArray records, Call call, String... fields) {
        JSONArray copy = new JSONArray();
        for (Object o : records) {
            copy.add(withUrls((JSONObject) o, call, fields));
        }
        return copy;
    }

    /** A copy of the record with the fields' "/…" addresses in full; "photolist.url" is the url of each photo. */
    private static JSONObject withUrls(JSONObject record, Call call, String... fields) {
        JSONObject copy = record.clone();
        for (String field : fields) {
            String[] path = field.split("\\.", 2);
            Object value = copy.get(path[0]);
            if (path.length > 1 && value instanceof JSONArray) {
                copy.put(path[0], withUrls((JSONArray) value, call, path[1]));
            } else if (value instanceof String && ((String) value).startsWith("/")) {
                copy.put(field, call.base + value);
            }
        }
        return copy;
    }

    private static boolean setBy(JSONObject record, String field, String user) {
        JSONArray by = record.getJSONArray(field);
        return by != null && by.contains(user);
    }

    /** 资讯详情: counts the read and tells whether the requesting user favoured and praised it. */
    static final Op NEWS_INFO = (route, call) -> {
        JSONObject news = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (news == null) {
            return reply(false, "资讯不存在");
        }
        news.put("looknum", String.valueOf(news.getIntValue("looknum") + 1));
        String user = call.body.getString("userid");
        JSONObject data = withUrls(news, call, "content");
        data.remove("favoriteby");
        data.remove("praiseby");
        data.put("isfavorite", setBy(news, "favoriteby", user) ? "1" : "0");
        data.put("ispraise", setBy(news, "praiseby", user) ? "1" : "0");
        return reply("", data);
    };

    /** 我的收藏: the news that the requesting user favoured, one page of them. */
    static final Op FAVORITES = (route, call) -> {
        String user = call.body.getString("userid");
        JSONArray hits = new JSONArray();
        for (JSONObject news : call.store.all(route.collection)) {
            if (setBy(news, "favoriteby", user)) {
                hits.add(news);
            }
        }
        return page(hits, call.body);
    };

    /** 发表评论: stores the comment with its sender and counts the news item's comments. */
    static final Op COMMENT = (route, call) -> {
        JSONObject news = call.store.find(NEWS, "id", call.body.getString("newsid"));
        JSONObject user = call.store.find("users", "userid", call.body.getString("userid"));
        if (news == null || user == null) {
            return reply(false, "资讯不存在");
        }
        JSONObject sender = new JSONObject();
        for (String field : new String[]{"id", "userid", "realname", "portrait"}) {
            sender.put(field, user.get(field));
        }
        JSONObject comment = new JSONObject();
        comment.put("newsid", news.getString("id"));
        comment.put("content", call.body.getString("msg"));
        comment.put("date", now("yyyy-MM-dd HH:mm"));
        comment.put("sender", sender);
        call.store.add(route.collection, comment);
        news.put("comment", String.valueOf(news.getIntValue("comment") + 1));
        JSONObject data = new JSONObject();
        data.put("comment", news.getString("comment"));
        return reply("评论成功", data);
    };

    /** 二级栏目: the sections of a category, each with its newest items of its area (or the area picked). */
    static final Op NEWS_SECTIONS = (route, call) -> {
        String area = call.body.getString("areaid");
        JSONArray data = new JSONArray();
        for (JSONObject record : call.store.all(route.collection)) {
            if (!record.getString("categoryid").equals(call.body.getString("categoryid"))) {
                continue;
            }
            JSONObject section = record.clone();
            JSONObject picked = call.store.find("areas", "id", area);
            if (picked != null && !"100000".equals(section.getString("areacode"))) {
                section.put("areacode", area);
                section.put("areaname", picked.getString("name"));
            }
            JSONArray newslist = new JSONArray();
            for (JSONObject news : call.store.all(NEWS)) {
                if (newslist.size() < 3 && section.getString("categoryid").equals(news.getString("categoryid"))
                        && section.getString("areacode").equals(news.getString("areaid"))) {
                    newslist.add(news);
                }
            }
            section.put("newslist", newslist);
            data.add(section);
        }
        return reply("", data);
    };

    /** 通知接收情况的分类, each with the number of the notice's receivers in it. */
    static final Op NOTICE_CATEGORIES = (route, call) -> {
        JSONArray data = new JSONArray();
        for (JSONObject record : call.store.all(route.collection)) {
            int num = 0;
            for (JSONObject receiver : call.store.all(NOTICE_USERS)) {
                if (receiver.getString("newsid").equals(call.body.getString("newsid"))
                        && receiver.getString("categoryid").equals(record.getString("id"))) {
                    num++;
                }
            }
            JSONObject category = record.clone();
            category.put("num", String.valueOf(num));
            data.add(category);
        }
        return reply("", data);
    };

    // ---- operations that the proposal screens need beyond the ones above ----

    /**
     * Records whose fields are among the request's comma-separated values (empty values filter
     * nothing); a filter code (a field named …Code) also leaves out the records that have no such code.
     */
    private static List<JSONObject> carrying(Call call, Route route, String owner, String ownerValue) {
        String word = route.keyword == null ? null : call.body.getString(route.keyword);
        List<JSONObject> hits = new ArrayList<>();
        outer:
        for (JSONObject record : call.store.all(route.collection)) {
            if (owner != null && !String.valueOf(ownerValue).equals(record.getString(owner))) {
                continue;
            }
            for (String field : call.body.keySet()) {
                String value = call.body.getString(field);
                if (!CONTEXT.contains(field) && !field.equals(route.keyword) && !isEmpty(value)
                        && (record.containsKey(field) || field.endsWith("Code"))
                        && !Arrays.asList(value.split(",")).contains(record.getString(field))) {
                    continue outer;
                }
            }
            if (contains(record, word, route.searchIn)) {
                hits.add(record);
            }
        }
        return hits;
    }

    /** 建议/议案列表: isme "1" keeps the requester's own; filter codes are comma lists. */
    static final Op PROPOSAL_LIST = (route, call) -> {
        boolean mine = "1".equals(call.body.getString("isme"));
        JSONObject body = call.body.clone();
        body.remove("isme");
        Call rest = new Call(call.store, body, call.files, call.base);
        return page(carrying(rest, route, mine ? "userid" : null, call.body.getString("userid")), call.body);
    };

    /** 代表团建议: the proposals of the requester's delegation (departid). */
    static final Op DELEGATION_LIST = (route, call) ->
            page(carrying(call, route, "delegationCode", call.body.getString("departid")), call.body);

    /** The first record that carries the request's fields (a reply, evaluation or look-back of one proposal). */
    static final Op FIRST = (route, call) -> {
        List<JSONObject> hits = carrying(call, route, null, null);
        return hits.isEmpty() ? reply(false, "暂无数据") : reply("", hits.get(0));
    };

    /** The detail tabs of the record's kind (collection) that its state opens: a tab without "states" always shows. */
    static final Op DETAIL_TABS = (route, call) -> {
        JSONObject record = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (record == null) {
            return reply(false, "记录不存在");
        }
        JSONArray tabs = new JSONArray();
        for (JSONObject tab : call.store.all("detailtabs")) {
            String states = tab.getString("states");
            if (route.collection.equals(tab.getString("kind"))
                    && (states == null || Arrays.asList(states.split(",")).contains(record.getString("state")))) {
                tabs.add(tab);
            }
        }
        return reply("", tabs);
    };

    /**
     * 新建建议的预填: the requester's session and today's date, the requester as lead deputy, and
     * meetingcategory "1" (大会期间) while the session sits (its starttime..endtime), else "2" (闭会期间).
     */
    static final Op CREATE_DATA = (route, call) -> {
        JSONObject user = call.store.find(route.collection, "userid", call.body.getString("userid"));
        if (user == null) {
            return reply(false, "用户不存在");
        }
        JSONObject data = new JSONObject();
        data.put("periodid", user.getString("falldueid"));
        data.put("period", user.getString("fallduename"));
        data.put("advicetime", now("yyyy-MM-dd"));
        JSONObject period = call.store.find("periods", "id", user.getString("falldueid"));
        String today = now("yyyy-MM-dd");
        data.put("meetingcategory", period != null && today.compareTo(at(period, "starttime")) >= 0
                && today.compareTo(at(period, "endtime")) <= 0 ? "1" : "2");
        data.put("headeruser", headerUser(user));
        return reply("", data);
    };

    private static JSONObject headerUser(JSONObject user) {
        JSONObject header = new JSONObject();
        header.put("realname", user.getString("realname"));
        header.put("departname", user.getString("departname"));
        header.put("mobile", user.getString("mobile"));
        return header;
    }

    /** Flag "1" with a warning when a record has the same title, else "0". */
    static final Op CHECK_TITLE = (route, call) -> {
        JSONObject same = call.store.find(route.collection, "title", call.body.getString("title"));
        JSONObject data = new JSONObject();
        data.put("flag", same == null ? "0" : "1");
        data.put("error", same == null ? "" : "已有标题相同的" + same.getString("number") + "号，是否继续提交？");
        return reply("", data);
    };

    /** Stores a submitted proposal or bill with its number, state, date, delegation and lead deputy. */
    static final Op SUBMIT = (route, call) -> {
        JSONObject user = call.store.find("users", "userid", call.body.getString("userid"));
        JSONObject ret = ADD.run(route, call);
        JSONObject record = ret.getJSONObject("data");
        record.put("number", String.valueOf(1000 + call.store.all(route.collection).size()));
        record.put("state", "待审查");
        record.put("createtime", now("yyyy-MM-dd"));
        record.put("delegationCode", call.body.getString("departid"));
        record.put("selectuserid", call.body.getString("userid"));
        if (user != null) {
            record.put("headeruser", headerUser(user));
        }
        return reply("提交成功", record);
    };

    /** The names of the codes that the evaluation and look-back forms post, field by field: code, name, … */
    private static final Map<String, String[]> FORM_NAMES = new HashMap<>();

    static {
        String[] satisfaction = {"-1", "不满意", "1", "基本满意", "2", "满意"};
        String[] yesNo = {"0", "否", "1", "是"};
        FORM_NAMES.put("satisfaction", satisfaction);
        FORM_NAMES.put("processSatisfaction", satisfaction);
        FORM_NAMES.put("needimplement", yesNo);
        FORM_NAMES.put("followImportant", yesNo);
        FORM_NAMES.put("formOfReply", new String[] {"1", "书面答复", "2", "转单位办理", "3", "协商改建议"});
        FORM_NAMES.put("processingResult", new String[] {"-1", "未解决", "0", "正在解决", "1", "已解决"});
        FORM_NAMES.put("proposalProcess",
                new String[] {"1", "电话沟通", "2", "当面沟通", "3", "实地调研", "4", "座谈交流", "5", "未沟通"});
    }

    /** The names of the comma-separated codes, joined as the forms join them ("，"); an unknown code stays. */
    private static String named(String[] names, String codes) {
        List<String> out = new ArrayList<>();
        for (String code : codes.split(",")) {
            String name = code;
            for (int i = 0; i < names.length; i += 2) {
                name = names[i].equals(code) ? names[i + 1] : name;
            }
            out.add(name);
        }
        return String.join("，", out);
    }

    /**
     * Saves an evaluation or look-back form (UPDATE) and closes it: resultstate "1" shows it read-only.
     * Its view shows the fields as they come, so the posted codes are kept by their names (the
     * evaluation options by theirs); a look-back also keeps the codes of its result and follow-up
     * (npcReplyHandingResult, npcreplyTrack), which tell its view to show the reason and the item.
     */
    static final Op CLOSE_FORM = (route, call) -> {
        JSONObject ret = UPDATE.run(route, call);
        if (ret.getBooleanValue("succ")) {
            JSONObject form = ret.getJSONObject("data");
            form.put("resultstate", "1");
            Map<String, String[]> coded = new HashMap<>(FORM_NAMES);
            coded.put("evaluate", call.store.all("evaluateoptions").stream()
                    .flatMap(o -> Arrays.asList(o.getString("id"), o.getString("name")).stream()).toArray(String[]::new));
            for (Map.Entry<String, String[]> field : coded.entrySet()) {
                if (!isEmpty(call.body.getString(field.getKey()))) {
                    form.put(field.getKey(), named(field.getValue(), call.body.getString(field.getKey())));
                }
            }
            if (call.body.containsKey("processingResult")) {
                form.put("npcReplyHandingResult", call.body.getString("processingResult"));
                form.put("npcreplyTrack", call.body.getString("followImportant"));
            }
            ret.put("msg", "提交成功");
        }
        return ret;
    };

    // ---- operations that the analysis screens need beyond the ones above ----

    /**
     * A report table: the definition in "report_defs" (its columns or multiLevelColumns, and a "total"
     * row name if it has one) and the figures in "report_rows", one row a record. Rows of the
     * chosen years (minYear..maxYear) and filters are added up by row; the definition's "level"
     * field (e.g. the selected department) picks the rows under it, empty for the top. Rows with a
     * "group" come back as mergerows.
     */
    static final Op REPORT = (route, call) -> {
        JSONObject def = call.store.find("report_defs", "id", route.collection);
        String min = call.body.getString("minYear");
        String max = call.body.getString("maxYear");
        if (!isEmpty(min) && !isEmpty(max) && min.compareTo(max) > 0) {
            return reply(false, "开始年份不能晚于结束年份");
        }
        String level = def.getString("level");
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        JSONObject total = null;
        for (JSONObject record : call.store.all("report_rows")) {
            String year = record.getString("year");
            if (!route.collection.equals(record.getString("report")) || !matches(record, call.body, route)
                    || level != null && !String.valueOf(record.getOrDefault(level, ""))
                    .equals(call.body.getString(level) == null ? "" : call.body.getString(level))
                    || year != null && (!isEmpty(min) && year.compareTo(min) < 0 || !isEmpty(max) && year.compareTo(max) > 0)) {
                continue;
            }
            String group = record.getString("group");
            JSONObject row = rows.get(group + "/" + record.getString("id"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("id", record.getString("id"));
                row.put("name", record.getString("name"));
                row.put("valuelist", new String[record.getJSONArray("valuelist").size()]);
                rows.put(group + "/" + record.getString("id"), row);
                if (group != null) {
                    JSONObject merged = groups.get(group);
                    if (merged == null) {
                        merged = new JSONObject(true);
                        merged.put("id", group);
                        merged.put("name", record.getString("groupname"));
                        merged.put("rows", new JSONArray());
                        groups.put(group, merged);
                    }
                    merged.getJSONArray("rows").add(row);
                }
            }
            add((String[]) row.get("valuelist"), record.getJSONArray("valuelist"));
            if (def.containsKey("total")) {
                if (total == null) {
                    total = new JSONObject(true);
                    total.put("id", "-1");
                    total.put("name", def.getString("total"));
                    total.put("valuelist", new String[record.getJSONArray("valuelist").size()]);
                }
                add((String[]) total.get("valuelist"), record.getJSONArray("valuelist"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.putAll(def);
        data.remove("id");
        data.remove("level");
        data.remove("total");
        if (groups.isEmpty()) {
            JSONArray list = new JSONArray(new ArrayList<Object>(rows.values()));
            if (total != null) {
                list.add(total);
            }
            data.put("rows", list);
        } else {
            data.put("mergerows", new JSONArray(new ArrayList<Object>(groups.values())));
        }
        return reply("", data);
    };

    /** Adds the figures of one record to a row's running sums; a text (a name) keeps its first value. */
    private static void add(String[] sums, JSONArray values) {
        for (int i = 0; i < sums.length && i < values.size(); i++) {
            String value = values.getString(i);
            if (sums[i] == null) {
                sums[i] = value;
            } else if (sums[i].matches("-?\\d+") && value.matches("-?\\d+")) {
                sums[i] = String.valueOf(Integer.parseInt(sums[i]) + Integer.parseInt(value));
            }
        }
    }

    // ---- operations that the supervision screens need beyond the ones above ----

    // 监督快线 (collection "concise") and 三声平台 ("voice") keep their items in the route's
    // collection and the rest beside it: <items>areas, <items>types (code → name), <items>orgs
    // (organisers of an item), <items>logs, <items>evals (evaluations).

    /** The text at a dotted path of a record (area.name), or "". */
    private static String at(JSONObject record, String path) {
        Object value = record;
        for (String part : path.split("\\.")) {
            value = value instanceof JSONObject ? ((JSONObject) value).get(part) : null;
        }
        return value == null ? "" : String.valueOf(value);
    }

    /** The items created in the month (yyyy-MM; all items when it is empty). */
    private static List<JSONObject> itemsOf(Call call, String collection, String month) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : call.store.all(collection)) {
            if (isEmpty(month) || at(item, "createtime").startsWith(month)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The list of items; isme "1" keeps the requester's own ones, the other fields as LIST. */
    static final Op ITEM_LIST = (route, call) -> {
        JSONObject body = call.body.clone();
        boolean mine = "1".equals(body.remove("isme"));
        JSONArray items = new JSONArray();
        for (JSONObject item : call.store.all(route.collection)) {
            if (!mine || at(item, "userid").equals(call.body.getString("userid"))) {
                items.add(item);
            }
        }
        JSONObject view = new JSONObject();
        view.put(route.collection, items);
        return LIST.run(route, new Call(new Store(view), body, call.files, call.base));
    };

    /** Files stored by the upload, from a list of pids, as {pid, url}. */
    private static JSONArray filesOf(Call call, String pids) {
        JSONArray list = new JSONArray();
        for (String pid : isEmpty(pids) ? new String[0] : pids.split(",")) {
            JSONObject file = call.store.find("files", "id", pid);
            if (file != null) {
                JSONObject info = new JSONObject();
                info.put("pid", pid);
                info.put("url", file.getString("url"));
                list.add(info);
            }
        }
        return list;
    }

    private static void log(Call call, String collection, String infoid, String describe) {
        JSONObject log = new JSONObject();
        log.put("infoid", infoid);
        log.put("date", now("yyyy-MM-dd HH:mm"));
        log.put("describe", describe);
        call.store.add(collection + "logs", log);
    }

    /** A new item from the form: its poster, area, type names, openness (if asked), photos and video, numbered. */
    static final Op ITEM_ADD = (route, call) -> {
        JSONObject user = call.store.find("users", "userid", call.body.getString("userid"));
        if (user == null) {
            return reply(false, "用户不存在");
        }
        JSONObject item = ADD.run(route, call).getJSONObject("data");
        item.put("number", String.format("%s%04d", route.collection.toUpperCase().charAt(0), Long.parseLong(item.getString("id"))));
        item.put("createtime", now("yyyy-MM-dd"));
        // a new item waits to be handed on: the menus' "dbl" (待办理)
        item.put("state", "待交办");
        item.put("menucode", "dbl");
        item.put("handletype", "");
        JSONObject header = new JSONObject();
        for (String field : new String[]{"realname", "mobile", "departname"}) {
            header.put(field, user.getString(field));
        }
        item.put("headeruser", header);
        JSONObject area = call.store.find(route.collection + "areas", "id", item.getString("areaid"));
        item.put("area", area);
        item.put("category", area == null ? "" : area.getString("name"));
        List<String> names = new ArrayList<>();
        for (String code : at(item, "refertype").split(",")) {
            JSONObject type = call.store.find(route.collection + "types", "code", code);
            names.add(type == null ? code : type.getString("name"));
        }
        item.put("refertypecode", item.getString("refertype"));
        item.put("refertype", String.join("、", names));
        if (item.containsKey("openextentcode")) {
            item.put("openextent", "1".equals(item.getString("openextentcode")) ? "公开" : "不公开");
        }
        item.put("photolist", filesOf(call, item.getString("photos")));
        JSONArray video = filesOf(call, item.getString("videoid"));
        item.put("videourl", video.isEmpty() ? "" : video.getJSONObject(0).getString("url"));
        log(call, route.collection, item.getString("id"), "提交建议");
        return reply("提交成功", item);
    };

    /** An item as its detail page shows it; isdelete "1" when the requester posted it. */
    static final Op ITEM_DETAIL = (route, call) -> {
        JSONObject item = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (item == null) {
            return reply(false, "记录不存在");
        }
        JSONObject data = item.clone();
        data.put("isdelete", at(item, "userid").equals(call.body.getString("userid")) ? "1" : "0");
        return reply("", data);
    };

    /** Deletes the requester's own item. */
    static final Op ITEM_DELETE = (route, call) -> {
        JSONObject item = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (item == null) {
            return reply(false, "记录不存在");
        }
        if (!at(item, "userid").equals(call.body.getString("userid"))) {
            return reply(false, "只能删除自己提交的建议");
        }
        call.store.remove(route.collection, item);
        return reply(true, "删除成功");
    };

    /** The first record that carries the request's fields (a reply, an evaluation). */
    static final Op FIRST_MATCH = (route, call) -> {
        for (JSONObject record : call.store.all(route.collection)) {
            if (matches(record, call.body, route)) {
                return reply("", record);
            }
        }
        return reply(false, "记录不存在");
    };

    /** Rates an organiser's reply (the evaluation named by replyid and organizerid). */
    static final Op EVALUATE = (route, call) -> {
        JSONObject eval = null;
        for (JSONObject record : call.store.all(route.collection)) {
            if (at(record, "replyid").equals(call.body.getString("replyid"))
                    && at(record, "organizerid").equals(call.body.getString("organizerid"))) {
                eval = record;
            }
        }
        if (eval == null) {
            return reply(false, "记录不存在");
        }
        String code = call.body.getString("satisfaction");
        eval.put("satisfaction", named(FORM_NAMES.get("satisfaction"), code));
        eval.put("reason", call.body.getString("reason"));
        eval.put("resultstate", "1");
        log(call, route.collection.substring(0, route.collection.length() - "evals".length()),
                eval.getString("infoid"), "代表评价：" + eval.getString("satisfaction"));
        return reply(true, "评价成功");
    };

    /** The posters ranked by how many items they made in the month (selectedmonth, or ever). */
    static final Op RANK = (route, call) -> {
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject item : itemsOf(call, route.collection, call.body.getString("selectedmonth"))) {
            counts.merge(at(item, "userid"), 1, Integer::sum);
        }
        List<String> users = new ArrayList<>(counts.keySet());
        users.sort((a, b) -> counts.get(b) - counts.get(a));
        JSONArray data = new JSONArray();
        for (String userid : users) {
            JSONObject user = call.store.find("users", "userid", userid);
            JSONObject rank = new JSONObject();
            rank.put("rank", String.valueOf(data.size() + 1));
            rank.put("realname", user == null ? userid : user.getString("realname"));
            rank.put("departname", user == null ? "" : user.getString("departname"));
            rank.put("portrait", user == null ? "" : user.getString("portrait"));
            rank.put("total", String.valueOf(counts.get(userid)));
            data.add(rank);
        }
        return reply("", data);
    };

    /** The month's items counted by the value at path (one row each): total, then by state. */
    static Op countBy(String title, String path) {
        return (route, call) -> {
            List<JSONObject> items = itemsOf(call, route.collection, call.body.getString("selectedmonth"));
            List<String> states = new ArrayList<>();
            java.util.Map<String, List<JSONObject>> groups = new java.util.TreeMap<>();
            for (JSONObject item : items) {
                groups.computeIfAbsent(at(item, path), k -> new ArrayList<>()).add(item);
                if (!states.contains(at(item, "state"))) {
                    states.add(at(item, "state"));
                }
            }
            JSONArray columns = new JSONArray();
            columns.add(title);
            columns.add("总数");
            columns.addAll(states);
            JSONArray rows = new JSONArray();
            for (java.util.Map.Entry<String, List<JSONObject>> group : groups.entrySet()) {
                JSONArray values = new JSONArray();
                values.add(String.valueOf(group.getValue().size()));
                for (String state : states) {
                    values.add(String.valueOf(group.getValue().stream().filter(i -> state.equals(at(i, "state"))).count()));
                }
                JSONObject row = new JSONObject();
                row.put("id", String.valueOf(rows.size() + 1));
                row.put("name", group.getKey());
                row.put("valuelist", values);
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("columns", columns);
            data.put("rows", rows);
            return reply("", data);
        };
    }

    private static JSONObject column(String name, String... columns) {
        JSONObject column = new JSONObject();
        column.put("name", name);
        column.put("columns", columns);
        return column;
    }

    /** The organisers of the month's items: assigned, done, in hand, rate; sortcode 0/1/2 sorts by these. */
    static final Op UNIT_STATS = (route, call) -> {
        Set<String> ids = new HashSet<>();
        for (JSONObject item : itemsOf(call, route.collection, call.body.getString("selectedmonth"))) {
            ids.add(item.getString("id"));
        }
        java.util.Map<String, int[]> units = new java.util.LinkedHashMap<>();
        for (JSONObject org : call.store.all(route.collection + "orgs")) {
            if (ids.contains(at(org, "infoid"))) {
                int[] n = units.computeIfAbsent(at(org, "department"), k -> new int[2]);
                n[0]++;
                if ("已办结".equals(at(org, "state"))) {
                    n[1]++;
                }
            }
        }
        List<String> names = new ArrayList<>(units.keySet());
        String sort = call.body.getString("sortcode");
        java.util.function.ToDoubleFunction<String> by = "1".equals(sort) ? u -> units.get(u)[1]
                : "2".equals(sort) ? u -> (double) units.get(u)[1] / units.get(u)[0] : u -> units.get(u)[0];
        names.sort((a, b) -> Double.compare(by.applyAsDouble(b), by.applyAsDouble(a)));
        JSONArray rows = new JSONArray();
        for (String name : names) {
            int[] n = units.get(name);
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(rows.size() + 1));
            row.put("name", name);
            row.put("valuelist", new String[]{String.valueOf(n[0]), String.valueOf(n[1]),
                    String.valueOf(n[0] - n[1]), Math.round(100.0 * n[1] / n[0]) + "%"});
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("multiLevelColumns", Arrays.asList(column("承办单位"), column("交办数", "交办数"),
                column("办理情况", "已办结", "办理中"), column("办结率", "办结率")));
        data.put("rows", rows);
        return reply("", data);
    };

    // ---- operations that the delegate screens need beyond the ones above ----

    private static final String DEPARTS = "departs";
    private static final String USERS = "users";

    /** The depart and every depart under it (by parentid); empty for no depart. */
    private static Set<String> departTree(Call call, String departid) {
        Set<String> ids = new HashSet<>();
        if (isEmpty(departid)) {
            return ids;
        }
        ids.add(departid);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject depart : call.store.all(DEPARTS)) {
                if (ids.contains(depart.getString("parentid")) && ids.add(depart.getString("departid"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** Whether the record's field is one of the comma-separated values (no values: any). */
    private static boolean oneOf(JSONObject record, String field, String values) {
        return isEmpty(values) || Arrays.asList(values.split(",")).contains(record.getString(field));
    }

    /** The records whose depart field lies under the request's selectdepartid, then as LIST filters. */
    private static List<JSONObject> inDepart(Route route, Call call, String departField) {
        Set<String> departs = departTree(call, call.body.getString("selectdepartid"));
        String word = route.keyword == null ? null : call.body.getString(route.keyword);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject record : call.store.all(route.collection)) {
            if ((departs.isEmpty() || departs.contains(record.getString(departField)))
                    && matches(record, call.body, route) && contains(record, word, route.searchIn)) {
                hits.add(record);
            }
        }
        return hits;
    }

    /** The request's records under its selectdepartid, one page (the depart's field is departid). */
    static final Op DEPART_LIST = (route, call) -> page(inDepart(route, call, "departid"), call.body);

    /** The departs under pid (root: "0") as a tree of children, down to level deep (none: all), users counted. */
    static final Op DEPART_TREE = (route, call) -> {
        String pid = call.body.getString("pid");
        int deep = call.body.getIntValue("deep");
        return reply("", departChildren(call, isEmpty(pid) ? "0" : pid, deep < 1 ? Integer.MAX_VALUE : deep));
    };

    private static JSONArray departChildren(Call call, String parentid, int deep) {
        JSONArray children = new JSONArray();
        for (JSONObject depart : call.store.all(DEPARTS)) {
            if (parentid.equals(depart.getString("parentid"))) {
                children.add(departNode(call, depart, deep));
            }
        }
        return children;
    }

    /** The depart with its users counted and the departs under it, down to level deep. */
    private static JSONObject departNode(Call call, JSONObject depart, int deep) {
        JSONObject node = depart.clone();
        Set<String> under = departTree(call, depart.getString("departid"));
        // the address book (type "1") counts everyone, the other trees their delegates
        boolean everyone = "1".equals(call.body.getString("type"));
        node.put("usernumber", call.store.all(USERS).stream().filter(u -> under.contains(u.getString("departid"))
                && (everyone || u.getIntValue("usertype") == 1)).count());
        if (node.getIntValue("level") < deep) {
            node.put("children", departChildren(call, depart.getString("departid"), deep));
        }
        return node;
    }

    /** The request's departid (the user's parent depart) with the whole tree under it. */
    static final Op DEPART_SUBTREE = (route, call) -> {
        JSONObject depart = call.store.find(DEPARTS, "departid", call.body.getString("departid"));
        JSONArray data = new JSONArray();
        if (depart != null) {
            data.add(departNode(call, depart, Integer.MAX_VALUE));
        }
        return reply("", data);
    };

    /** The departs right under the request's departid (the user's parent depart), with their users counted. */
    static final Op CHILD_DEPARTS = (route, call) -> {
        String departid = call.body.getString("departid");
        return reply("", departChildren(call, isEmpty(departid) ? "0" : departid, 0));
    };

    /** Users under the selected depart (or area) with the filters and the keyword, one page; category "1": delegates. */
    static final Op DEPART_USERS = (route, call) -> {
        String area = call.body.getString("areaid");
        Set<String> departs = departTree(call, isEmpty(area) ? call.body.getString("selectdepartid") : area);
        String word = call.body.getString(route.keyword);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject user : call.store.all(USERS)) {
            if ((departs.isEmpty() || departs.contains(user.getString("departid")))
                    && (!"1".equals(call.body.getString("category")) || user.getIntValue("usertype") == 1)
                    && contains(user, word, route.searchIn)
                    && oneOf(user, "sex", call.body.getString("sex"))
                    && oneOf(user, "nation", call.body.getString("nation"))
                    && oneOf(user, "party", call.body.getString("party"))
                    && oneOf(user, "profession", call.body.getString("profession"))
                    && oneOf(user, "expertise", call.body.getString("expertise"))) {
                hits.add(withoutPassword(user));
            }
        }
        return page(hits, call.body);
    };

    private static JSONObject contact(Call call, String collection, String userid, String contactid) {
        for (JSONObject record : call.store.all(collection)) {
            if (userid.equals(record.getString("userid")) && contactid.equals(record.getString("contactid"))) {
                return record;
            }
        }
        return null;
    }

    /** action "1" makes the user a frequent contact of the requesting user, "0" takes it off. */
    static final Op CONTACT_TOGGLE = (route, call) -> {
        String userid = call.body.getString("userid");
        String contactid = call.body.getString("contactid");
        if (call.store.find(USERS, "userid", contactid) == null) {
            return reply(false, "用户不存在");
        }
        JSONObject record = contact(call, route.collection, userid, contactid);
        if ("1".equals(call.body.getString("action"))) {
            if (record == null) {
                record = new JSONObject();
                record.put("userid", userid);
                record.put("contactid", contactid);
                call.store.add(route.collection, record);
            }
            return reply(true, "已添加为常用联系人");
        }
        if (record != null) {
            call.store.remove(route.collection, record);
        }
        return reply(true, "已取消常用联系人");
    };

    /** The requesting user's frequent contacts (users), with the keyword, one page. */
    static final Op CONTACTS = (route, call) -> {
        String word = call.body.getString(route.keyword);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject record : call.store.all(route.collection)) {
            JSONObject user = call.store.find(USERS, "userid", record.getString("contactid"));
            if (call.body.getString("userid").equals(record.getString("userid")) && user != null
                    && contains(user, word, route.searchIn)) {
                hits.add(withoutPassword(user));
            }
        }
        return page(hits, call.body);
    };

    private static JSONObject cardGroup(String title, JSONObject user, String... keys) {
        JSONArray items = new JSONArray();
        for (String key : keys) {
            String[] named = key.split(":");
            JSONObject item = new JSONObject();
            item.put("key", named[0]);
            item.put("item", named.length > 1 ? named[1] : "");
            item.put("value", user.getString(named[0]));
            items.add(item);
        }
        JSONObject group = new JSONObject();
        group.put("item", title);
        group.put("itemlist", items);
        return group;
    }

    /** A user's card: the header items, then the titled groups; iscontacts for the requesting user. */
    static final Op USER_CARD = (route, call) -> {
        String look = call.body.getString("lookuserid");
        JSONObject user = call.store.find(USERS, "userid", isEmpty(look) ? call.body.getString("userid") : look);
        if (user == null) {
            return reply(false, "用户不存在");
        }
        JSONArray data = new JSONArray();
        data.add(cardGroup("", user, "portrait", "realname", "newdepartothername", "sxzyspecialty", "jc"));
        data.add(cardGroup("基本信息", user, "departname:所在单位", "position:职务", "mobile:手机"));
        JSONObject ret = reply("", data);
        ret.put("iscontacts", contact(call, route.collection, call.body.getString("userid"),
                user.getString("userid")) == null ? 0 : 1);
        return ret;
    };

    /** The users under the selected depart, grouped by their depart. */
    static final Op DEPART_MEMBERS = (route, call) -> {
        Set<String> departs = departTree(call, call.body.getString("selectdepartid"));
        JSONArray data = new JSONArray();
        for (JSONObject depart : call.store.all(DEPARTS)) {
            JSONArray members = new JSONArray();
            for (JSONObject user : call.store.all(USERS)) {
                if (departs.contains(depart.getString("departid"))
                        && depart.getString("departid").equals(user.getString("departid"))) {
                    JSONObject member = withoutPassword(user);
                    member.put("postion", user.getString("position"));
                    members.add(member);
                }
            }
            if (!members.isEmpty()) {
                JSONObject group = new JSONObject();
                group.put("groupname", depart.getString("departname"));
                group.put("memberlist", members);
                data.add(group);
            }
        }
        return reply("", data);
    };

    /** The liaison groups under the selected depart, one entry a depart, each group with its member count. */
    static final Op DEPART_GROUPS = (route, call) -> {
        List<JSONObject> groups = inDepart(route, call, "departid");
        JSONArray data = new JSONArray();
        for (JSONObject depart : call.store.all(DEPARTS)) {
            JSONArray list = new JSONArray();
            for (JSONObject group : groups) {
                if (depart.getString("departid").equals(group.getString("departid"))) {
                    JSONObject item = group.clone();
                    item.put("number", String.valueOf(call.store.all("groupmembers").stream()
                            .filter(m -> group.getString("id").equals(m.getString("groupid"))).count()));
                    list.add(item);
                }
            }
            if (!list.isEmpty()) {
                JSONObject entry = new JSONObject();
                entry.put("departname", depart.getString("departname"));
                entry.put("grouplist", list);
                data.add(entry);
            }
        }
        return reply("", data);
    };

    /** A group's members (no group: the users under the selected depart), grouped by position. */
    static final Op GROUP_USERS = (route, call) -> {
        String groupid = call.body.getString("groupid");
        Set<String> departs = departTree(call, call.body.getString("selectdepartid"));
        JSONArray data = new JSONArray();
        for (JSONObject user : call.store.all(USERS)) {
            String position = user.getString("position");
            if (!isEmpty(groupid)) {
                JSONObject member = null;
                for (JSONObject m : call.store.all(route.collection)) {
                    if (groupid.equals(m.getString("groupid")) && user.getString("userid").equals(m.getString("userid"))) {
                        member = m;
                    }
                }
                if (member == null) {
                    continue;
                }
                position = member.getString("position");
            } else if (!departs.contains(user.getString("departid"))) {
                continue;
            }
            JSONObject entry = null;
            for (Object o : data) {
                if (String.valueOf(position).equals(((JSONObject) o).getString("position"))) {
                    entry = (JSONObject) o;
                }
            }
            if (entry == null) {
                entry = new JSONObject();
                entry.put("position", String.valueOf(position));
                entry.put("userlist", new JSONArray());
                data.add(entry);
            }
            entry.getJSONArray("userlist").add(withoutPassword(user));
        }
        return reply("", data);
    };

    /** The names of a statistics code's values (the filter options of the same key). */
    private static List<JSONObject> options(Call call, String diccode) {
        List<JSONObject> options = new ArrayList<>();
        JSONObject item = call.store.find("searchitems", "key", diccode);
        if (item != null) {
            for (Object o : item.getJSONArray("itemList")) {
                if (!isEmpty(((JSONObject) o).getString("id"))) {
                    options.add((JSONObject) o);
                }
            }
        }
        return options;
    }

    private static JSONArray countBy(Call call, List<JSONObject> users, String diccode) {
        JSONArray rows = new JSONArray();
        for (JSONObject option : options(call, diccode)) {
            long n = users.stream().filter(u -> option.getString("id").equals(u.getString(diccode))).count();
            JSONObject row = new JSONObject();
            row.put("object", option.getString("name"));
            row.put("value", String.valueOf(n));
            row.put("percent", users.isEmpty() ? "0" : String.valueOf(n * 100 / users.size()));
            rows.add(row);
        }
        return rows;
    }

    private static List<JSONObject> delegatesIn(Call call, Set<String> departs) {
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : call.store.all(USERS)) {
            if (user.getIntValue("usertype") == 1 && (departs.isEmpty() || departs.contains(user.getString("departid")))) {
                users.add(user);
            }
        }
        return users;
    }

    /** The delegates under the looked-at depart counted by the menu's code (diccode: sex, party …). */
    static final Op STATISTICS = (route, call) -> {
        JSONArray rows = countBy(call, delegatesIn(call, departTree(call, call.body.getString("lookdepartid"))),
                call.body.getString("diccode"));
        JSONObject data = new JSONObject();
        data.put("columns", new String[] {call.body.getString("name"), "人数", "占比(%)"});
        data.put("rows", rows);
        data.put("showrows", rows);
        return reply("", data);
    };

    /** A table: one row a depart under the looked-at depart, one column a value of the menu's code. */
    static final Op USER_STATISTICS = (route, call) -> {
        String diccode = call.body.getString("diccode");
        List<JSONObject> options = options(call, diccode);
        String lookdepartid = call.body.getString("lookdepartid");
        JSONArray rows = new JSONArray();
        for (JSONObject depart : call.store.all(DEPARTS)) {
            if (depart.getString("parentid").equals(isEmpty(lookdepartid) ? "0" : lookdepartid)) {
                JSONArray counts = countBy(call, delegatesIn(call, departTree(call, depart.getString("departid"))), diccode);
                JSONObject row = new JSONObject();
                row.put("id", depart.getString("departid"));
                row.put("object", depart.getString("departname"));
                row.put("valuelist", counts.stream().map(c -> ((JSONObject) c).getString("value")).toArray());
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("columns", options.stream().map(o -> o.getString("name")).toArray());
        data.put("childcolumns", new String[] {"人数"});
        data.put("rows", rows);
        return reply("", data);
    };

    /** A station with its members (users by memberids) and its members counted by party. */
    static final Op STATION_DETAIL = (route, call) -> {
        JSONObject station = call.store.find(route.collection, "id", call.body.getString(route.key));
        if (station == null) {
            return reply(false, "联络站不存在");
        }
        List<JSONObject> members = new ArrayList<>();
        JSONArray memberlist = new JSONArray();
        JSONArray ids = station.getJSONArray("memberids");
        for (JSONObject user : call.store.all(USERS)) {
            if (ids != null && ids.contains(user.getString("userid"))) {
                members.add(user);
                memberlist.add(withoutPassword(user));
            }
        }
        JSONObject data = new JSONObject();
        data.put("details", station);
        data.put("memberlist", memberlist);
        data.put("statistics", members.isEmpty() ? new JSONArray() : countBy(call, members, "party"));
        return reply("", data);
    };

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
        JSONObject view = record.clone();
        for (String field : new String[] {"applied", "leave", "checkedin", "receipts"}) {
            view.remove(field);
        }
        String user = call.body.getString("id");
        // named from what the forms pick from: a meeting's categories, the themes of getztc
        view.put("type", category(call, "hy".equals(prefix) ? "meetingcategories" : "activetypes",
                record.getString("typeid")));
        view.put("theme", category(call, "ztc", record.getString("themeid")));
        JSONObject depart = call.store.find("departs", "departid", record.getString("departmentid"));
        if (depart != null) {
            JSONObject department = new JSONObject();
            department.put("departid", depart.getString("departid"));
            department.put("departname", depart.getString("departname"));
            view.put("department", department);
        }
        String now = now("yyyy-MM-dd HH:mm");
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
        return page(data, body);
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

    /**
     * The record as the caller sees it: whether they may edit it (their own; a delegate's only until
     * it is approved, staff save theirs approved) or review it.
     */
    private static JSONObject recordFor(JSONObject record, JSONObject body, int[] states) {
        JSONObject seen = record.clone();
        seen.put("iscanedit", isCreator(record, body)
                && (record.getIntValue("state") != states[2] || body.getIntValue("usertype") != 1) ? 1 : 0);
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
                JSONObject item = record.clone();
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
        comment.put("date", now("yyyy-MM-dd HH:mm"));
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

    /** A user's approved duty records counted by duty record type (type 2; type 1 are the campaigns' types). */
    static final Op USER_RECORD_TABLE = (route, call) -> {
        List<JSONObject> mine = approvedOf(call, call.body.getString("selectuserid"));
        JSONArray rows = new JSONArray();
        for (JSONObject type : call.store.all(route.collection)) {
            if (!"2".equals(type.getString("type"))) {
                continue;
            }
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
            JSONObject question = ((JSONObject) o).clone();
            String qid = question.getString("id");
            String myChoice = mine == null ? null : mine.getJSONObject("choices").getString(qid);
            JSONArray items = new JSONArray();
            for (Object i : question.getJSONArray("answeritem")) {
                JSONObject item = ((JSONObject) i).clone();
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

    /** 直播列表: the class's sessions grouped by state, live ones first, then coming, then finished. */
    static final Op LIVE_GROUPS = (route, call) -> {
        String[][] groups = {{"2", "正在直播"}, {"1", "即将直播"}, {"3", "直播回看"}};
        JSONArray data = new JSONArray();
        for (String[] group : groups) {
            JSONArray lives = new JSONArray();
            for (JSONObject record : call.store.all(route.collection)) {
                if (group[0].equals(record.getString("state")) && matches(record, call.body, route)) {
                    lives.add(record);
                }
            }
            if (!lives.isEmpty()) {
                JSONObject item = new JSONObject();
                item.put("state", group[0]);
                item.put("name", group[1]);
                item.put("livelist", lives);
                data.add(item);
            }
        }
        return reply("", data);
    };

    /** 留言列表: one page of the messages, each with its sender taken from the users. */
    static final Op MESSAGES = (route, call) -> {
        JSONObject ret = LIST.run(route, call);
        JSONArray page = new JSONArray();
        for (Object o : ret.getJSONArray("data")) {
            JSONObject message = ((JSONObject) o).clone();
            JSONObject user = call.store.find("users", "userid", message.getString("userid"));
            if (user != null) {
                JSONObject sender = new JSONObject();
                for (String field : new String[]{"id", "userid", "realname", "portrait", "departname"}) {
                    sender.put(field.equals("departname") ? "areaname" : field, user.getString(field));
                }
                message.put("sender", sender);
            }
            page.add(message);
        }
        ret.put("data", page);
        return ret;
    };

    /** 发表留言: the comment is kept as the message's content, with the sender and the time. */
    static final Op ADD_MESSAGE = (route, call) -> {
        String comment = call.body.getString("comment");
        if (isEmpty(comment) || comment.trim().isEmpty()) {
            return reply(false, "请输入留言内容");
        }
        JSONObject record = new JSONObject();
        for (String field : new String[]{"infoid", "trainid", "datatype", "userid"}) {
            if (call.body.containsKey(field)) {
                record.put(field, call.body.getString(field));
            }
        }
        record.put("content", comment);
        record.put("date", now("yyyy-MM-dd HH:mm:ss"));
        call.store.add(route.collection, record);
        return reply(true, "留言成功");
    };

    /** The minutes that the user has watched of each video (look logs summed by video id). */
    private static int watched(Call call, String userid, String videoid) {
        int minutes = 0;
        for (JSONObject log : call.store.all("looklogs")) {
            if (videoid.equals(log.getString("videoid")) && userid.equals(log.getString("userid"))) {
                minutes += log.getIntValue("duration");
            }
        }
        return minutes;
    }

    /** 课程视频: the course's videos with the minutes the requesting user has watched. */
    static final Op COURSE_VIDEOS = (route, call) -> {
        JSONObject ret = LIST.run(route, call);
        JSONArray videos = new JSONArray();
        for (Object o : ret.getJSONArray("data")) {
            JSONObject video = ((JSONObject) o).clone();
            video.put("watched", String.valueOf(watched(call, call.body.getString("userid"), video.getString("id"))));
            videos.add(video);
        }
        ret.put("data", videos);
        return ret;
    };

    /** 课程列表: each course with its number of videos and how many of them the user has watched. */
    static final Op COURSES = (route, call) -> {
        JSONObject ret = LIST.run(route, call);
        JSONArray courses = new JSONArray();
        for (Object o : ret.getJSONArray("data")) {
            JSONObject course = ((JSONObject) o).clone();
            int total = 0;
            int learned = 0;
            for (JSONObject video : call.store.all("coursevideos")) {
                if (course.getString("id").equals(video.getString("infoid"))) {
                    total++;
                    if (watched(call, call.body.getString("userid"), video.getString("id")) > 0) {
                        learned++;
                    }
                }
            }
            course.put("total", total);
            course.put("learned", learned);
            courses.add(course);
        }
        ret.put("data", courses);
        return ret;
    };

    /** 保存观看记录: each video's watched minutes are added to the user's look log. */
    static final Op SAVE_LOOK_LOG = (route, call) -> {
        JSONArray records = call.body.getJSONArray("record");
        if (records == null) {
            return reply(false, "没有观看记录");
        }
        for (Object o : records) {
            JSONObject log = new JSONObject();
            log.put("userid", call.body.getString("userid"));
            log.put("trainid", call.body.getString("trainid"));
            log.put("infoid", call.body.getString("infoid"));
            log.put("videoid", ((JSONObject) o).getString("videoid"));
            log.put("duration", ((JSONObject) o).getIntValue("duration"));
            call.store.add(route.collection, log);
        }
        return reply(true, "保存成功");
    };

    // ---- operations that the message screens need beyond the ones above ----

    /** Adds a record when the request names none, else updates the named one; either way dated now. */
    static final Op SAVE = (route, call) -> {
        call.body.put("date", now("yyyy-MM-dd HH:mm"));
        return isEmpty(call.body.getString(route.key)) ? ADD.run(route, call) : UPDATE.run(route, call);
    };

    /** The message categories ("push_types"), each with the user's unread count and latest message date. */
    static final Op PUSH_TYPES = (route, call) -> {
        JSONArray data = new JSONArray();
        for (JSONObject kind : call.store.all("push_types")) {
            JSONObject item = new JSONObject(true);
            item.putAll(kind);
            item.put("count", String.valueOf(unread(call, kind.getString("type"))));
            for (JSONObject push : call.store.all("pushes")) {
                if (call.body.getString("userid").equals(push.getString("userid")) && kind.getString("type").equals(push.getString("type"))
                        && push.getString("date").compareTo(item.getString("date") == null ? "" : item.getString("date")) > 0) {
                    item.put("date", push.getString("date"));
                }
            }
            data.add(item);
        }
        return reply("", data);
    };

    /** Marks one message (infoid) or all of a type read; replies with what stays unread. */
    static final Op PUSH_READ = (route, call) -> {
        String type = call.body.getString("type");
        String id = call.body.getString(route.key);
        for (JSONObject push : call.store.all(route.collection)) {
            if (call.body.getString("userid").equals(push.getString("userid")) && type.equals(push.getString("type"))
                    && (isEmpty(id) || id.equals(push.getString("id")))) {
                push.put("isread", "1");
            }
        }
        JSONObject data = new JSONObject();
        data.put("count", String.valueOf(unread(call, type)));
        data.put("total", String.valueOf(unread(call, null)));
        return reply("", data);
    };

    private static int unread(Ops.Call call, String type) {
        int n = 0;
        for (JSONObject push : call.store.all("pushes")) {
            if (call.body.getString("userid").equals(push.getString("userid")) && "0".equals(push.getString("isread"))
                    && (type == null || type.equals(push.getString("type")))) {
                n++;
            }
        }
        return n;
    }

    /** Switches the user's push or text-message setting (category) of one type on or off. */
    static final Op PUSH_SETTING = (route, call) -> {
        for (JSONObject setting : call.store.all(route.collection)) {
            if (call.body.getString("userid").equals(setting.getString("userid"))
                    && call.body.getString("category").equals(setting.getString("category"))
                    && call.body.getString("type").equals(setting.getString("type"))) {
                setting.put("isreceive", call.body.getString("isreceive"));
                return reply(true, "设置成功");
            }
        }
        return reply(false, "没有这项设置");
    };

    /** A user's feedback, unanswered, with the names of its system, module and type, its photos and a number. */
    static final Op FEEDBACK_ADD = (route, call) -> {
        String[][] names = {{"systemid", "systemname"}, {"moduleid", "module"}, {"typeid", "type"}};
        for (String[] name : names) {
            JSONObject category = call.store.find("error_categories", "id", call.body.getString(name[0]));
            call.body.put(name[1], category == null ? "" : category.getString("name"));
        }
        call.body.put("state", "2");
        call.body.put("replycount", "0");
        call.body.put("createtime", now("yyyy-MM-dd HH:mm"));
        call.body.put("number", "FK" + (call.store.all(route.collection).size() + 1));
        call.body.put("photolist", filesOf(call, call.body.getString("photos")));
        return ADD.run(route, call);
    };

    /** The user's feedback in one state; state "0" is all of it. */
    static final Op FEEDBACK_LIST = (route, call) -> {
        if ("0".equals(call.body.getString("state"))) {
            call.body.remove("state");
        }
        return LIST.run(route, call);
    };

    /**
     * The user's to-do counts: each kind counts the records of its collection in its state that wait
     * on the user: staff review all of them, a delegate follows the ones he wrote (creater).
     */
    static final Op TODO_COUNT = (route, call) -> {
        boolean staff = call.body.getIntValue("usertype") != 1;
        JSONArray data = new JSONArray();
        for (JSONObject kind : call.store.all(route.collection)) {
            int n = 0;
            for (JSONObject record : call.store.all(kind.getString("collection"))) {
                if (kind.getString("value").equals(record.getString(kind.getString("field")))
                        && (staff || at(record, "creater.userid").equals(call.body.getString("userid")))) {
                    n++;
                }
            }
            JSONObject item = new JSONObject();
            item.put("type", kind.getString("type"));
            item.put("content", String.format(kind.getString("text"), n));
            data.add(item);
        }
        return reply("", data);
    };

    // ---- operations that the start screens need beyond the ones above ----

    /** The requesting user's record (the request's id is the user's unique id). */
    private static JSONObject requester(Call call, String collection) {
        return call.store.find(collection, "id", call.body.getString("id"));
    }

    /** A login reply for the user with a fresh token, as checklogin gives it. */
    private static JSONObject loggedIn(JSONObject user, String msg) {
        user.put("tokenstring", UUID.randomUUID().toString().replace("-", ""));
        return reply(msg, withoutPassword(user));
    }

    /** Keeps the device's push id and system on the requesting user (推送注册). */
    static final Op SET_PLATFORM = (route, call) -> {
        JSONObject user = requester(call, route.collection);
        if (user == null) {
            return reply(false, "用户不存在");
        }
        user.put("pushid", call.body.getString("pushid"));
        user.put("systemtype", call.body.getString("systemtype"));
        LOG.info("setplatform " + user.getString("username") + " pushid " + user.getString("pushid"));
        return reply(true, "设置成功");
    };

    /** The newest release: the last record of the collection. */
    static final Op LATEST = (route, call) -> {
        List<JSONObject> all = call.store.all(route.collection);
        return all.isEmpty() ? reply(false, "暂无数据") : reply("", all.get(all.size() - 1));
    };

    /** The user bound to the partner app's id (sycode), logged in; unbound ids are refused. */
    static final Op EXISTS_USER = (route, call) -> {
        String bindingid = call.body.getString("bindingid");
        JSONObject user = isEmpty(bindingid) ? null : call.store.find(route.collection, "sycode", bindingid);
        return user == null ? reply(false, "该账号尚未绑定") : loggedIn(user, "");
    };

    /** Binds the partner app's id to the user of the phone once the code sent to it is given. */
    static final Op BIND_USER = (route, call) -> {
        String phone = call.body.getString("phonecode");
        JSONObject user = call.store.find(route.collection, "mobile", phone);
        if (user == null) {
            return reply(false, "该手机号未注册");
        }
        JSONObject sent = sentCode(call, phone, call.body.getString("checkcode"));
        if (sent == null) {
            return reply(false, "验证码错误");
        }
        call.store.remove(CODES, sent);
        user.put("sycode", call.body.getString("bindingid"));
        return loggedIn(user, "绑定成功");
    };

    /** The roles (accounts with the same mobile) of the requesting user. */
    static final Op USER_ROLES = (route, call) -> {
        JSONObject me = requester(call, route.collection);
        JSONArray data = new JSONArray();
        for (JSONObject user : call.store.all(route.collection)) {
            if (me != null && me.getString("mobile").equals(user.getString("mobile"))) {
                JSONObject role = new JSONObject();
                role.put("userid", user.getString("userid"));
                role.put("departid", user.getString("departid"));
                role.put("departname", user.getString("departname"));
                data.add(role);
            }
        }
        return reply("", data);
    };

    /** Logs in as the chosen role: the account with that userid and the requester's mobile. */
    static final Op CHOOSE_USER = (route, call) -> {
        JSONObject me = requester(call, route.collection);
        JSONObject user = call.store.find(route.collection, "userid", call.body.getString("userid"));
        if (me == null || user == null || !me.getString("mobile").equals(user.getString("mobile"))) {
            return reply(false, "角色不存在");
        }
        return loggedIn(user, "切换成功");
    };

    /** The Home grid of the menu type for the requester's user type, and the grid's picture. */
    static final Op INDEX_ITEMS = (route, call) -> {
        String type = call.body.getString("usertype");
        JSONArray data = new JSONArray();
        String pic = null;
        for (JSONObject item : call.store.all(route.collection)) {
            JSONArray types = item.getJSONArray("usertypes");
            if (item.getString("menutype").equals(call.body.getString("menutype"))
                    && (types == null || types.contains(type))) {
                data.add(item);
                pic = pic == null ? item.getString("pic") : pic;
            }
        }
        JSONObject ret = reply("", data);
        ret.put("pic", pic);
        return ret;
    };

    /** The headlines page of the chosen department: its sections, each with its category's news. */
    static final Op INDEX_PAGE = (route, call) -> {
        JSONArray data = new JSONArray();
        for (JSONObject section : call.store.all(route.collection)) {
            if (!section.getString("departid").equals(call.body.getString("selectdepartid"))) {
                continue;
            }
            JSONArray news = new JSONArray();
            for (JSONObject item : call.store.all("news")) {
                if (section.getString("pid").equals(item.getString("categoryid")) && news.size() < 5) {
                    news.add(item);
                }
            }
            JSONObject page = new JSONObject();
            page.put("id", section.getString("id"));
            page.put("pid", section.getString("pid"));
            page.put("name", section.getString("name"));
            page.put("newslist", news);
            data.add(page);
        }
        return reply("", data);
    };

    /** The chair's assignment list: the review states, each with the count of the session's proposals in it (reviewCode). */
    static final Op CENSOR_ASSIGN = (route, call) -> {
        JSONArray data = new JSONArray();
        for (JSONObject state : call.store.all(route.collection)) {
            int sum = 0;
            for (JSONObject proposal : call.store.all("proposals")) {
                if (state.getString("code").equals(proposal.getString("reviewCode"))
                        && String.valueOf(call.body.getString("periodid")).equals(proposal.getString("periodid"))) {
                    sum++;
                }
            }
            JSONObject item = new JSONObject();
            item.put("code", state.getString("code"));
            item.put("name", state.getString("name"));
            item.put("sum", String.valueOf(sum));
            data.add(item);
        }
        return reply("", data);
    };
}
