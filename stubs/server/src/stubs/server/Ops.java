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

    /** One page of the records, with pageindex and pagecount, as LIST replies. */
    private static JSONObject page(Call call, List<JSONObject> hits) {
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
    static final Op DEPART_LIST = (route, call) -> page(call, inDepart(route, call, "departid"));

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
                JSONObject node = (JSONObject) depart.clone();
                Set<String> under = departTree(call, depart.getString("departid"));
                // the address book (type "1") counts everyone, the other trees their delegates
                boolean everyone = "1".equals(call.body.getString("type"));
                node.put("usernumber", call.store.all(USERS).stream().filter(u -> under.contains(u.getString("departid"))
                        && (everyone || u.getIntValue("usertype") == 1)).count());
                if (node.getIntValue("level") < deep) {
                    node.put("children", departChildren(call, depart.getString("departid"), deep));
                }
                children.add(node);
            }
        }
        return children;
    }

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
        return page(call, hits);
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
        return page(call, hits);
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
                    JSONObject item = (JSONObject) group.clone();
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

    // ---- operations that the resumption screens need beyond the ones above ----

    // ---- operations that the train screens need beyond the ones above ----

    // ---- operations that the message screens need beyond the ones above ----

    // ---- operations that the start screens need beyond the ones above ----
}
