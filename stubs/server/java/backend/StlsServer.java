// Backend replacement for the app's own server (not available): JDK HttpServer + Gson, state in memory, content from stubs/server/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers every endpoint of com.velnofen.stls.main.Constant on 127.0.0.1. Replies are
 * {"status":"1","message":...,"data":...} on success, another status ("400" bad input, "401" no or bad token,
 * "404" missing item) with a message otherwise; weather and scenic traffic use their own shapes.
 * Tests call start(port)/stop()/reset() in-process; lastCode, tokenFor and setAppVersion are test accessors.
 */
public class StlsServer {

    record Part(String filename, String type, byte[] data) {}

    record Req(String path, JsonObject p, Headers h, List<Part> files) {}

    record FileRec(String name, String type, byte[] data, int coverId) {}

    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final Map<String, Function<Req, JsonElement>> API = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static final Comparator<JsonObject> BY_RELEASE =
            Comparator.comparing((JsonObject t) -> s(t, "releaseDate")).thenComparingInt(t -> id(t, "travelsId"));
    private static HttpServer server;
    private static ExecutorService pool;
    private static boolean remote;
    private static int port = Integer.getInteger("stls.port", 8866);
    private static String base = "http://127.0.0.1:" + port;

    private static JsonObject seed, appVersion;
    private static List<JsonObject> users, tours, comments, praises, collects, messages, opinions;
    private static Map<String, Integer> tokens;
    private static Map<String, String> codes, lastCodes;
    private static Map<Integer, FileRec> files;
    private static Map<Integer, Set<String>> shields;
    private static int nextId;

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : port);
        log("listening on " + base + (remote ? " (already served by another instance)" : ""));
    }

    /** Starts on 127.0.0.1:port with the seed state; does nothing when already running. */
    public static void start(int port) {
        synchronized (LOCK) {
            if (server != null || remote) return;
            System.setProperty("java.awt.headless", "true");
            StlsServer.port = port;
            base = "http://127.0.0.1:" + port;
            doReset();
            try {
                // Only the loopback address is bound, so unlike the app's real server this one can
                // be reached from the same machine alone.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            } catch (BindException e) {
                if (ping()) { remote = true; return; }
                throw new UncheckedIOException(e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stls-server"); t.setDaemon(true); return t; });
            server.setExecutor(pool);
            server.createContext("/", StlsServer::handle);
            server.start();
        }
    }

    public static void stop() {
        synchronized (LOCK) {
            if (server != null) { server.stop(0); pool.shutdownNow(); }
            server = null;
            remote = false;
        }
    }

    /** Restores the seed state: stored users, tokens, codes, tours, comments, praise, collects, messages, uploads. */
    public static void reset() { call("/test/reset"); }

    /** The last verification code sent to a phone (kept after use), or null. */
    public static String lastCode(String phone) { return call("/test/lastCode", "phone", phone); }

    /** A token for the user with this phone (created as on a first phone login), without an SMS. */
    public static String tokenFor(String phone) { return call("/test/token", "phone", phone); }

    /** Sets what APP_VERSION answers for type 1 (interiorVersion is compared with the app's versionCode). */
    public static void setAppVersion(String interiorVersion, String appVersion) {
        call("/test/appVersion", "interiorVersion", interiorVersion, "appVersion", appVersion);
    }

    public static String baseUrl() { return base; }

    private static String call(String path, String... kv) {
        JsonObject p = new JsonObject();
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            p.addProperty(kv[i], kv[i + 1]);
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], UTF_8));
        }
        JsonElement res;
        if (!remote) {
            synchronized (LOCK) { res = API.get(path).apply(new Req(path, p, new Headers(), List.of())); }
        } else {
            try (InputStream in = new URL(base + path + q).openStream()) {
                res = JsonParser.parseString(new String(in.readAllBytes(), UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return s(res.getAsJsonObject(), "data");
    }

    private static boolean ping() {
        try (InputStream in = new URL(base + "/test/ping").openStream()) {
            return new String(in.readAllBytes(), UTF_8).contains("\"status\":\"1\"");
        } catch (IOException e) {
            return false;
        }
    }

    private static void log(String s) { System.out.println("[stls-server] " + s); }

    // ---------------------------------------------------------------- state

    private static void doReset() {
        String text;
        try {
            String path = System.getProperty("stls.seed", "stubs/server/seed.json");
            File f = new File(path);
            if (!f.exists()) f = new File(new File(StlsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "../../" + path);
            text = Files.readString(f.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        // All state lives in memory and is rebuilt here from the seed file, so uploads, new users,
        // posts and messages are lost on each reset or restart, unlike a server that stores them.
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        nextId = 10000;
        tokens = new HashMap<>();
        codes = new HashMap<>();
        lastCodes = new HashMap<>();
        shields = new HashMap<>();
        files = new HashMap<>();
        messages = new ArrayList<>();
        opinions = new ArrayList<>();
        appVersion = seed.getAsJsonObject("appVersion").deepCopy();
        for (JsonObject f : list(seed, "files"))
            files.put(i(f, "fileId", 0), new FileRec(s(f, "name"), mime(s(f, "name")), null, i(f, "coverId", 0)));
        users = list(seed, "users");
        tours = list(seed, "tours");
        for (JsonObject t : tours) {
            JsonArray ids = t.getAsJsonArray("fileIds");
            if (!t.has("fileId")) t.addProperty("fileId", ids.get(0).getAsInt());
            if (!t.has("cover")) t.addProperty("cover", url(i(t, "fileId", 0)));
        }
        comments = new ArrayList<>();
        for (JsonObject c : list(seed, "comments")) addComment(c);
        praises = list(seed, "praises");
        collects = list(seed, "collects");
        for (JsonObject u : users) deliverNotices(u);
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject().deepCopy());
        return l;
    }

    private static void deliverNotices(JsonObject u) {
        for (JsonObject n : list(seed, "notices"))
            messages.add(o("noticeReadId", nextId++, "userId", id(u), "type", 2, "noticeId", id(n, "noticeId"), "travelsId", 0,
                    "status", 0, "title", s(n, "title"), "content", s(n, "content").replaceAll("<[^>]+>", ""),
                    "createTime", s(n, "publishTime")));
    }

    private static JsonObject newUser(String phone, int source, String thirdPartiesId, String nickname) {
        JsonObject u = o("userId", nextId++, "phoneNumber", phone, "nickname", nickname, "sex", 0, "source", source,
                "thirdPartiesId", thirdPartiesId);
        users.add(u);
        deliverNotices(u);
        return u;
    }

    /** The user with this phone, made on a first phone login. */
    private static JsonObject byPhone(String phone) {
        return users.stream().filter(x -> phone.equals(s(x, "phoneNumber"))).findFirst()
                .orElseGet(() -> newUser(phone, 1, null, "用户" + phone.substring(phone.length() - 4)));
    }

    private static JsonObject issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id(u));
        return ok(o("token", t, "userId", id(u)));
    }

    private static JsonObject byKey(List<JsonObject> l, String k, int id) {
        return l.stream().filter(x -> id(x, k) == id).findFirst().orElse(null);
    }

    private static JsonObject userById(int id) { return byKey(users, "userId", id); }

    private static JsonObject viewer(Req r) {
        String t = token(r);
        Integer id = t == null ? null : tokens.get(t);
        return id == null ? null : userById(id);
    }

    private static String token(Req r) {
        String t = s(r.p, "token");
        if (blank(t)) t = r.h.getFirst("token");
        if (blank(t) && r.h.getFirst("Authorization") != null) t = r.h.getFirst("Authorization").replaceFirst("(?i)^bearer\\s+", "");
        return blank(t) ? null : t;
    }

    private static JsonObject user(Req r) {
        JsonObject u = viewer(r);
        if (u == null) throw new Fail("401", token(r) == null ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    private static void checkCode(String phone, String code) {
        if (blank(code) || !code.equals(codes.get(phone))) throw new Fail("400", "验证码错误");
        codes.remove(phone);
    }

    private static JsonObject tour(int id) { return byKey(tours, "travelsId", id); }

    private static JsonObject comment(int id) { return byKey(comments, "criticismId", id); }

    private static int count(List<JsonObject> l, int bizType, int bizId) {
        return (int) l.stream().filter(x -> id(x, "bizType") == bizType && id(x, "bizId") == bizId).count();
    }

    private static JsonObject find(List<JsonObject> l, int uid, int bizType, int bizId) {
        return l.stream().filter(x -> id(x) == uid && id(x, "bizType") == bizType && id(x, "bizId") == bizId).findFirst().orElse(null);
    }

    /** What a praise, collect or comment points at: a tour (1), a comment (2) or a seeded item (3 seller, 4 goods, 6 video). */
    private static JsonObject target(int bizType, int bizId) {
        if (bizType == 1) {
            JsonObject t = tour(bizId);
            if (t == null) return null;
            JsonObject a = userById(id(t));
            return o("title", s(t, "title"), "cover", s(t, "cover"), "description", s(t, "content"), "creater", s(a, "nickname"),
                    "avatar", s(a, "headPortrait"), "baseBizType", id(t, "type"), "typeName", "游记", "score", 0, "ownerId", id(t));
        }
        if (bizType == 2) {
            JsonObject c = comment(bizId);
            if (c == null) return null;
            JsonObject a = userById(id(c)), on = target(id(c, "bizType"), id(c, "bizId"));
            return o("title", s(c, "content"), "cover", on == null ? null : s(on, "cover"), "description", s(c, "content"),
                    "creater", s(a, "nickname"), "avatar", s(a, "headPortrait"), "baseBizType", 0, "typeName", "评论", "score", 0, "ownerId", id(c));
        }
        return list(seed, "items").stream().filter(x -> id(x, "bizType") == bizType && id(x, "bizId") == bizId).findFirst()
                .map(x -> { x.addProperty("avatar", s(x, "cover")); return x; }).orElse(null);
    }

    /** The request's "data" object (how JSON posts carry a record), else the fallback. */
    private static JsonObject data(Req r, JsonObject fallback) {
        return r.p.has("data") && r.p.get("data").isJsonObject() ? r.p.getAsJsonObject("data") : fallback;
    }

    private static JsonObject needTarget(int bizType, int bizId) {
        JsonObject t = target(bizType, bizId);
        if (t == null) throw new Fail("404", "内容不存在或已删除");
        return t;
    }

    private static void addComment(JsonObject c) {
        int parent = i(c, "parentId", 0);
        JsonObject p = parent == 0 ? null : comment(parent);
        c.addProperty("rootId", p == null ? id(c, "criticismId") : id(p, "rootId"));
        comments.add(c);
        JsonObject author = userById(id(c)), on = target(id(c, "bizType"), id(c, "bizId"));
        Set<Integer> told = new HashSet<>(List.of(id(c)));
        String nick = s(author, "nickname");
        if (on != null && id(c, "bizType") == 1 && told.add(id(on, "ownerId")))
            message(id(on, "ownerId"), c, nick + " 评论了你的游记《" + s(on, "title") + "》", on);
        if (p != null && told.add(id(p)))
            message(id(p), c, nick + " 回复了你的评论", on);
    }

    private static void message(int to, JsonObject c, String title, JsonObject on) {
        JsonObject a = userById(id(c));
        messages.add(o("noticeReadId", nextId++, "userId", to, "type", 1, "noticeId", 0,
                "travelsId", id(c, "bizType") == 1 ? id(c, "bizId") : 0, "criticismId", id(c, "criticismId"), "status", 0,
                "title", title, "content", s(c, "content"), "createTime", s(c, "createTime"), "nickname", s(a, "nickname"),
                "headPortrait", s(a, "headPortrait"), "cover", on == null ? null : s(on, "cover")));
    }

    // ---------------------------------------------------------------- views

    private static JsonObject userView(JsonObject u) {
        return o("userId", id(u), "account", s(u, "account"), "nickname", s(u, "nickname"), "headPortrait", s(u, "headPortrait"),
                "phoneNumber", s(u, "phoneNumber"), "sex", i(u, "sex", 0), "birthday", s(u, "birthday"), "cityCode", s(u, "cityCode"),
                "cityName", s(u, "cityName"), "source", i(u, "source", 1), "thirdPartiesId", s(u, "thirdPartiesId"),
                "identificationCard", s(u, "identificationCard"));
    }

    private static JsonObject tourView(JsonObject t, JsonObject viewer) {
        int id = id(t, "travelsId"), vid = viewer == null ? -1 : id(viewer);
        JsonObject a = userById(id(t));
        JsonArray att = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("fileIds")) {
            FileRec f = files.get(e.getAsInt());
            if (f != null) att.add(o("attachmentId", e.getAsInt(), "url", url(e.getAsInt()), "cover", f.coverId(), "type", id(t, "type")));
        }
        JsonObject v = t.deepCopy();
        v.remove("fileIds");
        return merge(v, o("nickname", s(a, "nickname"), "headPortrait", s(a, "headPortrait"),
                "praiseCount", count(praises, 1, id), "collectCount", count(collects, 1, id), "criticismCount", count(comments, 1, id),
                "isPraise", find(praises, vid, 1, id) != null ? 1 : 0, "isCollect", find(collects, vid, 1, id) != null ? 1 : 0,
                "attachmentList", att));
    }

    private static JsonObject commentView(JsonObject c, JsonObject viewer, boolean withChildren) {
        int id = id(c, "criticismId");
        JsonObject a = userById(id(c));
        JsonArray child = new JsonArray();
        if (withChildren)
            comments.stream().filter(x -> id(x, "rootId") == id && id(x, "criticismId") != id)
                    .forEach(x -> child.add(commentView(x, viewer, false)));
        JsonObject v = c.deepCopy();
        v.remove("rootId");
        return merge(v, o("nickname", s(a, "nickname"), "headPortrait", s(a, "headPortrait"), "praiseCount", count(praises, 2, id),
                "isPraise", viewer != null && find(praises, id(viewer), 2, id) != null ? 1 : 0, "child", child));
    }

    private static JsonObject myCommentView(JsonObject c) {
        JsonObject d = target(id(c, "bizType"), id(c, "bizId")), me = userById(id(c));
        return o("criticismId", id(c, "criticismId"), "type", s(d, "typeName"), "title", s(d, "title"), "time", s(c, "createTime"),
                "imgPath", s(d, "cover"), "avatar", s(me, "headPortrait"), "name", s(me, "nickname"), "content", s(c, "content"),
                "zanNum", count(praises, 2, id(c, "criticismId")), "grade", d.get("score"), "bizType", id(c, "bizType"),
                "bizId", id(c, "bizId"), "baseBizType", id(d, "baseBizType"));
    }

    private static JsonObject praiseView(JsonObject x) {
        JsonObject d = target(id(x, "bizType"), id(x, "bizId"));
        return o("praiseId", id(x, "praiseId"), "bizType", id(x, "bizType"), "bizId", id(x, "bizId"), "baseBizType", id(d, "baseBizType"),
                "bizTypeName", s(d, "typeName"), "title", s(d, "title"), "cover", s(d, "cover"), "description", s(d, "description"),
                "bizCreater", s(d, "creater"), "headPortrait", s(d, "avatar"), "createDate", s(x, "createDate"),
                "praise", count(praises, id(x, "bizType"), id(x, "bizId")), "grade", d.get("score"));
    }

    private static JsonObject collectView(JsonObject x) {
        JsonObject d = target(id(x, "bizType"), id(x, "bizId"));
        return o("collectId", id(x, "collectId"), "baseTitle", s(d, "title"), "baseCover", s(d, "cover"), "score", d.get("score"),
                "baseBizType", id(d, "baseBizType"), "baseBizTypeText", s(d, "typeName"), "bizType", id(x, "bizType"),
                "bizId", id(x, "bizId"), "createDate", s(x, "createDate"));
    }

    /** A page of a list: {"data":[...],"total":n,"pageIndex":i,"pageSize":s}; no pageSize sent means all. */
    private static JsonObject page(List<JsonObject> all, JsonObject p, Function<JsonObject, JsonObject> view) {
        int size = Math.max(1, i(p, "pageSize", Math.max(1, all.size()))), index = Math.max(1, i(p, "pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size), to = Math.min(all.size(), from + size);
        JsonArray a = new JsonArray();
        for (JsonObject x : all.subList(from, to)) a.add(view.apply(x));
        return o("data", a, "total", all.size(), "pageIndex", index, "pageSize", size);
    }

    private static List<JsonObject> mine(List<JsonObject> l, JsonObject u, JsonObject p, String idKey) {
        int want = i(p, "bizType", 0);
        Comparator<JsonObject> byId = Comparator.comparingInt(x -> id(x, idKey));
        return l.stream().filter(x -> id(x) == id(u) && bizMatch(want, id(x, "bizType")) && target(id(x, "bizType"), id(x, "bizId")) != null)
                .sorted("ASC".equalsIgnoreCase(s(p, "sortOrder")) ? byId : byId.reversed()).collect(Collectors.toList());
    }

    /** 0 = all types, 11 = "other" (not tour, seller or goods), else that type. */
    private static boolean bizMatch(int want, int have) {
        return want == 0 || want == have || want == 11 && have != 1 && have != 3 && have != 4;
    }

    private static int removeOwn(List<JsonObject> l, JsonObject u, String idKey, String ids) {
        Set<Integer> set = ids(ids);
        int before = l.size();
        l.removeIf(x -> id(x) == id(u) && set.contains(id(x, idKey)));
        if (before == l.size()) throw new Fail("404", "没有可删除的记录");
        return before - l.size();
    }

    private static Set<Integer> ids(String s) {
        Set<Integer> set = new java.util.LinkedHashSet<>();
        if (s != null) for (String x : s.split("[;；,，\\s]+")) if (!x.isEmpty()) set.add((int) Double.parseDouble(x));
        return set;
    }

    // ---------------------------------------------------------------- endpoints

    private static void on(String path, Function<Req, JsonElement> h) { API.put(path, h); }

    static {
        // Account
        on("/api/user/verifyCode", r -> {
            String phone = s(r.p, "phoneNum");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("400", "请输入正确的手机号");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            codes.put(phone, code);
            lastCodes.put(phone, code);
            // The code is only written to the log, not sent by SMS, so tests read it back through
            // lastCode.
            log("SMS to " + phone + ": verification code " + code);
            return ok(null);
        });
        on("/api/user/login", r -> {
            String phone = s(r.p, "phoneNum");
            checkCode(phone, s(r.p, "code"));
            return issueToken(byPhone(phone));
        });
        on("/api/user/loginByPwd", r -> {
            String acc = s(r.p, "account"), pwd = s(r.p, "userPwd");
            return issueToken(users.stream().filter(x -> !blank(acc) && (acc.equals(s(x, "account")) || acc.equals(s(x, "phoneNumber")))
                    && s(x, "userPwd") != null && s(x, "userPwd").equalsIgnoreCase(pwd)).findFirst()
                    .orElseThrow(() -> new Fail("400", "账号或密码错误")));
        });
        on("/api/user/openLogin", r -> {
            int source = i(r.p, "userSource", 0);
            String key = blank(s(r.p, "openid")) ? s(r.p, "code") : s(r.p, "openid");
            if (source != 3 && source != 4 || blank(key)) throw new Fail("400", "第三方登录信息不完整");
            return issueToken(users.stream().filter(x -> i(x, "source", 0) == source && key.equals(s(x, "thirdPartiesId"))).findFirst()
                    .orElseGet(() -> newUser(null, source, key, (source == 3 ? "QQ用户" : "微信用户") + key.substring(Math.max(0, key.length() - 4)))));
        });
        on("/api/user/info", r -> ok(userView(user(r))));
        on("/api/user/modify", r -> {
            JsonObject u = user(r);
            for (String k : new String[]{"nickname", "headPortrait", "birthday"}) if (r.p.has(k)) u.addProperty(k, s(r.p, k));
            if (r.p.has("sex")) u.addProperty("sex", i(r.p, "sex", 0));
            if (r.p.has("cityCode")) {
                String code = s(r.p, "cityCode");
                JsonObject city = list(seed, "allCity").stream().flatMap(g -> list(g, "citys").stream())
                        .filter(c -> code != null && code.equals(s(c, "cityCode"))).findFirst().orElseThrow(() -> new Fail("404", "城市不存在"));
                u.addProperty("cityCode", code);
                u.addProperty("cityName", s(city, "cityName"));
            }
            return ok(userView(u));
        });
        on("/api/user/modifyPhone", r -> {
            JsonObject u = user(r);
            String phone = s(r.p, "phoneNumber");
            checkCode(phone, s(r.p, "verifyCode"));
            if (users.stream().anyMatch(x -> x != u && phone.equals(s(x, "phoneNumber")))) throw new Fail("400", "该手机号已绑定其他账号");
            u.addProperty("phoneNumber", phone);
            return ok(userView(u));
        });
        on("/api/user/statistics", r -> {
            JsonObject u = user(r);
            Function<List<JsonObject>, Long> own = l -> l.stream().filter(x -> id(x) == id(u)).count();
            return ok(o("travelsNum", own.apply(tours), "praiseNum", own.apply(praises),
                    "collectNum", own.apply(collects), "commentNum", own.apply(comments),
                    "unreadNum", messages.stream().filter(m -> id(m) == id(u) && i(m, "status", 0) == 0).count()));
        });
        on("/api/file/upload", r -> {
            Part f = r.files.stream().findFirst().orElseThrow(() -> new Fail("400", "没有收到文件"));
            String type = f.type() == null || f.type().startsWith("application/octet") ? mime(f.filename()) : f.type();
            int cover = 0;
            if (type.startsWith("video/")) files.put(cover = nextId++, new FileRec("cover" + cover + ".jpg", "image/jpeg", null, 0));
            int id = nextId++;
            files.put(id, new FileRec(f.filename(), type, f.data(), cover));
            return ok(o("fileId", id, "filePath", url(id), "fileName", f.filename(), "bizType", s(r.p, "bizType"), "bizId", s(r.p, "bizId"),
                    "coverId", cover == 0 ? null : cover, "coverUrl", cover == 0 ? null : url(cover)));
        });

        // Home content
        on("/api/banner/list", r -> {
            int pos = i(r.p, "position", 0);
            String code = s(r.p, "code");
            return ok(arr(list(seed, "banners").stream().filter(b -> i(b, "position", 0) == pos && (!b.has("code") || s(b, "code").equals(code)))));
        });
        on("/api/menu/list", r -> ok(arr(list(seed.getAsJsonObject("menus"), String.valueOf(s(r.p, "code"))).stream())));
        API.put("/api/menu/app", API.get("/api/menu/list"));
        on("/api/city/list", r -> ok(arr(list(seed.getAsJsonObject("cities"), String.valueOf(s(r.p, "adCode"))).stream())));
        on("/api/city/all", r -> {
            String q = s(r.p, "queryContent") == null ? "" : s(r.p, "queryContent").trim();
            JsonArray out = new JsonArray();
            for (JsonObject g : list(seed, "allCity")) {
                JsonArray cs = arr(list(g, "citys").stream().filter(c -> s(c, "cityName").contains(q) || s(c, "cityCode").equals(q)));
                if (cs.size() > 0) out.add(o("name", s(g, "name"), "citys", cs));
            }
            return ok(out);
        });
        on("/api/weather/", r -> {
            String code = r.path.substring("/api/weather/".length());
            JsonElement w = seed.getAsJsonObject("weather").get(code);
            if (w == null) return o("message", "查询失败", "queryName", code);
            JsonObject j = merge(w.getAsJsonObject().deepCopy(), o("id", code, "resultcode", 200, "createtime", now()));
            // The weather is whatever the seed file holds for that code, stamped with today's date
            // and the current time, not a live forecast.
            return o("date", LocalDate.now().toString(), "message", "查询成功", "queryName", s(j, "name"), "weatherJson", j);
        });
        on("/api/video/list", r -> ok(page(filter("videos", r.p, "videoType"), r.p, x -> x)));
        on("/api/recommend/list", r -> ok(page(filter("recommend", r.p, "type"), r.p, x -> x)));
        on("/api/scenic/traffic", r -> o("results", o("states", arr(list(seed, "scenic").stream()))));
        on("/api/news/list", r -> ok(page(list(seed, "news"), r.p, x -> x)));
        on("/api/route/groupTypes", r -> ok(arr(list(seed, "groupTypes").stream())));
        on("/api/route/groups", r -> ok(page(filter("routes", r.p, "groupTypeId"), r.p, x -> x)));
        on("/api/route/list", r -> {
            String code = s(r.p, "groupTypeCode");
            Set<String> typeIds = list(seed, "groupTypes").stream().filter(t -> blank(code) || code.equals(s(t, "code")))
                    .map(t -> s(t, "groupTypeId")).collect(Collectors.toSet());
            return ok(page(list(seed, "routes").stream().filter(x -> typeIds.contains(s(x, "groupTypeId"))).collect(Collectors.toList()), r.p, x -> x));
        });
        on("/api/tag/list", r -> ok(page(filter("tags", r.p, "type"), r.p, x -> x)));
        on("/api/app/version", r -> {
            JsonElement v = appVersion.get(String.valueOf(i(r.p, "type", 1)));
            if (v == null) throw new Fail("404", "没有该平台的版本");
            return ok(v);
        });
        on("/api/content", r -> {
            String code = s(r.p, "code");
            JsonElement c = code == null ? null : seed.getAsJsonObject("contents").get(code);
            if (c == null) throw new Fail("404", "内容不存在");
            return ok(merge(c.getAsJsonObject().deepCopy(), o("code", code)));
        });

        // Tours
        on("/api/travels/list", r -> {
            JsonObject v = viewer(r);
            int status = i(r.p, "status", 2);
            String tag = s(r.p, "tags"), keys = s(r.p, "keys");
            Set<String> hidden = v == null ? Set.of() : shields.getOrDefault(id(v), Set.of());
            return ok(page(tours.stream().filter(t -> i(t, "status", 0) == status && (blank(tag) || tag.equals(s(t, "tags")))
                            && (blank(keys) || s(t, "title").contains(keys) || s(t, "content").contains(keys))
                            && !hidden.contains("c" + id(t, "travelsId")) && !hidden.contains("a" + id(t)))
                    .sorted("asc".equalsIgnoreCase(s(r.p, "sortOrder")) ? BY_RELEASE : BY_RELEASE.reversed()).collect(Collectors.toList()), r.p, t -> tourView(t, v)));
        });
        on("/api/travels/mine", r -> {
            JsonObject u = user(r);
            int status = i(r.p, "status", 2);
            String key = s(r.p, "title");
            return ok(page(tours.stream().filter(t -> id(t) == id(u) && i(t, "status", 0) == status && (blank(key) || s(t, "title").contains(key)))
                    .sorted(BY_RELEASE.reversed())
                    .collect(Collectors.toList()), r.p, t -> tourView(t, u)));
        });
        on("/api/travels/detail", r -> {
            JsonObject v = viewer(r), t = tour(i(r.p, "travelsIds", 0));
            if (t == null || i(t, "status", 0) != 2 && (v == null || id(v) != id(t))) throw new Fail("404", "游记不存在或已删除");
            t.addProperty("readNumber", i(t, "readNumber", 0) + 1);
            return ok(tourView(t, v));
        });
        on("/api/travels/publish", r -> {
            JsonObject u = user(r), d = data(r, null);
            if (d == null) throw new Fail("400", "缺少游记内容");
            int id = i(d, "travelsId", 0), status = i(d, "status", 1);
            JsonObject t = id == 0 ? null : tour(id);
            if (id != 0 && (t == null || id(t) != id(u))) throw new Fail("404", "游记不存在或已删除");
            if (t == null) tours.add(t = o("travelsId", nextId++, "userId", id(u), "readNumber", 0));
            JsonArray fileIds = new JsonArray();
            for (int f : ids(s(r.p, "fileIds"))) if (files.containsKey(f)) fileIds.add(f);
            merge(t, o("type", i(d, "type", 1), "title", s(d, "title"), "content", s(d, "content"), "fileId", i(d, "fileId", 0),
                    "cover", s(d, "cover"), "status", status == 1 ? 2 : status, "tags", s(d, "tags"), "tagIds", i(d, "tagIds", 0),
                    "releaseDate", now(), "fileIds", fileIds));
            return ok(o("travelsId", id(t, "travelsId"), "status", i(t, "status", 0)));
        });
        on("/api/travels/delete", r -> {
            removeOwn(tours, user(r), "travelsId", s(r.p, "travelsIdStr"));
            return ok(null);
        });
        on("/api/travels/shield", r -> {
            JsonObject u = user(r), d = data(r, new JsonObject());
            String key = d.has("contentId") ? "c" + i(d, "contentId", 0) : d.has("authorId") ? "a" + i(d, "authorId", 0) : null;
            if (key == null) throw new Fail("400", "缺少屏蔽对象");
            shields.computeIfAbsent(id(u), k -> new HashSet<>()).add(key);
            return ok(null);
        });

        // Comments, praise, collect
        on("/api/comment/list", r -> {
            JsonObject v = viewer(r);
            int bizType = i(r.p, "bizType", 1), bizId = i(r.p, "bizId", 0);
            Comparator<JsonObject> c = "praise_count".equals(s(r.p, "sortName"))
                    ? Comparator.comparingInt((JsonObject x) -> count(praises, 2, id(x, "criticismId"))).thenComparingInt(x -> id(x, "criticismId"))
                    : Comparator.comparingInt((JsonObject x) -> id(x, "criticismId"));
            return ok(page(comments.stream().filter(x -> id(x, "bizType") == bizType && id(x, "bizId") == bizId && i(x, "parentId", 0) == 0)
                    .sorted("desc".equalsIgnoreCase(s(r.p, "sortOrder")) ? c.reversed() : c).collect(Collectors.toList()), r.p, x -> commentView(x, v, true)));
        });
        on("/api/comment/add", r -> {
            JsonObject u = user(r), d = data(r, r.p);
            int bizType = i(d, "bizType", 1), bizId = i(d, "bizId", 0), parent = i(d, "parentId", 0);
            if (blank(s(d, "content"))) throw new Fail("400", "评论内容不能为空");
            needTarget(bizType, bizId);
            JsonObject p = parent == 0 ? null : comment(parent);
            if (parent != 0 && (p == null || id(p, "bizId") != bizId)) throw new Fail("404", "回复的评论不存在");
            JsonObject c = o("criticismId", nextId++, "userId", id(u), "bizType", bizType, "bizId", bizId, "parentId", parent,
                    "content", s(d, "content").trim(), "createTime", now());
            addComment(c);
            return ok(o("criticismId", id(c, "criticismId")));
        });
        on("/api/comment/mine", r -> ok(page(mine(comments, user(r), r.p, "criticismId"), r.p, StlsServer::myCommentView)));
        on("/api/comment/delete", r -> {
            removeOwn(comments, user(r), "criticismId", s(r.p, "criticismIdStr"));
            comments.removeIf(c -> comment(id(c, "rootId")) == null);
            return ok(null);
        });
        for (String kind : new String[]{"praise", "collect"}) {
            String idKey = kind + "Id";
            Supplier<List<JsonObject>> store = () -> kind.equals("praise") ? praises : collects;
            on("/api/" + kind + "/add", r -> {
                JsonObject u = user(r);
                int bizType = i(r.p, "bizType", 1), bizId = i(r.p, "bizId", 0);
                needTarget(bizType, bizId);
                if (find(store.get(), id(u), bizType, bizId) != null) throw new Fail("400", kind.equals("praise") ? "已经点过赞了" : "已经收藏过了");
                store.get().add(o(idKey, nextId++, "userId", id(u), "bizType", bizType, "bizId", bizId, "createDate", now()));
                return ok(o("count", count(store.get(), bizType, bizId)));
            });
            on("/api/" + kind + "/cancel", r -> {
                JsonObject u = user(r), x = find(store.get(), id(u), i(r.p, "bizType", 1), i(r.p, "bizId", 0));
                if (x == null) throw new Fail("400", kind.equals("praise") ? "还没有点赞" : "还没有收藏");
                store.get().remove(x);
                return ok(o("count", count(store.get(), id(x, "bizType"), id(x, "bizId"))));
            });
            on("/api/" + kind + "/mine", r -> ok(page(mine(store.get(), user(r), r.p, idKey), r.p,
                    kind.equals("praise") ? StlsServer::praiseView : StlsServer::collectView)));
            on("/api/" + kind + "/delete", r -> ok(o("deleted", removeOwn(store.get(), user(r), idKey, s(r.p, idKey)))));
        }
        on("/api/opinion/submit", r -> {
            JsonObject u = user(r);
            if (blank(s(r.p, "content")) && blank(s(r.p, "improve")) && blank(s(r.p, "satisfied"))) throw new Fail("400", "请填写反馈内容");
            JsonObject x = o("opinionId", nextId++, "userId", id(u), "content", s(r.p, "content"), "fileIds", s(r.p, "fileIds"),
                    "improve", s(r.p, "improve"), "satisfied", s(r.p, "satisfied"), "createTime", now());
            opinions.add(x);
            log("opinion " + x);
            return ok(o("opinionId", id(x, "opinionId")));
        });

        // Messages
        on("/api/message/list", r -> {
            JsonObject u = user(r);
            int type = i(r.p, "type", 1);
            return ok(page(messages.stream().filter(m -> id(m) == id(u) && i(m, "type", 0) == type)
                    .sorted(Comparator.comparing((JsonObject m) -> s(m, "createTime")).thenComparingInt(m -> id(m, "noticeReadId")).reversed())
                    .collect(Collectors.toList()), r.p, m -> m));
        });
        on("/api/message/unread", r -> {
            JsonObject u = user(r);
            Function<Integer, Long> n = t -> messages.stream().filter(m -> id(m) == id(u) && i(m, "type", 0) == t && i(m, "status", 0) == 0).count();
            return ok(o("promoteNotice", n.apply(1), "sysNotice", n.apply(2)));
        });
        on("/api/message/read", r -> {
            JsonObject m = byKey(messages, "noticeReadId", i(r.p, "noticeReadId", 0));
            if (m == null) throw new Fail("404", "消息不存在");
            m.addProperty("status", 1);
            m.addProperty("readDate", i(r.p, "readDate", 0));
            return ok(null);
        });
        on("/api/message/delete", r -> ok(o("deleted", removeOwn(messages, user(r), "noticeReadId", s(r.p, "noticeReadIdStr")))));
        on("/api/message/details", r -> {
            JsonObject n = byKey(list(seed, "notices"), "noticeId", i(r.p, "noticeId", 0));
            if (n == null) throw new Fail("404", "通知不存在");
            return ok(n);
        });

        // Test accessors (also over HTTP, for a test JVM whose other class loader owns the server)
        on("/test/ping", r -> ok(base));
        // These test routes, like /test/ping above, have no counterpart in the app's own server.
        on("/test/reset", r -> { doReset(); return ok(null); });
        on("/test/lastCode", r -> ok(lastCodes.get(s(r.p, "phone"))));
        on("/test/token", r -> ok(s(issueToken(byPhone(s(r.p, "phone"))).getAsJsonObject("data"), "token")));
        on("/test/appVersion", r -> {
            merge(appVersion.getAsJsonObject("1"), o("interiorVersion", s(r.p, "interiorVersion"), "appVersion", s(r.p, "appVersion")));
            return ok(null);
        });
    }

    private static List<JsonObject> filter(String key, JsonObject p, String field) {
        String want = s(p, field);
        return list(seed, key).stream().filter(x -> blank(want) || want.equals(s(x, field))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) { send(ex, 200, mime(path), image(path)); return; }
            // The download is 8192 bytes of version text padded with zeros, not an installable
            // package.
            if (path.startsWith("/download/")) { send(ex, 200, "application/vnd.android.package-archive", apk()); return; }
            if (path.startsWith("/files/")) {
                FileRec f;
                synchronized (LOCK) { f = path.matches("/files/\\d+.*") ? files.get(Integer.parseInt(path.replaceAll("^/files/(\\d+).*", "$1"))) : null; }
                if (f == null) send(ex, 404, "text/plain", "no such file".getBytes(UTF_8));
                else send(ex, 200, f.type(), f.data() != null ? f.data() : f.type().startsWith("image/") ? image(f.name()) : f.name().getBytes(UTF_8));
                return;
            }
            Req r = parse(ex, path);
            JsonElement res;
            int code = 200;
            synchronized (LOCK) {
                Function<Req, JsonElement> h = API.get(path.startsWith("/api/weather/") ? "/api/weather/" : path);
                if (h == null) { code = 404; res = err("404", "接口不存在：" + path); }
                else try { res = h.apply(r); } catch (Fail f) { res = err(f.status, f.getMessage()); }
            }
            send(ex, code, "application/json;charset=utf-8", GSON.toJson(res).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(err("500", "服务器错误：" + e)).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query, form, JSON body and multipart fields all land in one object; files in the part list. */
    private static Req parse(HttpExchange ex, String path) throws IOException {
        JsonObject p = new JsonObject();
        List<Part> parts = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, UTF_8).trim();
        if (ct.contains("multipart/")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), p, parts);
        else if (ct.contains("x-www-form-urlencoded")) form(text, p);
        else if (text.startsWith("{")) merge(p, JsonParser.parseString(text).getAsJsonObject());
        return new Req(path, p, ex.getRequestHeaders(), parts);
    }

    private static void form(String q, JsonObject p) {
        if (q != null && !q.isEmpty()) for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.addProperty(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String ct, JsonObject p, List<Part> parts) {
        String b = "--" + ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), s = new String(body, ISO_8859_1);
        for (int pos = s.indexOf(b), next; pos >= 0 && !s.startsWith("--", pos + b.length()); pos = next) {
            next = s.indexOf("\r\n" + b, pos + b.length());
            if (next < 0) break;
            String part = s.substring(pos + b.length() + 2, next);
            int he = part.indexOf("\r\n\r\n");
            String head = new String(part.substring(0, he).getBytes(ISO_8859_1), UTF_8), data = part.substring(he + 4);
            String name = grab(head, "name"), fn = grab(head, "filename"), type = grab(head, "content-type");
            if (fn == null) p.addProperty(name, new String(data.getBytes(ISO_8859_1), UTF_8));
            else parts.add(new Part(fn, type, data.getBytes(ISO_8859_1)));
            next += 2;
        }
    }

    private static String grab(String head, String key) {
        Matcher m = Pattern.compile(key.equals("content-type") ? "(?i)content-type:\\s*([^\\r\\n;]+)" : "(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static String url(int fileId) {
        FileRec f = files.get(fileId);
        String n = f == null ? "" : f.name();
        return base + "/files/" + fileId + (n.contains(".") ? n.substring(n.lastIndexOf('.')).toLowerCase() : "");
    }

    private static String mime(String name) {
        String n = String.valueOf(name).toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.matches(".*\\.(jpe?g|webp|bmp)$") ? "image/jpeg"
                : n.matches(".*\\.(mp4|3gp|mov|avi|mkv|webm)$") ? "video/mp4" : "application/octet-stream";
    }

    /** A solid placeholder picture whose colour follows its name (png, gif or jpeg by extension). */
    private static byte[] image(String name) {
        // Every picture is a 160 by 120 block of one colour, made on first request and cached by
        // name, so no real photo is ever served.
        return IMAGES.computeIfAbsent(name, n -> {
            String fmt = n.endsWith(".png") ? "png" : n.endsWith(".gif") ? "gif" : "jpg";
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, fmt, out); } catch (IOException e) { throw new UncheckedIOException(e); }
            return out.toByteArray();
        });
    }

    private static byte[] apk() {
        byte[] b = new byte[8192];
        byte[] head = ("placeholder package for version " + s(appVersion.getAsJsonObject("1"), "appVersion")).getBytes(UTF_8);
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject ok(Object data) { return o("status", "1", "message", "success", "data", data); }

    private static JsonObject err(String status, String message) { return o("status", status, "message", message); }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], el(kv[k + 1]));
        return j;
    }

    private static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString());
    }

    private static JsonArray arr(java.util.stream.Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k, int def) {
        String v = s(o, k);
        try {
            return blank(v) ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误：" + k);
        }
    }

    private static int id(JsonObject o, String k) { return i(o, k, 0); }

    private static int id(JsonObject o) { return i(o, "userId", 0); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
}
