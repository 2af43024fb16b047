// Replacement of the app's server for local runs and tests (not the real server): the 44 ApiService
// endpoints under /app/ with real in-memory state seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class AppApi {

    /** A refusal: becomes the envelope {ret, msg}. */
    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    static final class User {
        int id, coins, signDays;
        String name, icon, phone, openid, realName, code;
        boolean banned, wx, withdrawn;
        Integer inviter;
        long invitedAt;
        LocalDate lastSign;
        JsonObject profile;
        final Set<Integer> collects = new LinkedHashSet<>();
        final Set<String> rewarded = new HashSet<>();
    }

    static final class Rec {
        int id, uid, count, status;
        String type, typeName;
        long time;
    }

    static final class Video {
        int id, type, collect;
        String title, desc, time;
    }

    static final class Comment {
        int id, vod, uid;
        String msg;
        long time;
    }

    static final class Tok {
        int uid;
        long expires;
        boolean loggedOut;
    }

    static final class Cap {
        String code;
        long expires;
    }

    private static final long DAY = 86400000L;
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject seed;
    private final String base;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Tok> tokens = new HashMap<>();
    private final Map<String, Cap> captchas = new HashMap<>();
    private final Map<String, JsonObject> wechat = new HashMap<>();
    private final List<Rec> incomes = new ArrayList<>();
    private final List<Rec> withdrawals = new ArrayList<>();
    private final List<Video> videos = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** "uid|event|date" -> count; uid 0 = platform-wide. */
    private final Map<String, Integer> counters = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private int nextId = 1000;

    AppApi(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = i(o, "id");
            u.name = s(o, "u_name");
            u.icon = s(o, "icon");
            u.phone = o.has("phone") ? s(o, "phone") : null;
            u.openid = o.has("openid") ? s(o, "openid") : null;
            u.wx = u.openid != null;
            u.realName = o.has("real_name") ? s(o, "real_name") : null;
            u.code = s(o, "code");
            u.coins = i(o, "current_count");
            u.banned = o.has("banned") && o.get("banned").getAsBoolean();
            u.signDays = i(o, "sign_days");
            if (o.has("last_sign_days_ago")) u.lastSign = LocalDate.now().minusDays(i(o, "last_sign_days_ago"));
            if (o.has("inviter")) {
                u.inviter = i(o, "inviter");
                u.invitedAt = now - i(o, "invited_days_ago") * DAY;
            }
            users.put(u.id, u);
            for (JsonElement r : arr(o, "records")) {
                JsonObject ro = r.getAsJsonObject();
                incomes.add(rec(u.id, s(ro, "type"), s(ro, "type_name"), i(ro, "count"), now - i(ro, "days_ago") * DAY));
            }
            for (JsonElement r : arr(o, "withdrawals")) {
                JsonObject ro = r.getAsJsonObject();
                Rec w = rec(u.id, "withdraw", "微信提现", i(ro, "count"), now - i(ro, "days_ago") * DAY);
                w.status = i(ro, "status");
                withdrawals.add(w);
                u.withdrawn = true;
            }
        }
        // One-time tasks a seeded user already fulfils count as rewarded, so starting credits nothing.
        for (User u : users.values()) {
            for (JsonElement g : seed.getAsJsonArray("tasks")) {
                if (g.getAsJsonObject().get("daily").getAsBoolean()) continue;
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("task_list")) {
                    JsonObject to = t.getAsJsonObject();
                    if (progress(u, s(to, "kind")) >= i(to, "number")) u.rewarded.add(s(to, "id"));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("tokens")) {
            JsonObject o = e.getAsJsonObject();
            Tok t = new Tok();
            t.uid = i(o, "uid");
            boolean expired = o.has("expired") && o.get("expired").getAsBoolean();
            t.expires = expired ? now - DAY : now + i(seed, "token_days") * DAY;
            tokens.put(s(o, "token"), t);
        }
        for (JsonElement e : seed.getAsJsonArray("captchas")) {
            JsonObject o = e.getAsJsonObject();
            Cap c = new Cap();
            c.code = s(o, "code");
            boolean expired = o.has("expired") && o.get("expired").getAsBoolean();
            c.expires = expired ? now - 60000L : now + i(seed, "captcha_minutes") * 60000L;
            captchas.put(s(o, "phone"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("wechat")) {
            wechat.put(s(e.getAsJsonObject(), "v_code"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.id = i(o, "id");
            v.type = i(o, "type");
            v.collect = i(o, "collect");
            v.title = s(o, "title");
            v.desc = s(o, "desc");
            v.time = s(o, "time");
            videos.add(v);
        }
        videos.sort(Comparator.comparing((Video v) -> v.time).reversed());
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = ++nextId;
            c.vod = i(o, "vod");
            c.uid = i(o, "uid");
            c.msg = s(o, "msg");
            c.time = now - i(o, "days_ago") * DAY - 60000L;
            comments.add(c);
        }
    }

    /** Answers one /app/ request: a Map (JSON envelope) or a StubServer.Raw (page or file). */
    synchronized Object handle(String path, Map<String, String> q, String body, String token) {
        try {
            return route(path, q, body, token);
        } catch (Fail f) {
            return env(f.ret, f.getMessage(), null);
        }
    }

    private Object route(String path, Map<String, String> q, String body, String token) {
        User u;
        JsonObject in;
        switch (path) {
            case "startup/index":
            case "re/startup/index": {
                JsonObject o = seed.getAsJsonObject("popup").getAsJsonObject(path.startsWith("re") && auth(token) != null ? "user" : "guest");
                return env(0, "success", m("act", i(o, "act"), "img_url", url(s(o, "img_url")), "lpg", s(o, "lpg")));
            }
            case "banner":
                return ok(enc(list(seed.getAsJsonArray("banners"), o -> m("img_url", url(s(o, "img_url")), "act", i(o, "act"), "lpg", s(o, "lpg")))));
            case "notice":
                return env(0, "success", seed.get("notices"));
            case "startup/top":
                return ok(enc(seed.get("top")));
            case "vod_type":
                return ok(enc(seed.get("vod_types")));
            case "problem_list":
                return env(0, "success", seed.get("problems"));
            case "share/conf":
                return ok(enc(seed.get("share_conf")));
            case "ad/setup": {
                // Review channels get every ad slot off.
                boolean review = contains(seed.getAsJsonArray("review_chans"), q.get("store"));
                return ok(enc(list(seed.getAsJsonArray("ad_setup"), o -> m("ad_type", i(o, "ad_type"), "status", review ? 0 : i(o, "status")))));
            }
            case "novel/list":
                return ok(enc(list(seed.getAsJsonArray("novels"), o -> m("id", i(o, "id"), "title", s(o, "title"), "url", url("novel?id=" + i(o, "id"))))));
            case "startup/version":
                return version(body(body));
            case "captcha_send": {
                String phone = s(body(body), "phone").trim();
                checkPhone(phone);
                Cap c = new Cap();
                c.code = String.format("%06d", rnd.nextInt(1000000));
                c.expires = System.currentTimeMillis() + i(seed, "captcha_minutes") * 60000L;
                captchas.put(phone, c);
                return env(0, "验证码已发送", enc(m("captcha", c.code)));
            }
            case "register": {
                in = body(body);
                String phone = s(in, "phone").trim();
                checkPhone(phone);
                checkCaptcha(phone, s(in, "code"));
                u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("用户" + phone.substring(7), "img/avatar0.png");
                    u.phone = phone;
                }
                return env(0, "登录成功", login(u));
            }
            case "vlogin": {
                JsonObject id = wechat.get(s(body(body), "v_code"));
                if (id == null) throw new Fail(1, "微信授权失败，请重试");
                u = users.values().stream().filter(x -> s(id, "openid").equals(x.openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser(s(id, "nickname"), s(id, "icon"));
                    u.openid = s(id, "openid");
                    u.wx = true;
                }
                return env(0, "登录成功", login(u));
            }
            case "user/logout":
                auth(token);
                tokens.get(token).loggedOut = true;
                return env(0, "已退出登录", null);
            case "bind":
                return bind(auth(token), body(body));
            case "bind_inv_code":
                return bindInvCode(auth(token), s(body(body), "inv_code").trim());
            case "user/detail":
                return ok(enc(userData(auth(token))));
            case "sign/status":
                u = auth(token);
                return ok(enc(signStatus(u)));
            case "sign/rules":
                return m("ret", 0, "msg", "success", "desc", s(seed, "sign_desc"), "data", enc(signRules()));
            case "sign":
                return sign(auth(token));
            case "task/list":
                return ok(enc(tasks(null)));
            case "user/task/list":
                return ok(enc(tasks(auth(token))));
            case "vod/list":
            case "receive/vod/list":
                return videoList(path.startsWith("receive") ? auth(token) : null, body(body));
            case "vod/collect":
                return collect(auth(token), body(body));
            case "vod/comment":
                return commentList(body(body));
            case "vod/discuss":
                return discuss(auth(token), body(body));
            case "user/mn_apply":
                return apply(auth(token), i(body(body), "count"));
            case "user/mn_record": {
                u = auth(token);
                int uid = u.id, index = i(in = body(body), "index");
                List<Rec> mine = withdrawals.stream().filter(r -> r.uid == uid).sorted(Comparator.comparingInt((Rec r) -> r.id).reversed()).collect(Collectors.toList());
                return ok(enc(page(mine, r -> index <= 0 || r.id < index, i(in, "page_size"),
                        r -> m("id", r.id, "type_name", r.typeName, "mod", 1, "count", "" + r.count, "time", fmt(r.time), "status", r.status))));
            }
            case "user/inc_detail": {
                u = auth(token);
                int uid = u.id, index = i(in = body(body), "index");
                List<Rec> mine = incomes.stream().filter(r -> r.uid == uid).sorted(Comparator.comparingInt((Rec r) -> r.id).reversed()).collect(Collectors.toList());
                return ok(enc(page(mine, r -> index <= 0 || r.id < index, i(in, "page_size"),
                        r -> m("id", r.id, "type_name", r.typeName, "time", fmt(r.time), "mod", 0, "count", "" + r.count))));
            }
            case "user/m_list": {
                u = auth(token);
                in = body(body);
                String time = s(in, "time");
                int uid = u.id;
                List<User> friends = users.values().stream().filter(x -> x.inviter != null && x.inviter == uid)
                        .sorted(Comparator.comparingLong((User x) -> x.invitedAt).reversed()).collect(Collectors.toList());
                // time is the friend's join time in epoch seconds; the cursor is the last row's time.
                return ok(enc(page(friends, x -> time.isEmpty() || x.invitedAt / 1000 < Long.parseLong(time), i(in, "page_size"),
                        x -> m("time", "" + x.invitedAt / 1000, "icon", url(x.icon), "u_name", x.name, "mod", 0, "count", "" + i(seed.getAsJsonObject("rewards"), "invite")))));
            }
            case "user/rank":
                return ok(enc(rank(auth(token))));
            case "carousel":
                return ok(enc(users.values().stream().filter(x -> !x.banned && members(x) > 0)
                        .sorted(Comparator.comparingInt(this::members).reversed()).limit(10)
                        .map(x -> m("u_name", x.name.charAt(0) + "**", "members", "" + members(x), "m_total_count", "" + sum(x, "invite", false), "mod", 1))
                        .collect(Collectors.toList())));
            case "qr_detail":
                return ok(enc(m("qr_code", url("qr.png?code=" + auth(token).code))));
            case "user/say": {
                String msg = s(in = body(body), "msg").trim();
                if (msg.isEmpty()) throw new Fail(1, "未填写内容");
                if (msg.length() > 100) throw new Fail(1, "最多输入100字");
                u = opt(token);
                in.addProperty("uid", u == null ? 0 : u.id);
                in.addProperty("time", fmt(System.currentTimeMillis()));
                feedback.add(in);
                return env(0, "反馈成功", null);
            }
            case "account/supplement":
                return supplement(auth(token), body(body));
            case "pkg/list":
            case "receive/pkg/list":
                return pkgList(path.startsWith("receive") ? auth(token) : null, body(body));
            case "sum_inst":
                return env(0, "success", i(seed, "inst_limit_base") + count(0, "downloaded"));
            case "t_event":
                return event(StubServer.decryptJson(q.getOrDefault("t", "")), opt(token));
            case "track":
                return track(q);
            case "novel":
                return novel(q.get("id"));
            default:
                String key = path + (q.containsKey("tag") ? "?tag=" + q.get("tag") : "");
                JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(key);
                if (page != null) return StubServer.html(s(page, "title"), s(page, "body"));
                return new StubServer.Raw(404, "application/json; charset=utf-8",
                        StubServer.GSON.toJson(env(404, "not found: " + path, null)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    // ---- accounts ----

    private User auth(String token) {
        Tok t = token == null ? null : tokens.get(token);
        if (t == null) throw new Fail(15, "请先登录");
        if (t.loggedOut) throw new Fail(17, "已退出登录，请重新登录");
        if (t.expires < System.currentTimeMillis()) throw new Fail(16, "登录已过期，请重新登录");
        User u = users.get(t.uid);
        if (u.banned) throw new Fail(3001, "账号异常，已禁止登录");
        return u;
    }

    private User opt(String token) {
        try {
            return auth(token);
        } catch (Fail f) {
            return null;
        }
    }

    private String login(User u) {
        if (u.banned) throw new Fail(3001, "账号异常，已禁止登录");
        Tok t = new Tok();
        t.uid = u.id;
        t.expires = System.currentTimeMillis() + i(seed, "token_days") * DAY;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        return token;
    }

    private User newUser(String name, String icon) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.name = name;
        u.icon = icon;
        u.code = "AB" + (1000 + u.id);
        users.put(u.id, u);
        credit(u, "new_user", "新人红包", i(seed.getAsJsonObject("rewards"), "new_user"));
        return u;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
    }

    private void checkCaptcha(String phone, String code) {
        Cap c = captchas.get(phone);
        if (c == null || c.expires < System.currentTimeMillis()) {
            captchas.remove(phone);
            throw new Fail(8, "短信验证码不存在或已过期");
        }
        if (!c.code.equals(code.trim())) throw new Fail(7, "短信验证码错误");
        captchas.remove(phone);
    }

    private Object bind(User u, JsonObject in) {
        int type = i(in, "type");
        if (type == 2) {
            String phone = s(in, "phone").trim();
            checkPhone(phone);
            if (users.values().stream().anyMatch(x -> x != u && phone.equals(x.phone))) throw new Fail(1, "该手机号已绑定其他账号");
            checkCaptcha(phone, s(in, "captcha"));
            u.phone = phone;
            settle(u);
            return env(0, "绑定成功", null);
        }
        if (type != 1 && type != 3) throw new Fail(1, "参数错误");
        String realName = s(in, "real_name").trim();
        if (realName.isEmpty()) throw new Fail(1, "请填写真实姓名");
        if (type == 1) {
            JsonObject id = wechat.get(s(in, "v_code"));
            if (id == null) throw new Fail(1, "微信授权失败，请重试");
            if (users.values().stream().anyMatch(x -> x != u && s(id, "openid").equals(x.openid))) throw new Fail(1, "该微信已绑定其他账号");
            u.openid = s(id, "openid");
            u.wx = true;
        } else if (!u.wx) {
            throw new Fail(1, "请先授权微信");
        }
        u.realName = realName;
        settle(u);
        return env(0, "操作成功", null);
    }

    private Object bindInvCode(User u, String code) {
        if (code.isEmpty()) throw new Fail(1, "未填写内容");
        if (u.inviter != null) throw new Fail(1, "您已填写过邀请码");
        if (code.equalsIgnoreCase(u.code)) throw new Fail(1, "不能填写自己的邀请码");
        User inv = users.values().stream().filter(x -> code.equalsIgnoreCase(x.code)).findFirst().orElse(null);
        if (inv == null) throw new Fail(1, "邀请码不存在");
        u.inviter = inv.id;
        u.invitedAt = System.currentTimeMillis();
        JsonObject rw = seed.getAsJsonObject("rewards");
        credit(inv, "invite", "邀请好友奖励", i(rw, "invite"));
        credit(u, "inv_code", "填写邀请码奖励", i(rw, "inv_code"));
        settle(u);
        settle(inv);
        return env(0, "填写成功，获得" + i(rw, "inv_code") + "金币", null);
    }

    private Object supplement(User u, JsonObject in) {
        int gender = i(in, "gender"), edu = i(in, "edu");
        try {
            LocalDate.parse(s(in, "birthday"));
        } catch (Exception e) {
            throw new Fail(1, "请选择生日");
        }
        if (gender < 1 || gender > 2 || edu < 1 || edu > 5 || arr(in, "hob").size() == 0) throw new Fail(1, "请完善全部信息");
        u.profile = in;
        settle(u);
        return env(0, "提交成功", null);
    }

    private Map<String, Object> userData(User u) {
        int total = sum(u, null, false);
        return m("id", u.id, "icon", url(u.icon), "u_name", u.name, "phone", u.phone == null ? "" : u.phone,
                "current_count", u.coins, "level", "" + (1 + total / 50000), "members", "" + members(u), "code", u.code,
                "m_total_count", "" + sum(u, "invite", false), "m_day_count", "" + sum(u, "invite", true),
                "day_count", "" + sum(u, null, true), "total_count", "" + total,
                "real_name", u.realName == null ? "" : u.realName, "is_withdrawal", u.withdrawn, "is_wechat", u.wx);
    }

    private Map<String, Object> rank(User me) {
        List<User> all = users.values().stream().filter(x -> !x.banned).collect(Collectors.toList());
        Function<List<User>, List<Object>> view = l -> {
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < l.size() && k < 20; k++) {
                User x = l.get(k);
                out.add(m("id", "" + (k + 1), "icon", url(x.icon), "u_name", x.name, "mod", 1, "count", "" + sum(x, null, false), "members", "" + members(x)));
            }
            return out;
        };
        List<User> byCount = new ArrayList<>(all);
        byCount.sort(Comparator.comparingInt((User x) -> sum(x, null, false)).reversed());
        List<User> byMembers = new ArrayList<>(all);
        byMembers.sort(Comparator.comparingInt(this::members).reversed());
        return m("c_rank", view.apply(byCount), "m_rank", view.apply(byMembers),
                "my_c_rank_id", byCount.indexOf(me) + 1, "my_count", sum(me, null, false),
                "my_m_rank_id", byMembers.indexOf(me) + 1, "my_members", members(me));
    }

    private int members(User u) {
        return (int) users.values().stream().filter(x -> x.inviter != null && x.inviter == u.id).count();
    }

    // ---- coins ----

    private Rec rec(int uid, String type, String name, int count, long time) {
        Rec r = new Rec();
        r.id = ++nextId;
        r.uid = uid;
        r.type = type;
        r.typeName = name;
        r.count = count;
        r.time = time;
        return r;
    }

    private void credit(User u, String type, String name, int count) {
        u.coins += count;
        incomes.add(rec(u.id, type, name, count, System.currentTimeMillis()));
    }

    /** Earned coins of a user, of one type (null = all), today only or ever. */
    private int sum(User u, String type, boolean today) {
        LocalDate d = LocalDate.now();
        return incomes.stream().filter(r -> r.uid == u.id && (type == null || type.equals(r.type)) && (!today || day(r.time).equals(d)))
                .mapToInt(r -> r.count).sum();
    }

    private Object apply(User u, int count) {
        JsonObject w = seed.getAsJsonObject("withdraw");
        int min = u.withdrawn ? i(w, "min") : i(w, "first_min");
        if (count < min) throw new Fail(1, "提现金额不能低于" + min / 10000 + "元");
        if (count > u.coins) throw new Fail(1, "对不起，您没有足够的金币可供提现");
        u.coins -= count;
        u.withdrawn = true;
        Rec r = rec(u.id, "withdraw", "微信提现", count, System.currentTimeMillis());
        r.status = 1;
        withdrawals.add(r);
        settle(u);
        return env(0, "提现申请已提交，预计1-3个工作日到账", null);
    }

    // ---- sign-in ----

    private int streak(User u) {
        LocalDate t = LocalDate.now();
        return u.lastSign != null && (u.lastSign.equals(t) || u.lastSign.equals(t.minusDays(1))) ? u.signDays : 0;
    }

    private Map<String, Object> signStatus(User u) {
        return m("sign_days", streak(u), "today_is_sign", LocalDate.now().equals(u.lastSign));
    }

    private List<Object> signRules() {
        JsonArray rules = seed.getAsJsonArray("sign_rules");
        List<Object> out = new ArrayList<>();
        for (int d = 1; d <= rules.size(); d++) {
            out.add(m("id", d, "mod", d % 7 == 0 ? 1 : 0, "count", rules.get(d - 1).getAsString(), "days", "第" + d + "天"));
        }
        return out;
    }

    private Object sign(User u) {
        if (LocalDate.now().equals(u.lastSign)) throw new Fail(1, "今天已经签到过了，明天再来吧");
        JsonArray rules = seed.getAsJsonArray("sign_rules");
        int d = streak(u) >= rules.size() ? 1 : streak(u) + 1;
        u.signDays = d;
        u.lastSign = LocalDate.now();
        int coins = rules.get(d - 1).getAsInt();
        credit(u, "sign", "签到奖励", coins);
        settle(u);
        return env(0, "签到成功，获得" + coins + "金币", enc(signStatus(u)));
    }

    // ---- tasks ----

    private int progress(User u, String kind) {
        switch (kind) {
            case "bind_phone":
                return u.phone != null ? 1 : 0;
            case "wx_auth":
                return u.wx && u.realName != null ? 1 : 0;
            case "inv_code":
                return u.inviter != null ? 1 : 0;
            case "profile":
                return u.profile != null ? 1 : 0;
            case "withdraw":
                return u.withdrawn ? 1 : 0;
            case "invite":
                return (int) users.values().stream().filter(x -> x.inviter != null && x.inviter == u.id && day(x.invitedAt).equals(LocalDate.now())).count();
            default:
                return count(u.id, kind);
        }
    }

    private List<Object> tasks(User u) {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("tasks")) {
            out.add(m("title", s(g.getAsJsonObject(), "title"), "task_list", list(g.getAsJsonObject().getAsJsonArray("task_list"), t -> {
                int number = i(t, "number"), over = u == null ? 0 : Math.min(progress(u, s(t, "kind")), number);
                return m("id", i(t, "id"), "title", s(t, "title"), "desc", s(t, "desc"), "count", "" + i(t, "count"), "mod", i(t, "mod"),
                        "act", i(t, "act"), "lpg", s(t, "lpg"), "number", number, "over", over, "is_complet", u != null && over >= number);
            })));
        }
        return out;
    }

    /** Credits each task that is now complete and not yet rewarded (daily ones once a day). */
    private void settle(User u) {
        for (JsonElement g : seed.getAsJsonArray("tasks")) {
            boolean daily = g.getAsJsonObject().get("daily").getAsBoolean();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("task_list")) {
                JsonObject t = e.getAsJsonObject();
                String key = s(t, "id") + (daily ? "@" + LocalDate.now() : "");
                if (progress(u, s(t, "kind")) >= i(t, "number") && u.rewarded.add(key)) {
                    credit(u, "task", "任务奖励：" + s(t, "title"), i(t, "count"));
                }
            }
        }
    }

    private int count(int uid, String event) {
        return counters.getOrDefault(uid + "|" + event + "|" + LocalDate.now(), 0);
    }

    private int bump(int uid, String event) {
        return counters.merge(uid + "|" + event + "|" + LocalDate.now(), 1, Integer::sum);
    }

    private Object event(JsonObject in, User u) {
        String name = s(in, "event");
        in.addProperty("uid", u == null ? 0 : u.id);
        events.add(in);
        String msg = "success";
        if (u != null && !name.isEmpty()) {
            int n = bump(u.id, name);
            JsonObject rw = seed.getAsJsonObject("rewards");
            if ("watch_video".equals(name) && n <= i(rw, "watch_video_daily")) {
                credit(u, "video", "看视频奖励", i(rw, "watch_video"));
                msg = "获得" + i(rw, "watch_video") + "金币";
            }
            settle(u);
        }
        return env(0, msg, null);
    }

    // ---- videos and comments ----

    private Map<String, Object> video(Video v, User u) {
        String t = url("track?vod=" + v.id + "&e=");
        return m("id", v.id, "time", v.time, "v_start", list(t + "v_start"), "v_end", list(t + "v_end"),
                "collect", v.collect, "discuss", comments.stream().filter(c -> c.vod == v.id).count(),
                "is_collect", u != null && u.collects.contains(v.id), "img_url", url("img/cover" + v.id + ".png"),
                "icon", url("img/up" + v.type + ".png"), "title", v.title, "desc", v.desc, "vurl", url("media/v" + v.id + ".mp4"));
    }

    private Video findVideo(int id) {
        return videos.stream().filter(v -> v.id == id).findFirst().orElseThrow(() -> new Fail(1, "视频不存在"));
    }

    private Object videoList(User u, JsonObject in) {
        int isCollect = i(in, "is_collect"), type = i(in, "v_type_id");
        String time = s(in, "time");
        if (isCollect == 2 && u == null) throw new Fail(15, "请先登录");
        List<Video> vs = videos.stream().filter(v -> isCollect == 2 ? u.collects.contains(v.id) : type == 0 || v.type == type).collect(Collectors.toList());
        return ok(enc(page(vs, v -> time.isEmpty() || v.time.compareTo(time) < 0, i(in, "page_size"), v -> video(v, u))));
    }

    private Object collect(User u, JsonObject in) {
        Video v = findVideo(i(in, "v_id"));
        switch (i(in, "collect_type")) {
            case 1:
                if (u.collects.add(v.id)) v.collect++;
                return env(0, "收藏成功", null);
            case 2:
                if (u.collects.remove(v.id)) v.collect = Math.max(0, v.collect - 1);
                return env(0, "已取消收藏", null);
            default:
                throw new Fail(1, "参数错误");
        }
    }

    private Object commentList(JsonObject in) {
        int vod = i(in, "vod_id"), index = i(in, "index");
        String time = s(in, "time");
        List<Comment> cs = comments.stream().filter(c -> c.vod == vod).sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).collect(Collectors.toList());
        return ok(enc(page(cs, c -> index > 0 ? c.id < index : time.isEmpty() || fmt(c.time).compareTo(time) < 0, i(in, "page_size"), c -> {
            User w = users.get(c.uid);
            return m("id", c.id, "icon_url", url(w.icon), "u_name", w.name, "time", fmt(c.time), "msg", c.msg);
        })));
    }

    private Object discuss(User u, JsonObject in) {
        String msg = s(in, "msg").trim();
        if (msg.isEmpty()) throw new Fail(1, "请输入文字");
        if (msg.length() > 50) throw new Fail(1, "超过最大50字数限制");
        Comment c = new Comment();
        c.id = ++nextId;
        c.vod = findVideo(i(in, "v_id")).id;
        c.uid = u.id;
        c.msg = msg;
        c.time = System.currentTimeMillis();
        comments.add(c);
        bump(u.id, "comment");
        settle(u);
        return env(0, "评论成功", null);
    }

    // ---- app-download tasks ----

    private Object pkgList(User u, JsonObject in) {
        int index = i(in, "index");
        List<JsonObject> ps = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("pkgs")) {
            if (u == null || !u.rewarded.contains("pkg" + i(e.getAsJsonObject(), "id"))) ps.add(e.getAsJsonObject());
        }
        ps.sort(Comparator.comparingInt(o -> i(o, "id")));
        return ok(enc(page(ps, o -> i(o, "id") > index, i(in, "page_size"), o -> {
            String t = url("track?pkg=" + i(o, "id") + (u == null ? "" : "&u=" + u.id) + "&e=");
            return m("id", i(o, "id"), "icon", url(s(o, "icon")), "title", s(o, "title"), "size", s(o, "size"), "desc", s(o, "desc"),
                    "count", "" + i(o, "count"), "down_url", url("apk/" + s(o, "pkg_name") + ".apk"), "pkg_name", s(o, "pkg_name"),
                    "click_urls", list(t + "click"), "downloaded", list(t + "downloaded"), "installed", list(t + "installed"));
        })));
    }

    /** Tracking pings (video start/end, download click/downloaded/installed). */
    private Object track(Map<String, String> q) {
        String e = q.getOrDefault("e", "");
        bump(0, e);
        if ("installed".equals(e) && q.containsKey("u") && q.containsKey("pkg")) {
            User u = users.get(Integer.parseInt(q.get("u")));
            for (JsonElement p : seed.getAsJsonArray("pkgs")) {
                JsonObject o = p.getAsJsonObject();
                if (u != null && s(o, "id").equals(q.get("pkg")) && u.rewarded.add("pkg" + s(o, "id"))) {
                    credit(u, "pkg", "应用赚奖励：" + s(o, "title"), i(o, "count"));
                }
            }
        }
        return env(0, "success", null);
    }

    // ---- version and pages ----

    private Object version(JsonObject in) {
        JsonObject lv = seed.getAsJsonObject("latest_version");
        String v = s(in, "version");
        boolean old = cmp(v, s(lv, "version")) < 0;
        return ok(enc(m("desc", old ? s(lv, "desc") : "已是最新版本", "is_hide", contains(seed.getAsJsonArray("review_chans"), s(in, "chan")),
                "is_mast", cmp(v, s(lv, "force_below")) < 0 ? 1 : 0, "last_version", old ? s(lv, "version") : v, "url", old ? url(s(lv, "apk")) : "")));
    }

    private static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? num(x[k]) : 0, k < y.length ? num(y[k]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object novel(String id) {
        for (JsonElement e : seed.getAsJsonArray("novels")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "id").equals(id)) {
                StringBuilder b = new StringBuilder();
                for (JsonElement c : o.getAsJsonArray("chapters")) b.append("<p>").append(StubServer.esc(c.getAsString())).append("</p>");
                return StubServer.html(s(o, "title"), b.toString());
            }
        }
        return StubServer.html("小说", "<p>没有找到这本小说。</p>");
    }

    // ---- helpers ----

    private String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private static <T> Map<String, Object> page(List<T> sorted, Predicate<T> after, int size, Function<T, Object> view) {
        int n = size > 0 ? size : 20;
        List<T> rest = sorted.stream().filter(after).collect(Collectors.toList());
        return m("is_all", rest.size() <= n, "list", rest.stream().limit(n).map(view).collect(Collectors.toList()));
    }

    private static List<Object> list(JsonArray a, Function<JsonObject, Object> view) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : a) out.add(view.apply(e.getAsJsonObject()));
        return out;
    }

    private static List<Object> list(Object one) {
        List<Object> out = new ArrayList<>();
        out.add(one);
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> env(int ret, String msg, Object data) {
        return m("ret", ret, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return env(0, "success", data);
    }

    private static String enc(Object o) {
        return StubServer.encrypt(StubServer.GSON.toJson(o));
    }

    private static JsonObject body(String body) {
        if (body == null || body.trim().isEmpty()) return new JsonObject();
        return StubServer.decryptJson(body);
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(FMT);
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
