// Stand-in for the app's backend service: the HTTP endpoints (api/v1/..., the WebView pages and the /stub/ helpers).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {

    /** What the HTTP server sends back. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private interface Handler {
        Resp handle(Req r, Store.User u);
    }

    /** Endpoints that are used before a login; every other api/v1 endpoint needs the header. */
    private static final Set<String> OPEN = Set.of(
            "/api/v1/auth/login", "/api/v1/auth/register", "/api/v1/auth/oauthlogin",
            "/api/v1/auth/bindmobile", "/api/v1/auth/smscode", "/api/v1/auth/checkcode",
            // The start screen refreshes a stored login before anything has set the header.
            "/api/v1/auth/refreshuser");

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$");
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(\\d+)");

    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Handler> api = new HashMap<>();

    Api(Store store) {
        this.store = store;
        api.put("/api/v1/auth/login", this::login);                       // 1001
        api.put("/api/v1/auth/register", this::register);                 // 1002
        api.put("/api/v1/auth/oauthlogin", this::oauthLogin);             // 1005
        api.put("/api/v1/auth/bindmobile", this::bindMobile);             // 1006
        api.put("/api/v1/auth/smscode", this::smsCode);                   // 1007
        api.put("/api/v1/auth/checkcode", this::checkCode);               // 1008
        api.put("/api/v1/auth/refreshuser", this::refreshUser);           // 1009
        api.put("/api/v1/ad/index", this::banners);                       // 1010
        api.put("/api/v1/contact/index", this::contacts);                 // 1011
        api.put("/api/v1/contact/actions", this::saveContact);            // 1012
        api.put("/api/v1/contact/emergency", this::addUrgent);            // 1013
        api.put("/api/v1/contact/delete", this::deleteContact);           // 1014
        api.put("/api/v1/knowledge/cat", this::categories);               // 1015
        api.put("/api/v1/knowledge/lists", this::articles);               // 1016
        api.put("/api/v1/knowledge/docollect", this::collect);            // 1017
        api.put("/api/v1/knowledge/mycollect", this::myCollect);          // 1018
        api.put("/api/v1/call/record", this::records);                    // 1019
        api.put("/api/v1/personal/addressadd", this::saveAddress);        // 1020, 1021
        api.put("/api/v1/personal/deleteaddress", this::deleteAddress);   // 1022
        api.put("/api/v1/call/help", this::help);                         // 1023
        api.put("/api/v1/auth/changepass", this::changePass);             // 1024
        api.put("/api/v1/auth/changemobile", this::changeMobile);         // 1025
        api.put("/api/v1/mess/index", this::messages);                    // 1026
        api.put("/api/v1/personal/tests", this::area);                    // 1027
        api.put("/api/v1/personal/myaddress", this::myAddress);           // 1028
        api.put("/api/v1/personal/userinfo", this::userInfo);             // 1029
        api.put("/api/v1/personal/perfectdata", this::perfectData);       // 1030
        api.put("/api/v1/mess/notice", this::platformNotices);            // 1031
        api.put("/api/v1/knowledge/detail", this::articleDetail);         // 1032
        api.put("/api/v1/auth/binddevice", this::bindDevice);             // 1033
        api.put("/api/v1/call/makecall", this::makeCall);                 // 1034
        api.put("/api/v1/contact/updateemergency", this::updateUrgent);   // 1035
        api.put("/api/v1/personal/upload", this::upload);
    }

    /** Called with the store's monitor held. */
    Resp handle(Req r) {
        String route = r.route;
        Handler h = api.get(route);
        if (h != null) {
            Store.User u = null;
            if (!OPEN.contains(route)) {
                u = store.authenticated(r.authentication);
                if (u == null) {
                    return err("401", "登录已失效，请重新登录");
                }
            }
            return h.handle(r, u);
        }
        switch (route) {
            case "/api/v1/contact/privacy":
                return html("隐私权政策", "本应用仅为提供急救呼叫、一键求助与急救知识服务而收集您的手机号、位置与紧急联系人信息。",
                        "您的信息只用于向急救中心和您的紧急联系人传递求助，不会用于其他用途。");
            case "/api/v1/contact/agreement":
                return html("用户注册协议", "注册即表示您同意如实填写个人信息，并仅在需要急救帮助时发起呼叫与求助。",
                        "恶意呼叫将被记录并可能被停止使用本服务。");
            case "/api/v1/contact/citizen":
                return html("使用说明", "首页的一键求助会在倒计时结束后把您的位置发送给您的紧急联系人。",
                        "点击底部的 120 按钮可以为自己或他人发起语音或视频呼叫，话务员接听后即可通话。");
            case "/stub/empty":
                return text(200, "");
            case "/stub/sms":
                return outbox(r);
            case "/stub/device": {
                Store.User user = store.userByMobile(r.get("mobile"));
                return user == null ? text(404, "") : text(200, user.deviceToken);
            }
            case "/stub/events":
                return new Resp(200, "application/json; charset=utf-8",
                        gson.toJson(store.socketEvents).getBytes(StandardCharsets.UTF_8));
            case "/stub/area/province.json":
                return new Resp(200, "application/json; charset=utf-8", store.cityFile);
            default:
                break;
        }
        if (route.startsWith("/stub/img/") && route.endsWith(".png")) {
            return new Resp(200, "image/png", Png.forName(route, 96, 48));
        }
        Store.Upload upload = store.uploads.get(route);
        if (upload != null) {
            return new Resp(200, upload.contentType, upload.bytes);
        }
        return new Resp(404, "application/json; charset=utf-8",
                gson.toJson(reply("404", "not found: " + r.path, new LinkedHashMap<>())).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- account

    private Resp login(Req r, Store.User none) {
        String mobile = r.get("mobile");
        String pwd = r.get("pwd");
        if (mobile.isEmpty() || pwd.isEmpty()) {
            return err("400", "请输入手机号和密码");
        }
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            return err("400", "该手机号未注册");
        }
        if (!u.pwd.equals(pwd)) {
            return err("400", "密码错误");
        }
        return ok("登录成功", userData(u, store.newToken(u)));
    }

    private Resp register(Req r, Store.User none) {
        String mobile = r.get("mobile");
        String pwd = r.get("pwd");
        if (!MOBILE.matcher(mobile).matches()) {
            return err("400", "手机号码格式不正确");
        }
        if (pwd.length() < 6) {
            return err("400", "密码长度需要大于等于6位");
        }
        if (store.userByMobile(mobile) != null) {
            return err("400", "该手机号已注册");
        }
        if (!store.useCode(mobile, "5", r.get("code"))) {
            return err("400", "验证码错误");
        }
        store.newUser(mobile, pwd);
        return ok("注册成功", new LinkedHashMap<>());
    }

    private Resp smsCode(Req r, Store.User none) {
        String mobile = r.get("mobile");
        String type = r.get("type");
        if (!MOBILE.matcher(mobile).matches()) {
            return err("400", "手机号码格式不正确");
        }
        if (type.isEmpty()) {
            return err("400", "缺少验证码类型");
        }
        String code = store.sendCode(mobile, type);
        System.out.println("[sms] mobile=" + mobile + " type=" + type + " code=" + code);
        Map<String, Object> data = new LinkedHashMap<>();
        Store.User u = store.userByMobile(mobile);
        if (u != null) {
            data.put("id", u.id);
            data.put("access_token", store.currentToken(u));
        }
        return ok("验证码已发送", data);
    }

    private Resp checkCode(Req r, Store.User none) {
        String mobile = r.get("mobile");
        if (!store.useAnyCode(mobile, r.get("code"))) {
            return err("400", "验证码错误");
        }
        store.verified.add(mobile);
        return ok("验证成功", new LinkedHashMap<>());
    }

    private Resp changePass(Req r, Store.User u) {
        String mobile = r.get("mobile");
        String pwd = r.get("pwd");
        Store.User target = store.userByMobile(mobile);
        if (target == null) {
            return err("400", "该手机号未注册");
        }
        if (target.id != u.id) {
            return err("401", "登录信息与手机号不符");
        }
        if (!store.verified.contains(mobile)) {
            return err("400", "请先验证手机验证码");
        }
        if (pwd.length() < 6) {
            return err("400", "密码长度需要大于等于6位");
        }
        if (!pwd.equals(r.get("newPwd"))) {
            return err("400", "两次密码输入不一致");
        }
        target.pwd = pwd;
        store.verified.remove(mobile);
        return ok("密码修改成功", new LinkedHashMap<>());
    }

    private Resp changeMobile(Req r, Store.User u) {
        String oldMobile = r.get("old_mobile");
        String mobile = r.get("mobile");
        if (!u.mobile.equals(oldMobile)) {
            return err("400", "原手机号不正确");
        }
        if (!store.verified.contains(oldMobile)) {
            return err("400", "请先验证原手机号");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return err("400", "手机号码格式不正确");
        }
        if (mobile.equals(oldMobile)) {
            return err("400", "新手机号不能与原手机号相同");
        }
        if (store.userByMobile(mobile) != null) {
            return err("400", "该手机号已被使用");
        }
        if (!store.useCode(mobile, "2", r.get("code"))) {
            return err("400", "验证码错误");
        }
        u.mobile = mobile;
        store.verified.remove(oldMobile);
        return ok("手机号修改成功", new LinkedHashMap<>());
    }

    private Resp refreshUser(Req r, Store.User none) {
        Store.User u = store.users.get(r.getInt("uid", -1));
        if (u == null) {
            return err("401", "用户不存在，请重新登录");
        }
        return ok("获取成功", userData(u, store.currentToken(u)));
    }

    private Resp oauthLogin(Req r, Store.User none) {
        String openId = r.get("open_id");
        String unionId = r.get("union_id");
        if (openId.isEmpty() && unionId.isEmpty()) {
            return err("400", "缺少微信授权信息");
        }
        Store.User u = store.userByWeChat(openId, unionId);
        if (u == null) {
            return err(Main.UNBOUND_CODE, "该微信号尚未绑定手机号，请先绑定");
        }
        return ok("登录成功", userData(u, store.newToken(u)));
    }

    private Resp bindMobile(Req r, Store.User none) {
        String mobile = r.get("mobile");
        String pwd = r.get("pwd");
        String openId = r.get("open_id");
        String unionId = r.get("union_id");
        if (!MOBILE.matcher(mobile).matches()) {
            return err("400", "手机号码格式不正确");
        }
        if (pwd.length() < 6) {
            return err("400", "密码长度需要大于等于6位");
        }
        if (openId.isEmpty() || unionId.isEmpty()) {
            return err("400", "缺少微信授权信息");
        }
        Store.User u = store.userByMobile(mobile);
        if (u != null && !u.pwd.equals(pwd)) {
            return err("400", "密码错误");
        }
        if (!store.useCode(mobile, "1", r.get("code"))) {
            return err("400", "验证码错误");
        }
        if (u == null) {
            u = store.newUser(mobile, pwd);
        }
        for (Store.User other : store.users.values()) {
            if (other != u && (openId.equals(other.openId) || unionId.equals(other.unionId))) {
                other.openId = "";
                other.unionId = "";
            }
        }
        u.openId = openId;
        u.unionId = unionId;
        return ok("绑定成功", new LinkedHashMap<>());
    }

    private Resp bindDevice(Req r, Store.User u) {
        u.deviceToken = r.get("deviceToken");
        return ok("绑定成功", new LinkedHashMap<>());
    }

    private Map<String, Object> userData(Store.User u, String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("name", u.name);
        d.put("image", u.image);
        d.put("mobile", u.mobile);
        d.put("sex", u.sex);
        d.put("access_token", token);
        return d;
    }

    // ---------------------------------------------------------------- home, knowledge, notices

    private Resp banners(Req r, Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> b : store.banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image", store.url(b.get("image")));
            m.put("url", b.get("url"));
            list.add(m);
        }
        return ok("获取成功", list);
    }

    private Resp categories(Req r, Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : store.categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            list.add(m);
        }
        return ok("获取成功", list);
    }

    private Resp articles(Req r, Store.User u) {
        String catId = r.get("cat_id");
        boolean top = "1".equals(r.get("is_top"));
        List<Store.Article> found = new ArrayList<>();
        for (Store.Article a : store.articles) {
            if (!catId.isEmpty() && !catId.equals(String.valueOf(a.cat_id))) {
                continue;
            }
            if (top && a.is_top != 1) {
                continue;
            }
            found.add(a);
        }
        found.sort((a, b) -> {
            int c = b.created_at.compareTo(a.created_at);
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        List<Object> info = new ArrayList<>();
        for (Store.Article a : page(found, r, 10)) {
            info.add(articleRow(a, u));
        }
        return ok("获取成功", info(info));
    }

    private Map<String, Object> articleRow(Store.Article a, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("title", a.title);
        m.put("created_at", a.created_at);
        m.put("image", store.url(a.image));
        m.put("isCollect", u.collected.contains(a.id) ? 1 : 0);
        return m;
    }

    private Resp collect(Req r, Store.User u) {
        Store.Article a = store.article(r.getInt("article_id", -1));
        if (a == null) {
            return err("400", "文章不存在");
        }
        switch (r.get("type")) {
            case "1":
                u.collected.remove(a.id);
                u.collected.add(a.id);
                return ok("收藏成功", new LinkedHashMap<>());
            case "0":
                u.collected.remove(a.id);
                return ok("取消收藏成功", new LinkedHashMap<>());
            default:
                return err("400", "参数错误");
        }
    }

    private Resp myCollect(Req r, Store.User u) {
        List<Store.Article> found = new ArrayList<>();
        for (Integer id : u.collected) {
            Store.Article a = store.article(id);
            if (a != null) {
                found.add(a);
            }
        }
        Collections.reverse(found);
        List<Object> info = new ArrayList<>();
        for (Store.Article a : page(found, r, Integer.MAX_VALUE)) {
            info.add(articleRow(a, u));
        }
        return ok("获取成功", info(info));
    }

    private Resp articleDetail(Req r, Store.User u) {
        Store.Article a = store.article(r.getInt("id", -1));
        if (a == null) {
            return err("400", "文章不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", a.content);
        List<Object> list = new ArrayList<>();
        list.add(m);
        return ok("获取成功", list);
    }

    private Resp messages(Req r, Store.User u) {
        String type = r.get("type");
        List<Store.Message> found = new ArrayList<>();
        if (type.isEmpty() || "2".equals(type)) {
            found.addAll(u.messages);
            Collections.reverse(found);
        }
        List<Object> info = new ArrayList<>();
        for (Store.Message msg : page(found, r, 10)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sendName", msg.sendName);
            m.put("sendPhone", msg.sendPhone);
            m.put("content", msg.content);
            m.put("created_at", msg.createdAt);
            info.add(m);
        }
        return ok("获取成功", info(info));
    }

    private Resp platformNotices(Req r, Store.User u) {
        List<Object> info = new ArrayList<>();
        for (Store.Notice n : page(store.platform, r, 10)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", n.title);
            m.put("content", n.content);
            m.put("created_at", n.created_at);
            info.add(m);
        }
        return ok("获取成功", info(info));
    }

    private Resp area(Req r, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version", store.areaVersion);
        d.put("url", store.base + "/stub/area/province.json");
        return ok("获取成功", d);
    }

    // ---------------------------------------------------------------- contacts

    private Resp contacts(Req r, Store.User u) {
        List<Object> info = new ArrayList<>();
        if ("2".equals(r.get("type"))) {
            for (Store.Urgent c : page(u.urgents, r, 10)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("mobile", c.mobile);
                m.put("sex", c.sex);
                m.put("relation", c.relation);
                info.add(m);
            }
        } else {
            for (Store.Contact c : page(u.contacts, r, 10)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("mobile", c.mobile);
                info.add(m);
            }
        }
        return ok("获取成功", info(info));
    }

    private Resp saveContact(Req r, Store.User u) {
        String name = r.get("name");
        String mobile = r.get("mobile");
        if (name.isEmpty() || mobile.isEmpty()) {
            return err("400", "请填写姓名和手机号");
        }
        String id = r.get("id");
        if (!id.isEmpty()) {
            Store.Contact c = contact(u, id);
            if (c == null) {
                return err("400", "联系人不存在");
            }
            c.name = name;
            c.mobile = mobile;
            return ok("修改成功", new LinkedHashMap<>());
        }
        Store.Contact c = new Store.Contact();
        c.id = store.nextContactId++;
        c.name = name;
        c.mobile = mobile;
        u.contacts.add(c);
        return ok("添加成功", new LinkedHashMap<>());
    }

    private Resp addUrgent(Req r, Store.User u) {
        Store.Contact c = contact(u, r.get("relation_id"));
        if (c == null) {
            return err("400", "联系人不存在");
        }
        int sex = r.getInt("sex", 0);
        if (sex != 1 && sex != 2) {
            return err("400", "请选择性别");
        }
        String relation = r.get("relation_ship");
        if (relation.isEmpty()) {
            return err("400", "请选择关系");
        }
        for (Store.Urgent e : u.urgents) {
            if (e.mobile.equals(c.mobile)) {
                return err("400", "该联系人已是紧急联系人");
            }
        }
        Store.Urgent e = new Store.Urgent();
        e.id = store.nextUrgentId++;
        e.name = c.name;
        e.mobile = c.mobile;
        e.sex = sex;
        e.relation = relation;
        u.urgents.add(e);
        return ok("添加成功", new LinkedHashMap<>());
    }

    private Resp updateUrgent(Req r, Store.User u) {
        Store.Urgent e = urgent(u, r.get("id"));
        if (e == null) {
            return err("400", "联系人不存在");
        }
        int sex = r.getInt("sex", 0);
        if (sex == 1 || sex == 2) {
            e.sex = sex;
        }
        String relation = r.get("relation_ship");
        if (!relation.isEmpty() && !"null".equals(relation)) {
            e.relation = relation;
        }
        return ok("修改成功", new LinkedHashMap<>());
    }

    private Resp deleteContact(Req r, Store.User u) {
        String id = r.get("id");
        if ("2".equals(r.get("type"))) {
            Store.Urgent e = urgent(u, id);
            if (e == null) {
                return err("400", "联系人不存在");
            }
            u.urgents.remove(e);
        } else {
            Store.Contact c = contact(u, id);
            if (c == null) {
                return err("400", "联系人不存在");
            }
            u.contacts.remove(c);
        }
        return ok("删除成功", new LinkedHashMap<>());
    }

    private static Store.Contact contact(Store.User u, String id) {
        for (Store.Contact c : u.contacts) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Store.Urgent urgent(Store.User u, String id) {
        for (Store.Urgent e : u.urgents) {
            if (String.valueOf(e.id).equals(id)) {
                return e;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- help and 120 calls

    private Resp help(Req r, Store.User u) {
        if (r.get("accuracy").isEmpty() || r.get("latitude").isEmpty()) {
            return err("400", "未获取到您的位置，请稍后重试");
        }
        Store.Call c = newCall(r, u, 3);
        c.ended = true;
        c.endedAt = c.created;
        List<String> receivers = notifyUrgentContacts(u, c.address.isEmpty()
                ? u.name + "发起了一键求助"
                : u.name + "发起了一键求助，位置：" + c.address);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("reciveUser", String.join(",", receivers));
        d.put("callId", c.id);
        return ok("求助信息已发送", d);
    }

    private Resp makeCall(Req r, Store.User u) {
        int isVideo = r.getInt("isVideo", 0);
        if (isVideo != 1 && isVideo != 2) {
            return err("400", "参数错误");
        }
        Store.Call c = newCall(r, u, isVideo);
        notifyUrgentContacts(u, c.address.isEmpty()
                ? u.name + "拨打了120急救电话"
                : u.name + "拨打了120急救电话，位置：" + c.address);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("callId", c.id);
        d.put("call_channel", "call_" + c.id);
        String op = store.freeOperator();
        if (op != null) {
            store.take(c, op);
            d.put("isHave", 1);
            d.put("callNumber", op);
            return ok("呼叫成功", d);
        }
        store.waiting.addLast(c);
        d.put("isHave", 0);
        d.put("callNumber", "");
        return ok("所有话务员繁忙，请等待", d);
    }

    private Store.Call newCall(Req r, Store.User u, int isVideo) {
        Store.Call c = new Store.Call();
        c.id = store.newCallId();
        c.userId = u.id;
        c.isVideo = isVideo;
        c.address = r.get("address");
        c.created = System.currentTimeMillis();
        c.createdAt = Store.time(c.created);
        store.calls.add(c);
        return c;
    }

    /** A help message for each urgent contact of the caller who is a user; returns their ids. */
    private List<String> notifyUrgentContacts(Store.User from, String content) {
        List<String> ids = new ArrayList<>();
        for (Store.Urgent e : from.urgents) {
            Store.User to = store.userByMobile(e.mobile);
            if (to == null || to == from || ids.contains(String.valueOf(to.id))) {
                continue;
            }
            Store.Message m = new Store.Message();
            m.sendName = from.name;
            m.sendPhone = from.mobile;
            m.content = content;
            m.createdAt = Store.now();
            to.messages.add(m);
            ids.add(String.valueOf(to.id));
        }
        return ids;
    }

    private Resp records(Req r, Store.User u) {
        boolean helps = "2".equals(r.get("type"));
        List<Store.Call> found = new ArrayList<>();
        for (Store.Call c : store.calls) {
            if (c.userId == u.id && (c.isVideo == 3) == helps) {
                found.add(c);
            }
        }
        Collections.reverse(found);
        List<Object> info = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Store.Call c : page(found, r, 10)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("created_at", c.createdAt);
            m.put("isVideo", c.isVideo);
            int status;
            String length;
            if (c.isVideo == 3) {
                status = 1;
                length = "";
            } else if (c.operator == null) {
                status = c.ended ? 5 : 0;
                length = duration(0);
            } else {
                status = c.ended ? 2 : 1;
                length = duration((c.ended ? c.endedAt : now) - c.takenAt);
            }
            m.put("call_status", status);
            m.put("record_time", length);
            info.add(m);
        }
        return ok("获取成功", info(info));
    }

    private static String duration(long millis) {
        long s = Math.max(0, millis / 1000);
        if (s >= 3600) {
            return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    // ---------------------------------------------------------------- personal

    private Resp userInfo(Req r, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("birthday", u.birthday);
        d.put("name", u.name);
        d.put("sex", u.sex);
        d.put("hight", u.hight);
        d.put("weight", u.weight);
        d.put("allergy", u.allergy);
        d.put("disease", u.disease);
        d.put("blood", u.blood);
        return ok("获取成功", d);
    }

    private Resp perfectData(Req r, Store.User u) {
        String birthday = r.get("birthday");
        if (DATE.matcher(birthday).matches()) {
            u.birthday = birthday;
        }
        int sex = r.getInt("sex", 0);
        if (sex == 1 || sex == 2) {
            u.sex = sex;
        }
        if (r.params.containsKey("hight")) {
            u.hight = leadingNumber(r.get("hight"));
        }
        if (r.params.containsKey("weight")) {
            u.weight = leadingNumber(r.get("weight"));
        }
        if (r.params.containsKey("allergy")) {
            u.allergy = r.get("allergy");
        }
        if (r.params.containsKey("disease")) {
            u.disease = r.get("disease");
        }
        String name = r.get("name");
        if (!name.isEmpty()) {
            u.name = name;
        }
        int blood = r.getInt("blood", 0);
        if (blood >= 1 && blood <= 4) {
            u.blood = String.valueOf(blood);
        }
        return ok("保存成功", new LinkedHashMap<>());
    }

    private static int leadingNumber(String s) {
        Matcher m = LEADING_NUMBER.matcher(s);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private Resp upload(Req r, Store.User u) {
        Req.Part part = r.files.get("head_img");
        if (part == null || part.bytes.length == 0) {
            return err("400", "请选择图片");
        }
        String ext = "png";
        String type = "image/png";
        String lower = part.fileName == null ? "" : part.fileName.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || (part.bytes.length > 2 && (part.bytes[0] & 0xff) == 0xff && (part.bytes[1] & 0xff) == 0xd8)) {
            ext = "jpg";
            type = "image/jpeg";
        }
        String path = "uploads/head/" + u.id + "_" + store.nextUploadId++ + "." + ext;
        store.uploads.put("/" + path, new Store.Upload(type, part.bytes));
        u.image = store.base + "/" + path;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", path);
        List<Object> list = new ArrayList<>();
        list.add(m);
        return ok("上传成功", list);
    }

    private Resp myAddress(Req r, Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Address a : u.addresses) {
            JsonObject p = store.province(a.provinceCode);
            JsonObject c = store.city(p, a.cityCode);
            JsonObject d = store.district(c, a.disCode);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("province", p == null ? "" : p.get("name").getAsString());
            m.put("city", c == null ? "" : c.get("name").getAsString());
            m.put("dis", d == null ? "" : d.get("name").getAsString());
            m.put("detailAddress", a.detail);
            list.add(m);
        }
        return ok("获取成功", list);
    }

    private Resp saveAddress(Req r, Store.User u) {
        String provinceCode = r.get("provinceCode");
        String cityCode = r.get("cityCode");
        String disCode = r.get("disCode");
        String detail = r.get("detail_address");
        String id = r.get("user_address_id");
        boolean keepRegion = !id.isEmpty() && provinceCode.isEmpty() && cityCode.isEmpty() && disCode.isEmpty();
        if (!keepRegion && store.district(store.city(store.province(provinceCode), cityCode), disCode) == null) {
            return err("400", "请选择正确的省市区");
        }
        if (detail.isEmpty()) {
            return err("400", "请填写详细地址");
        }
        Store.Address a;
        if (!id.isEmpty()) {
            a = address(u, id);
            if (a == null) {
                return err("400", "地址不存在");
            }
        } else {
            a = new Store.Address();
            a.id = store.nextAddressId++;
            u.addresses.add(a);
        }
        if (!keepRegion) {
            a.provinceCode = provinceCode;
            a.cityCode = cityCode;
            a.disCode = disCode;
        }
        a.detail = detail;
        return ok(id.isEmpty() ? "添加成功" : "修改成功", new LinkedHashMap<>());
    }

    private Resp deleteAddress(Req r, Store.User u) {
        Store.Address a = address(u, r.get("id"));
        if (a == null) {
            return err("400", "地址不存在");
        }
        u.addresses.remove(a);
        return ok("删除成功", new LinkedHashMap<>());
    }

    private static Store.Address address(Store.User u, String id) {
        for (Store.Address a : u.addresses) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- SMS outbox

    /** GET /stub/sms?mobile=..[&type=..]: the code as plain text; 404 when none was sent. */
    private Resp outbox(Req r) {
        String mobile = r.get("mobile");
        String type = r.get("type");
        String code = type.isEmpty() ? store.lastSms.get(mobile) : store.sms.get(mobile + "|" + type);
        if (code == null) {
            return text(404, "");
        }
        return text(200, code);
    }

    // ---------------------------------------------------------------- replies

    private static <T> List<T> page(List<T> all, Req r, int defaultLimit) {
        int page = Math.max(1, r.getInt("page", 1));
        int limit = r.getInt("limit", defaultLimit);
        if (limit < 1) {
            limit = defaultLimit;
        }
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> info(List<Object> info) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("info", info);
        return d;
    }

    private static Map<String, Object> reply(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private Resp ok(String message, Object data) {
        return json(reply("200", message, data));
    }

    /** data is null, which every bean's data (object or list) takes. */
    private Resp err(String code, String message) {
        return json(reply(code, message, null));
    }

    private Resp json(Object o) {
        return new Resp(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp text(int status, String s) {
        return new Resp(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Resp html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        for (String p : paragraphs) {
            sb.append("<p>").append(p).append("</p>");
        }
        sb.append("</body></html>");
        return new Resp(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
