/*
 * Stand-in for the app's portal server (the real one can't be had): serves the endpoint table, the JSON
 * APIs, the web pages and tiny media over https on 127.0.0.1:443, from stubs/portal/seed.json kept in memory.
 * JDK com.sun.net.httpserver + Gson only. Start with start() (tests) or main() (runs).
 */
package portal;

import static portal.PortalServer.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class PortalServer {
    public static final String BASE = "https://www.portal.example";
    static final String CDN = "https://cdn.portal.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<String> API_KEYS = Arrays.asList(
            "system_time", "login", "login_app", "get_sms", "register_sms", "register", "clazz", "recommend",
            "notice_num", "suggest_save", "search_keyword", "course_search", "course", "course_elective",
            "course_favorite", "course_unfavorite", "course_comment_send", "course_note_update", "subject",
            "clazz_user_status", "clazz_detail", "clazz_register", "class_course_new", "toolbox_faq_list",
            "toolbox_faq_delete", "toolbox_faq_create", "toolbox_discuss_create", "toolbox_discuss_detail",
            "toolbox_discuss_reply", "user_system_type", "user_swap_identity", "smart_index",
            "password_getback", "password_change", "learning_interest", "learning_interest_select",
            "notice", "notice_detail", "toolbox", "toolbox_discuss_list", "toolbox_certificate",
            "toolbox_class_student", "category", "course_list", "user_record", "user", "teacher_course",
            "course_comment_list", "teacher", "toolbox_resource", "week_course", "info_more");
    static final List<String> PAGE_KEYS = Arrays.asList(
            "info_detail", "info_list", "evaluation", "exam_course_start", "course_lecture_file", "exam_user_list");
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, String> codes = new HashMap<>(), last = new HashMap<>();
    static JsonObject db;
    private static HttpsServer server;
    private static long clock;

    public static synchronized String start() {
        if (server != null) return BASE;
        try {
            load();
            if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
            char[] pw = "portal1".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dir().resolve("portal.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("www.portal.example"), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", PortalServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "portal-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            return BASE;
        } catch (Exception e) {
            throw new IllegalStateException("portal stand-in could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("portal stand-in at " + start());
        new CountDownLatch(1).await();
    }

    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public static synchronized String lastParams(String key) {
        return last.get(key);
    }

    /** An administrator disables (0) or enables (1) an account while the app runs. */
    public static synchronized void setUserStatus(String account, String status) {
        find("users", "account", account).addProperty("user_status", Integer.parseInt(status));
    }

    public static synchronized void reset() {
        load();
        codes.clear();
        last.clear();
    }

    static Path dir() {
        return Paths.get(System.getProperty("portal.dir", "stubs/portal"));
    }

    static synchronized void load() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(dir().resolve("seed.json")), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json in " + dir().toAbsolutePath(), e);
        }
    }

    static synchronized String systemTime() {
        clock = Math.max(clock, System.currentTimeMillis() / 1000);
        return String.valueOf(clock);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    record Reply(int code, String type, byte[] body) {
        static Reply json(JsonObject o) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> p = params(ex, ex.getRequestBody().readAllBytes());
            synchronized (PortalServer.class) {
                r = route(ex.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", r.type());
            boolean body = !"HEAD".equals(ex.getRequestMethod()) && r.body().length > 0;
            ex.sendResponseHeaders(r.code(), body ? r.body().length : -1);
            if (body) try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body());
            }
        } finally {
            ex.close();
        }
    }

    static Reply route(String path, Map<String, String> p) {
        if (path.equals("/webtc/URL.html")) return Reply.html(Pages.privacy());
        if (path.equals("/mobile/tiger2017_bjrd.json") || path.equals("/mobile/interface.json")) {
            return Reply.json(table());
        }
        String[] seg = path.split("/");
        if (seg.length == 3) {
            String kind = seg[1], key = seg[2];
            if (kind.equals("api") && API_KEYS.contains(key)) {
                last.put(key, GSON.toJson(p));
                return Reply.json(Api.call(key, p));
            }
            if (kind.equals("page") && (PAGE_KEYS.contains(key) || key.equals("user_record"))) {
                return Reply.html(Pages.page(key, p));
            }
            if (kind.equals("qr")) return Qr.route(key, p);
            if (kind.equals("img")) return new Reply(200, "image/png", PNG);
            if (kind.equals("media")) return Media.file(key);
        }
        return new Reply(404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject table() {
        JsonObject m = new JsonObject();
        for (String k : API_KEYS) m.addProperty(k, BASE + "/api/" + k);
        for (String k : PAGE_KEYS) m.addProperty(k, BASE + "/page/" + k);
        return obj("status", 1, "message", "", "interfaces", m);
    }

    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m.find()) multipart(body, m.group(1), p);
        } else if (body.length > 0 && !ct.toLowerCase().contains("json")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                p.put(k, v);
            }
        }
    }

    static void multipart(byte[] body, String boundary, Map<String, String> p) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) p.put(name.group(1), utf8(file.find() ? file.group(1) : content));
        }
    }

    static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- data helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status", 1);
        o.addProperty("message", msg);
        return o;
    }

    static JsonObject err(String msg) {
        return obj("status", 0, "message", msg);
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) c.addProperty(k, s(o, k));
        return c;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        return num(s(o, k), 0);
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String f1(double d) {
        return String.format("%.1f", d);
    }

    static JsonArray arr(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) db.add(name, a = new JsonArray());
        return a;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> all(String name) {
        return objs(db, name);
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(String name, String field, String value) {
        for (JsonObject o : all(name)) if (s(o, field).equals(value)) return o;
        return null;
    }

    static JsonObject user(String id) {
        return find("users", "user_id", id);
    }

    static JsonObject course(String id) {
        return find("courses", "course_id", id);
    }

    static JsonObject clazz(String id) {
        return find("classes", "id", id);
    }

    static int nextId(String name, String field) {
        int max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, n(o, field));
        return max + 1;
    }

    static boolean has(JsonObject o, String k, String v) {
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) return false;
        for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static String v(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String x = p.get(k);
            if (x != null && !x.trim().isEmpty()) return x.trim();
        }
        return "";
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static <T> List<T> page(List<T> l, Map<String, String> p) {
        String cp = v(p, "currentPage");
        if (cp.isEmpty()) return l;
        int pg = Math.max(1, num(cp, 1)), size = Math.max(1, num(v(p, "pageSize"), 5)), from = (pg - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static JsonArray json(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l, String field) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, field)).reversed());
        return l;
    }
}

/** JSON endpoints over the in-memory seed. */
final class Api {
    static JsonObject call(String key, Map<String, String> p) {
        JsonObject u = user(v(p, "user_id"));
        switch (key) {
            case "system_time": return ok("", "system_time", systemTime(), "datetime", now());
            case "login": return login(p);
            case "login_app": {
                String token = v(p, "username", "token");
                JsonObject holder = token.isEmpty() ? null : find("users", "token", token);
                return holder == null ? err("登录凭证无效，请使用账号密码登录") : loginReply(holder, "登录成功");
            }
            case "get_sms": return sms(p, true);
            case "register_sms": return sms(p, false);
            case "register": return register(p);
            case "password_getback": return getback(p);
            case "recommend": return Home.recommend(p, u);
            case "subject": return subject(p);
            case "search_keyword": return keywords();
            case "course_search": case "course_list": case "teacher_course": return courseSearch(p, u);
            case "teacher": return teachers(v(p, "lecturer_type"));
            case "week_course": return ok("", "subject", Home.subjects(s(db.getAsJsonObject("home").getAsJsonObject("2"), "week_course")).get("subject"));
            case "info_more": return ok("", "info", Home.infos(v(p, "category_id")));
            case "category": {
                JsonArray a = new JsonArray();
                for (JsonObject c : all("categories"))
                    a.add(obj("id", s(c, "id"), "category_name", s(c, "category_name"), "type", n(c, "category_type"), "category", new JsonArray()));
                return ok("", "category_group", json(List.of(obj("group_name", "课程分类", "type", 0, "category", a))));
            }
            case "course": {
                JsonObject c = course(v(p, "course_id"));
                return ok("", "course", c == null ? new JsonArray() : json(List.of(courseOut(c, u))));
            }
            case "clazz": return Classes.list(p, u);
            case "clazz_detail": {
                JsonObject c = clazz(v(p, "class_id"));
                return c == null ? err("班级不存在") : ok("", "class", Classes.out(c, u));
            }
            case "class_course_new": return Classes.courses(p, u);
            case "user_system_type": return ok("", "system_info", arr("system_types"));
            case "smart_index": return ok("", "data", arr("smart_party"));
            default:
        }
        if (u == null) return err("登录已失效，请重新登录");
        switch (key) {
            case "password_change": return passwordChange(p, u);
            case "learning_interest": return interests(u);
            case "learning_interest_select": return interestSelect(p, u);
            case "notice_num": return ok("", "data", unread(u));
            case "notice": return notices(p, u);
            case "notice_detail": return noticeDetail(p, u);
            case "suggest_save": return suggest(p, u);
            case "course_elective": return elective(p, u);
            case "course_favorite": return favorite(p, u, true);
            case "course_unfavorite": return favorite(p, u, false);
            case "course_comment_send": return comment(p, u);
            case "course_note_update": return noteUpdate(p, u);
            case "course_comment_list": return commentList(p, u);
            case "clazz_user_status": return Classes.userStatus(p, u);
            case "clazz_register": return Classes.register(p, u);
            case "toolbox": return Classes.toolbox(p, u);
            case "toolbox_class_student": return Tools.students(p, u);
            case "toolbox_certificate": return Tools.certificate(p, u);
            case "toolbox_resource": {
                JsonArray a = new JsonArray();
                for (JsonObject r : all("resources")) if (Classes.member(clazz(s(r, "class_id")), u) != null) a.add(r);
                return ok("", "resource", a);
            }
            case "toolbox_faq_list": return Tools.faqList(p);
            case "toolbox_faq_create": return Tools.faqCreate(p, u);
            case "toolbox_faq_delete": return Tools.faqDelete(p, u);
            case "toolbox_discuss_list": return Tools.discussList(p);
            case "toolbox_discuss_create": return Tools.discussCreate(p, u);
            case "toolbox_discuss_detail": return Tools.discussDetail(p);
            case "toolbox_discuss_reply": return Tools.discussReply(p, u);
            case "user_record": {
                Set<String> years = new TreeSet<>(Comparator.reverseOrder());
                for (JsonObject r : all("user_courses"))
                    if (s(r, "user_id").equals(s(u, "user_id")) && s(r, "elective_create").length() >= 4) years.add(s(r, "elective_create").substring(0, 4));
                JsonArray ys = new JsonArray(), rs = new JsonArray();
                for (String y : years) {
                    ys.add(y);
                    rs.add(obj("id", y, "title", y + "年度学习档案", "url", BASE + "/page/user_record?user_id=" + s(u, "user_id") + "&year=" + y));
                }
                return ok("", "years", ys, "record", rs);
            }
            case "user": {
                if (v(p, "avatar").isEmpty()) return err("请选择头像");
                u.addProperty("avatar", CDN + "/img/" + s(u, "user_id") + "_" + v(p, "avatar"));
                return ok("头像修改成功", "user", copy(u, "user_id", "realname", "avatar"));
            }
            case "user_swap_identity": {
                String t = v(p, "type", "system_type");
                if (find("system_types", "system_type", t) == null) return err("身份类型不存在");
                u.addProperty("system_type", Integer.parseInt(t));
                return loginReply(u, "身份切换成功");
            }
            default: return err("未知接口");
        }
    }

    // ------------------------------------------------ users

    static JsonObject loginReply(JsonObject u, String msg) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("interests");
        o.addProperty("username", s(u, "account"));
        return ok(msg, "user", o);
    }

    static JsonObject login(Map<String, String> p) {
        String name = v(p, "username"), pw = p.getOrDefault("password", "");
        if (name.isEmpty()) return err("请输入账号");
        if (pw.isEmpty()) return err("请输入密码");
        JsonObject u = find("users", "account", name);
        if (u == null) u = find("users", "mobile", name);
        if (u != null && s(u, "password").equals(pw)) return loginReply(u, "登录成功");
        String code = codes.get(name);
        if (u != null && code != null && s(u, "mobile").equals(name)) {
            if (!code.equals(pw.trim())) return err("验证码错误");
            codes.remove(name);
            return loginReply(u, "登录成功");
        }
        return err("账号或密码错误");
    }

    static JsonObject sms(Map<String, String> p, boolean forLogin) {
        String m = v(p, "mobile", "username");
        if (!m.matches("1\\d{10}")) return err("请输入正确的手机号");
        boolean known = find("users", "mobile", m) != null;
        if (forLogin && !known) return err("该手机号未注册");
        if (!forLogin && known) return err("该手机号已注册，请直接登录");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(m, code);
        // The code is printed to standard output rather than sent to the phone, so a test reads it
        // back through smsCode.
        System.out.println("[portal] SMS code for " + m + ": " + code);
        return ok("验证码已发送", "sms", "");
    }

    static String badCode(String m, String code) {
        String sent = codes.get(m);
        if (code.isEmpty()) return "请输入验证码";
        if (sent == null) return "请先获取验证码";
        return sent.equals(code) ? null : "验证码错误";
    }

    static JsonObject register(Map<String, String> p) {
        String m = v(p, "mobile"), name = v(p, "realname"), pw = p.getOrDefault("password", "");
        if (!m.matches("1\\d{10}")) return err("请输入正确的手机号");
        if (name.isEmpty() || pw.isEmpty()) return err("请填写完整的注册信息");
        if (find("users", "mobile", m) != null) return err("该手机号已注册，请直接登录");
        String bad = badCode(m, v(p, "sms"));
        if (bad != null) return err(bad);
        codes.remove(m);
        int id = Math.max(1001, nextId("users", "user_id"));
        arr("users").add(obj("user_id", String.valueOf(id), "account", m, "password", pw, "mobile", m, "realname", name,
                "avatar", CDN + "/img/avatar.png", "position", "", "system_type", num(v(p, "system_type"), 2) == 3 ? 3 : 2,
                "user_status", 1, "message", "", "need_update_password", 0, "interest", 0, "interests", new JsonArray(),
                "is_standard_version", 0, "course_property", 0, "uuid", "uuid-" + id + "-" + Long.toHexString(RANDOM.nextLong()),
                "token", "token-" + Long.toHexString(RANDOM.nextLong())));
        return ok("注册成功，请登录");
    }

    static JsonObject getback(Map<String, String> p) {
        String m = v(p, "mobile"), pw = p.getOrDefault("password", "");
        JsonObject u = find("users", "mobile", m);
        if (u == null) return err("该手机号未注册");
        String bad = badCode(m, v(p, "sms"));
        if (bad != null) return err(bad);
        if (pw.isEmpty()) return err("请输入新密码");
        codes.remove(m);
        u.addProperty("password", pw);
        u.addProperty("need_update_password", 0);
        return ok("密码已重置，请使用新密码登录");
    }

    static JsonObject passwordChange(Map<String, String> p, JsonObject u) {
        String pw = p.getOrDefault("new_password", "");
        if (!s(u, "password").equals(p.getOrDefault("old_password", ""))) return err("原密码错误");
        if (pw.isEmpty()) return err("请输入新密码");
        u.addProperty("password", pw);
        u.addProperty("need_update_password", 0);
        return loginReply(u, "密码修改成功");
    }

    static JsonObject interests(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject i : all("interests"))
            a.add(obj("id", s(i, "id"), "category_name", s(i, "interest_name"), "isOnClick", has(u, "interests", s(i, "id")) ? 1 : 0));
        return ok("", "category_group", json(List.of(obj("group_name", "学习兴趣", "category", a))));
    }

    static JsonObject interestSelect(Map<String, String> p, JsonObject u) {
        Set<String> ids = new LinkedHashSet<>();
        for (String x : v(p, "content").split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        int max = n(db, "max_interest");
        if (ids.isEmpty()) return err("请至少选择一个学习兴趣");
        if (max > 0 && ids.size() > max) return err("最多选择" + max + "个学习兴趣");
        JsonArray a = new JsonArray();
        for (String id : ids) {
            if (find("interests", "id", id) == null) return err("学习兴趣不存在");
            a.add(id);
        }
        u.add("interests", a);
        u.addProperty("interest", a.size());
        return loginReply(u, "保存成功");
    }

    // ------------------------------------------------ notices and suggestions

    static List<JsonObject> myNotices(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all("notices")) if (s(o, "user_id").isEmpty() || s(o, "user_id").equals(s(u, "user_id"))) l.add(o);
        return newestFirst(l, "create_time");
    }

    static JsonObject noticeOut(JsonObject n, JsonObject u) {
        JsonObject o = copy(n, "id", "title", "content", "create_time", "type");
        o.addProperty("read", has(n, "read_by", s(u, "user_id")) ? 1 : 0);
        return o;
    }

    static JsonObject unread(JsonObject u) {
        int count = 0;
        for (JsonObject o : myNotices(u)) if (!has(o, "read_by", s(u, "user_id"))) count++;
        return obj("notice_num", count);
    }

    static JsonObject notices(Map<String, String> p, JsonObject u) {
        String type = v(p, "type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : myNotices(u)) if (type.isEmpty() || type.equals(s(o, "type"))) l.add(noticeOut(o, u));
        return ok("", "notice", json(page(l, p)), "data", unread(u));
    }

    static JsonObject noticeDetail(Map<String, String> p, JsonObject u) {
        for (JsonObject o : myNotices(u)) {
            if (!s(o, "id").equals(v(p, "notice_id"))) continue;
            if (!has(o, "read_by", s(u, "user_id"))) arr(o, "read_by").add(s(u, "user_id"));
            return ok("", "notice", json(List.of(noticeOut(o, u))), "data", unread(u));
        }
        return err("消息不存在");
    }

    static JsonObject suggest(Map<String, String> p, JsonObject u) {
        String c = v(p, "content");
        if (c.isEmpty()) return err("请输入意见建议");
        arr("suggestions").add(obj("user_id", s(u, "user_id"), "content", c, "create_time", now()));
        return ok("提交成功");
    }

    // ------------------------------------------------ courses

    static JsonObject mine(String list, JsonObject u, String courseId) {
        if (u != null) for (JsonObject o : all(list))
            if (s(o, "user_id").equals(s(u, "user_id")) && s(o, "course_id").equals(courseId)) return o;
        return null;
    }

    static JsonObject courseOut(JsonObject c, JsonObject u) {
        JsonObject o = c.deepCopy();
        o.remove("questions");
        o.remove("lecture_file");
        o.remove("lecturer_id");
        String id = s(c, "course_id");
        JsonObject r = mine("user_courses", u, id);
        o.addProperty("user_course_id", r == null ? 0 : n(r, "id"));
        o.addProperty("is_favorite", mine("favorites", u, id) == null ? 0 : 1);
        for (String k : new String[]{"is_completed", "elective_type"}) o.addProperty(k, n(r, k));
        o.addProperty("completed_status", n(r, "is_completed"));
        for (String k : new String[]{"score", "last_study", "elective_create", "complete_time", "sco"}) o.addProperty(k, s(r, k));
        o.addProperty("study_duration", r == null ? "0" : s(r, "study_duration"));
        int like = num(s(c, "like_count"), 0), dislike = num(s(c, "dislike_count"), 0), rated = 0;
        double sum = 0;
        for (JsonObject m : all("comments")) {
            if (!s(m, "course_id").equals(id)) continue;
            like += s(m, "like").equals("1") ? 1 : 0;
            dislike += s(m, "like").equals("2") ? 1 : 0;
            List<JsonObject> rs = objs(m, "rating");
            if (rs.isEmpty()) continue;
            double t = 0;
            for (JsonObject x : rs) t += n(x, "score");
            sum += t / rs.size();
            rated++;
        }
        o.addProperty("like_count", String.valueOf(like));
        o.addProperty("dislike_count", String.valueOf(dislike));
        if (rated > 0) o.addProperty("rating_score", f1(sum / rated));
        return o;
    }

    static boolean inClass(JsonObject c, String classId) {
        for (JsonObject x : objs(clazz(classId), "courses")) if (s(x, "course_id").equals(s(c, "course_id"))) return true;
        return false;
    }

    static List<JsonObject> filterCourses(Map<String, String> p, JsonObject u) {
        String kw = v(p, "keyword"), cat = v(p, "category_id"), sub = v(p, "subject_id"),
                year = v(p, "year"), cls = v(p, "class_id"), lec = v(p, "lecturer_id"), type = v(p, "type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all("courses")) {
            String id = s(c, "course_id");
            JsonObject r = mine("user_courses", u, id);
            if (!kw.isEmpty() && !(s(c, "course_name") + " " + s(c, "lecturer") + " " + s(c, "keyword")).contains(kw)) continue;
            if (!cat.isEmpty() && !cat.equals(s(c, "category"))) continue;
            // the list of type 8 is opened with a subject id or a category id
            if (!sub.isEmpty() && !has(find("subjects", "subject_id", sub), "courses", id) && !sub.equals(s(c, "category"))) continue;
            if (!year.isEmpty() && !s(c, "online_date").startsWith(year)) continue;
            if (!cls.isEmpty() && !inClass(c, cls)) continue;
            if (!lec.isEmpty() && !lec.equals(s(c, "lecturer_id")) && !lec.equals(s(c, "lecturer"))) continue;
            boolean keep = switch (type) {
                case "", "0" -> true;
                case "-3" -> v(p, "course_type").equals(s(find("categories", "id", s(c, "category")), "category_type"));
                case "101" -> r != null && n(r, "elective_type") != 1;
                case "102" -> r != null && n(r, "elective_type") == 1;
                case "11" -> r != null && n(r, "is_completed") == 0;
                case "104" -> r != null && n(r, "is_completed") == 1;
                case "105" -> mine("favorites", u, id) != null;
                default -> type.equals(s(c, "category"));
            };
            if (keep) l.add(c);
        }
        return newestFirst(l, "online_date");
    }

    static JsonObject courseSearch(Map<String, String> p, JsonObject u) {
        String kw = v(p, "keyword");
        if (!kw.isEmpty()) {
            JsonArray s = arr("searches");
            for (int i = s.size() - 1; i >= 0; i--) if (s.get(i).getAsString().equals(kw)) s.remove(i);
            s.add(kw);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(filterCourses(p, u), p)) rows.add(courseOut(c, u));
        return ok("", "course", json(rows));
    }

    static JsonObject keywords() {
        JsonArray a = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject k : all("keywords")) if (seen.add(s(k, "keyword_name"))) a.add(k);
        JsonArray s = arr("searches");
        for (int i = s.size() - 1; i >= 0 && a.size() < 10; i--)
            if (seen.add(s.get(i).getAsString())) a.add(obj("id", "s" + i, "keyword_name", s.get(i).getAsString()));
        return ok("", "keyword", a);
    }

    static JsonObject elective(Map<String, String> p, JsonObject u) {
        String id = v(p, "course_id");
        if (course(id) == null) return err("课程不存在");
        if (mine("user_courses", u, id) != null) return ok("您已选修该课程");
        int type = 2;
        for (JsonObject c : all("classes"))
            if (Classes.member(c, u) != null) for (JsonObject x : objs(c, "courses"))
                if (s(x, "course_id").equals(id) && n(x, "elective_type") == 1) type = 1;
        arr("user_courses").add(obj("id", nextId("user_courses", "id"), "user_id", s(u, "user_id"), "course_id", num(id, 0),
                "elective_type", type, "is_completed", 0, "study_duration", "0", "score", "", "elective_create", now(),
                "last_study", "", "complete_time", "", "sco", ""));
        return ok("选课成功");
    }

    static JsonObject favorite(Map<String, String> p, JsonObject u, boolean add) {
        String id = v(p, "course_id");
        if (course(id) == null) return err("课程不存在");
        JsonObject f = mine("favorites", u, id);
        if (!add) {
            if (f != null) arr("favorites").remove(f);
            return ok("已取消收藏");
        }
        if (f == null) arr("favorites").add(obj("user_id", s(u, "user_id"), "course_id", num(id, 0)));
        return ok("收藏成功");
    }

    static JsonObject comment(Map<String, String> p, JsonObject u) {
        String id = v(p, "course_id"), like = v(p, "like"), text = v(p, "comment", "content"), rating = v(p, "rating");
        if (course(id) == null) return err("课程不存在");
        JsonArray rs = new JsonArray();
        try {
            if (!rating.isEmpty()) rs = JsonParser.parseString(rating).getAsJsonArray();
        } catch (RuntimeException e) {
            return err("评分格式错误");
        }
        if (like.isEmpty()) like = "0";
        if (!like.matches("[012]")) return err("评价类型错误");
        int total = 0;
        for (JsonElement e : rs) total += n(e.getAsJsonObject(), "score");
        if (like.equals("0") && total == 0) return err("请先评分");
        if (!like.equals("0") && text.isEmpty()) return err("请输入评价内容");
        JsonArray cs = arr("comments");
        for (int i = cs.size() - 1; i >= 0; i--) {
            JsonObject m = cs.get(i).getAsJsonObject();
            if (s(m, "user_id").equals(s(u, "user_id")) && s(m, "course_id").equals(id)
                    && s(m, "like").equals("0") == like.equals("0")) cs.remove(i);
        }
        cs.add(obj("id", nextId("comments", "id"), "user_id", s(u, "user_id"), "course_id", num(id, 0), "like", like,
                "rating", rs, "comment", text, "create_time", now()));
        return ok("评价成功");
    }

    static JsonObject commentList(Map<String, String> p, JsonObject u) {
        String id = v(p, "course_id");
        if (course(id) == null) return err("课程不存在");
        List<JsonObject> l = new ArrayList<>();
        JsonObject rated = null, liked = null;
        for (JsonObject m : all("comments")) {
            if (!s(m, "course_id").equals(id)) continue;
            boolean me = s(m, "user_id").equals(s(u, "user_id"));
            if (me && s(m, "like").equals("0")) rated = m;
            else if (me) liked = m;
            JsonObject w = user(s(m, "user_id"));
            l.add(obj("id", s(m, "id"), "realname", s(w, "realname"), "avatar", s(w, "avatar"), "comment", s(m, "comment"),
                    "create_time", s(m, "create_time"), "is_mine", me ? 1 : 0, "my_comment_like", n(m, "like"), "rating", m.get("rating")));
        }
        JsonArray rating = new JsonArray();
        if (has(db, "rating_courses", id)) for (JsonElement e : arr("rating_items")) {
            int score = 0;
            for (JsonObject x : objs(rated, "rating")) if (s(x, "rating_name").equals(e.getAsString())) score = n(x, "score");
            rating.add(obj("rating_name", e.getAsString(), "rating_option", rating.size() + 1, "score", score));
        }
        return ok("", "comment", json(page(newestFirst(l, "create_time"), p)), "comment_size", l.size(), "my_comment", s(liked, "comment"),
                "my_comment_like", n(liked, "like"), "user_comment", obj("max_score", 5, "comment", s(rated, "comment"), "rating", rating));
    }

    /** Lecturers are the courses' lecturers; their categories are those of the courses they teach. */
    static JsonObject teachers(String type) {
        Map<String, JsonObject> lecturers = new LinkedHashMap<>();
        for (JsonObject c : all("courses")) {
            if (!type.isEmpty() && !type.equals(s(c, "category"))) continue;
            JsonObject lecturer = lecturers.computeIfAbsent(s(c, "lecturer_id"), k -> obj("id", k, "lecturer_name", s(c, "lecturer"), "lecturer_type", s(c, "category"),
                    "avatar", s(c, "lecturer_avatar"), "details", json(List.of(obj("title", "讲师简介", "content", s(c, "lecturer_introduction"))))));
            lecturer.addProperty("total_course", String.valueOf(n(lecturer, "total_course") + 1));
        }
        JsonArray cats = new JsonArray();
        for (JsonObject c : all("categories")) cats.add(obj("id", s(c, "id"), "name", s(c, "category_name")));
        return ok("", "category", cats, "lecturer", json(new ArrayList<>(lecturers.values())));
    }

    static JsonObject noteUpdate(Map<String, String> p, JsonObject u) {
        String id = v(p, "course_id"), noteId = v(p, "note_id"), text = v(p, "note", "notes", "content");
        if (course(id) == null) return err("课程不存在");
        if (text.isEmpty()) return err("请输入笔记内容");
        if (noteId.isEmpty() || noteId.equals("0")) {
            arr("notes").add(obj("id", nextId("notes", "id"), "user_id", s(u, "user_id"), "course_id", num(id, 0),
                    "notes", text, "create_time", now()));
            return ok("保存成功");
        }
        JsonObject o = find("notes", "id", noteId);
        if (o == null || !s(o, "user_id").equals(s(u, "user_id"))) return err("笔记不存在");
        o.addProperty("notes", text);
        o.addProperty("create_time", now());
        return ok("修改成功");
    }

    static JsonObject subject(Map<String, String> p) {
        String type = v(p, "type", "subject_type", "category_type"), id = v(p, "subject_id", "category_id"), year = v(p, "year");
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject x : all("subjects"))
            if (id.isEmpty() ? type.isEmpty() || type.equals("0") || type.equals(s(x, "subject_type")) : id.equals(s(x, "subject_id")))
                match.add(x);
        Set<String> years = new TreeSet<>(Comparator.reverseOrder());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : match) {
            years.add(s(x, "year"));
            if (!year.isEmpty() && !year.equals(s(x, "year"))) continue;
            double hours = 0;
            for (JsonElement c : arr(x, "courses")) hours += dbl(s(course(c.getAsString()), "learning_hour"));
            rows.add(obj("id", s(x, "subject_id"), "subject_id", s(x, "subject_id"), "name", s(x, "subject_name"),
                    "subject_name", s(x, "subject_name"), "logo", s(x, "logo"), "subject_logo", s(x, "logo"),
                    "course_count", String.valueOf(arr(x, "courses").size()), "total_period", f1(hours),
                    "subject_remark", s(x, "subject_remark"), "is_time_search", n(x, "is_time_search"), "create_time", s(x, "create_time")));
        }
        String intro = id.isEmpty() ? s(find("subject_types", "subject_type", type), "introduction")
                : s(find("subjects", "subject_id", id), "subject_remark");
        JsonArray ys = new JsonArray();
        years.forEach(ys::add);
        return ok("", "years", ys, "subject", json(page(rows, p)), "introduction", intro);
    }
}

/** Classes: per-user views, enrolment, class courses and the toolbox list. */
final class Classes {
    static JsonObject member(JsonObject c, JsonObject u) {
        if (c != null && u != null) for (JsonObject g : objs(c, "groups"))
            for (JsonObject st : objs(g, "students")) if (s(st, "user_id").equals(s(u, "user_id"))) return st;
        return null;
    }

    static JsonObject out(JsonObject c, JsonObject u) {
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"courses", "groups", "tools", "kind", "site_name"}) o.remove(k);
        boolean member = member(c, u) != null, open = n(c, "register_limit") == 0;
        double req = 0, opt = 0, doneReq = 0, doneOpt = 0;
        for (JsonObject x : objs(c, "courses")) {
            double h = dbl(s(course(s(x, "course_id")), "learning_hour"));
            boolean done = n(Api.mine("user_courses", u, s(x, "course_id")), "is_completed") == 1;
            if (n(x, "elective_type") == 1) {
                req += h;
                doneReq += done ? h : 0;
            } else {
                opt += h;
                doneOpt += done ? h : 0;
            }
        }
        return merge(o, obj("register_status", member ? 2 : 0, "register_status_name", member ? "已报名" : open ? "我要报名" : "报名已截止",
                "is_register", open ? 1 : 0, "status", member ? "3" : "0", "is_course_learnable", member ? 1 : 0,
                "learnable_message", member ? "" : "请先报名该班级后再学习", "class_course_num", String.valueOf(objs(c, "courses").size()),
                "required_period", f1(req), "optional_period", f1(opt), "completed_required_period", f1(doneReq),
                "completed_optional_period", f1(doneOpt), "is_completed", member && doneReq >= req ? "1" : "0",
                "exam_score", s(c, "exam_score"), "get_exam_score", ""));
    }

    static JsonObject list(Map<String, String> p, JsonObject u) {
        String type = v(p, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all("classes")) {
            boolean member = member(c, u) != null;
            boolean keep = switch (type) {
                case "0" -> member;
                case "1" -> n(c, "register_limit") == 0 && !member;
                case "2" -> s(c, "kind").equals("class");
                case "3" -> s(c, "kind").equals("camp");
                default -> true;
            };
            if (keep) rows.add(out(c, u));
        }
        return ok("", "class", json(page(rows, p)));
    }

    static JsonObject userStatus(Map<String, String> p, JsonObject u) {
        JsonObject c = clazz(v(p, "class_id"));
        if (c == null) return err("班级不存在");
        if (member(c, u) == null && n(c, "register_limit") != 0) return err("您未报名该班级，暂无权限查看");
        return ok("");
    }

    static JsonObject register(Map<String, String> p, JsonObject u) {
        JsonObject c = clazz(v(p, "class_id"));
        if (c == null) return err("班级不存在");
        if (member(c, u) != null) return err("您已报名该班级");
        if (n(c, "register_limit") != 0) return err("该班级暂不开放报名");
        JsonArray groups = arr(c, "groups");
        if (groups.size() == 0) groups.add(obj("group_no", "1", "students", new JsonArray()));
        JsonArray st = arr(groups.get(groups.size() - 1).getAsJsonObject(), "students");
        st.add(obj("user_id", s(u, "user_id"), "is_group_leader", "0", "class_committee", "", "is_tutor", 0, "sn", String.valueOf(st.size() + 1)));
        return ok("报名成功", "class", out(c, u));
    }

    static JsonObject courses(Map<String, String> p, JsonObject u) {
        JsonObject c = clazz(v(p, "class_id"));
        if (c == null) return err("班级不存在");
        String filter = v(p, "course_id");
        Map<String, JsonObject> units = new LinkedHashMap<>();
        for (JsonObject x : objs(c, "courses")) {
            JsonObject course = course(s(x, "course_id"));
            if (course == null || !filter.isEmpty() && !filter.equals(s(x, "elective_type"))) continue;
            JsonObject row = Api.courseOut(course, u);
            row.addProperty("elective_type", n(x, "elective_type"));
            units.computeIfAbsent(s(x, "unit"), k -> obj("category", k, "category_logo", s(c, "logo"), "course", new JsonArray()))
                    .getAsJsonArray("course").add(row);
        }
        return ok("", "class_unit_course", json(new ArrayList<>(units.values())));
    }

    static JsonObject toolbox(Map<String, String> p, JsonObject u) {
        JsonObject c = Tools.memberClass(p, u);
        if (c.has("status")) return c;
        JsonArray a = new JsonArray();
        for (JsonObject t : objs(c, "tools")) {
            JsonObject o = t.deepCopy();
            o.addProperty("external_uuid", s(c, "class_uuid") + "-" + s(t, "id"));
            o.addProperty("tool_logo", CDN + "/img/tool" + s(t, "tool_type") + ".png");
            o.addProperty("tool_device", "all");
            a.add(o);
        }
        return ok("", "toolbox", a);
    }
}

/** Class toolbox: students, certificate, Q&A and discussions. */
final class Tools {
    static JsonObject tool(String toolId) {
        for (JsonObject c : all("classes")) for (JsonObject t : objs(c, "tools")) if (s(t, "id").equals(toolId)) return t;
        return null;
    }

    static String who(String userId, String field) {
        return s(user(userId), field);
    }

    static JsonObject memberClass(Map<String, String> p, JsonObject u) {
        JsonObject c = clazz(v(p, "class_id", "course_id"));
        return c == null ? err("班级不存在") : Classes.member(c, u) == null ? err("请先报名该班级") : c;
    }

    static JsonObject students(Map<String, String> p, JsonObject u) {
        JsonObject c = memberClass(p, u);
        if (c.has("status")) return c;
        JsonArray groups = new JsonArray();
        for (JsonObject g : objs(c, "groups")) {
            JsonArray users = new JsonArray();
            for (JsonObject st : objs(g, "students")) {
                JsonObject su = user(s(st, "user_id"));
                if (su == null) continue;
                JsonObject o = merge(copy(su, "user_id", "realname", "position", "avatar", "sex", "nation", "email", "mobile"),
                        copy(st, "hotel", "room", "room_phone", "is_group_leader", "class_committee", "remark", "sn"));
                o.addProperty("is_tutor", n(st, "is_tutor"));
                o.addProperty("group_no", s(g, "group_no"));
                users.add(o);
            }
            groups.add(obj("group_no", s(g, "group_no"), "user", users));
        }
        return ok("", "student", groups);
    }

    static JsonObject certificate(Map<String, String> p, JsonObject u) {
        JsonObject c = memberClass(p, u);
        if (c.has("status")) return c;
        JsonObject view = Classes.out(c, u);
        boolean done = s(view, "is_completed").equals("1");
        return ok("", "certificate", obj(
                "certificate_no", done ? "ZS" + s(c, "begin_date").substring(0, 4) + s(c, "id") + s(u, "user_id") : "",
                "class_name", s(c, "class_name"), "site_name", s(c, "site_name"), "certificate_time", done ? s(c, "end_date") : "",
                "class_start_time", s(c, "begin_date"), "class_end_time", s(c, "end_date"),
                "certificate_url", done ? CDN + "/img/cert_" + s(c, "id") + "_" + s(u, "user_id") + ".png" : "",
                "is_completed", done ? 1 : 0, "total", s(view, "completed_required_period") + "/" + s(view, "required_period"),
                "message", done ? "" : "当前没有待领取的培训合格证，请先完成必修课程"));
    }

    static JsonObject faqList(Map<String, String> p) {
        String tid = v(p, "tool_id");
        if (tool(tid) == null) return err("工具不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : all("questions")) {
            if (!s(q, "tool_id").equals(tid)) continue;
            boolean answered = q.has("answer") && q.get("answer").isJsonObject();
            rows.add(obj("id", s(q, "id"), "question", s(q, "question"), "question_subject", s(q, "question_subject"),
                    "is_answered", answered ? 1 : 0, "is_answered_name", answered ? "已回答" : "未回答", "post_time", s(q, "post_time"),
                    "question_user", who(s(q, "user_id"), "realname"), "question_user_id", s(q, "user_id"), "message", "",
                    "answer", answered ? q.get("answer") : null));
        }
        return ok("", "question", json(page(newestFirst(rows, "post_time"), p)));
    }

    static JsonObject faqCreate(Map<String, String> p, JsonObject u) {
        String tid = v(p, "tool_id"), content = v(p, "content");
        if (tool(tid) == null) return err("工具不存在");
        if (content.isEmpty()) return err("请输入问题内容");
        arr("questions").add(obj("id", nextId("questions", "id"), "tool_id", num(tid, 0), "user_id", s(u, "user_id"),
                "question_subject", v(p, "subject"), "question", content, "post_time", now()));
        return ok("提交成功");
    }

    static JsonObject faqDelete(Map<String, String> p, JsonObject u) {
        JsonObject q = find("questions", "id", v(p, "question_id"));
        String tid = v(p, "tool_id");
        if (q == null || !tid.isEmpty() && !tid.equals(s(q, "tool_id"))) return err("答疑不存在");
        if (!s(q, "user_id").equals(s(u, "user_id"))) return err("只可删除自己发布的答疑");
        arr("questions").remove(q);
        return ok("删除成功");
    }

    static JsonObject discussOut(JsonObject d) {
        JsonArray faq = new JsonArray();
        for (JsonObject r : objs(d, "replies"))
            faq.add(obj("avatar", who(s(r, "user_id"), "avatar"), "realname", who(s(r, "user_id"), "realname"),
                    "content", s(r, "content"), "reply_time", s(r, "reply_time")));
        return obj("subject_id", n(d, "subject_id"), "subject", s(d, "subject"), "content", s(d, "content"),
                "realname", who(s(d, "user_id"), "realname"), "avatar", who(s(d, "user_id"), "avatar"),
                "post_time", s(d, "post_time"), "reply_count", String.valueOf(faq.size()), "faq", faq);
    }

    static JsonObject discussList(Map<String, String> p) {
        String tid = v(p, "tool_id");
        if (tool(tid) == null) return err("工具不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : all("discussions")) if (s(d, "tool_id").equals(tid)) rows.add(discussOut(d));
        return ok("", "discuss", json(page(newestFirst(rows, "post_time"), p)));
    }

    static JsonObject discussCreate(Map<String, String> p, JsonObject u) {
        String tid = v(p, "tool_id"), title = v(p, "subject"), content = v(p, "content");
        if (tool(tid) == null) return err("工具不存在");
        if (title.isEmpty()) return err("请输入讨论主题");
        if (content.isEmpty()) return err("请输入讨论内容");
        arr("discussions").add(obj("subject_id", nextId("discussions", "subject_id"), "tool_id", num(tid, 0),
                "user_id", s(u, "user_id"), "subject", title, "content", content, "post_time", now(), "replies", new JsonArray()));
        return ok("发布成功");
    }

    static JsonObject discussion(Map<String, String> p) {
        JsonObject d = find("discussions", "subject_id", v(p, "discuss_id", "subject_id"));
        String tid = v(p, "tool_id");
        return d == null || !tid.isEmpty() && !tid.equals(s(d, "tool_id")) ? null : d;
    }

    static JsonObject discussDetail(Map<String, String> p) {
        JsonObject d = discussion(p);
        if (d == null) return err("讨论不存在");
        JsonObject o = discussOut(d);
        return ok("", "faq", o.get("faq"), "reply_size", o.getAsJsonArray("faq").size(), "discussbean", o);
    }

    static JsonObject discussReply(Map<String, String> p, JsonObject u) {
        JsonObject d = discussion(p);
        if (d == null) return err("讨论不存在");
        String content = v(p, "content");
        if (content.isEmpty()) return err("请输入回复内容");
        arr(d, "replies").add(obj("user_id", s(u, "user_id"), "content", content, "reply_time", now()));
        return ok("回复成功");
    }
}

/** The home page (recommend), built from categories, courses, subjects, classes and infos. */
final class Home {
    static JsonObject category(String catId) {
        JsonObject cat = find("categories", "id", catId);
        JsonArray cs = new JsonArray();
        for (JsonObject c : all("courses")) {
            if (!s(c, "category").equals(catId) || cs.size() >= 4) continue;
            JsonObject x = copy(c, "course_name", "lecturer", "cover_image", "online_date", "completed_count");
            x.addProperty("id", n(c, "course_id"));
            cs.add(x);
        }
        return obj("category_type", n(cat, "category_type"), "category", s(cat, "category_name"), "category_id", catId, "course", cs);
    }

    static JsonObject subjects(String type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : all("subjects"))
            if (s(x, "subject_type").equals(type))
                a.add(obj("subject_id", s(x, "subject_id"), "subject_name", s(x, "subject_name"), "subject_logo", s(x, "logo")));
        return obj("subject_type", num(type, 0), "subject_name", s(find("subject_types", "subject_type", type), "subject_name"), "subject", a);
    }

    static JsonArray each(JsonObject cfg, String key, Function<String, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(cfg, key)) a.add(f.apply(e.getAsString()));
        return a;
    }

    static JsonObject classes(String kind, String title, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject c : all("classes")) if (s(c, "kind").equals(kind) && a.size() < 3) a.add(Classes.out(c, u));
        return obj("class_name", title, "class", a);
    }

    static JsonArray infos(String catId) {
        JsonArray a = new JsonArray();
        for (JsonObject i : all("infos"))
            if (catId.isEmpty() || s(i, "category_id").equals(catId))
                a.add(obj("id", n(i, "id"), "title", s(i, "title"), "publish_date", s(i, "publish_date"),
                        "info_url", BASE + "/page/info_detail?info_id=" + s(i, "id")));
        return a;
    }

    static JsonArray wrapped(JsonObject cat) {
        JsonArray inner = new JsonArray(), outer = new JsonArray();
        inner.add(cat);
        outer.add(obj("recommend_category", inner));
        return outer;
    }

    static JsonObject recommend(Map<String, String> p, JsonObject u) {
        String type = v(p, "system_type");
        if (type.isEmpty()) type = u == null ? "2" : s(u, "system_type");
        JsonObject home = db.getAsJsonObject("home"), cfg = home.getAsJsonObject(type.equals("3") ? "3" : "2");
        JsonObject topics = subjects(s(cfg, "recommend_ts_topics"));
        topics.getAsJsonArray("subject").addAll(arr(cfg, "extra_tiles"));
        JsonObject o = ok("", "recommend_big", arr("banners"),
                "subject_recommend_title", obj("category", s(home, "subject_recommend_title"), "course", new JsonArray()),
                "recommend_subject", each(cfg, "recommend_subject", Home::subjects), "recommend_ts_topics", topics);
        if (type.equals("3")) {
            JsonObject study = subjects(s(cfg, "subject_study"));
            Set<String> cats = new LinkedHashSet<>();
            if (u != null) for (JsonElement e : arr(u, "interests")) cats.add(s(find("interests", "id", e.getAsString()), "category_id"));
            cats.remove("");
            if (cats.isEmpty()) for (JsonObject c : all("categories")) cats.add(s(c, "id"));
            JsonArray like = new JsonArray();
            cats.forEach(c -> like.add(category(c)));
            return merge(o, obj("info_img", arr("info_img"), "committee", category(s(cfg, "committee")), "subject_study", study,
                    "recommend_law", each(cfg, "recommend_law", Home::category), "guess_your_like", like,
                    "recommend_category", each(cfg, "recommend_category", Home::category),
                    "subject_recommend", each(cfg, "subject_recommend", Home::subjects)));
        }
        String coach = s(cfg, "coach_category");
        JsonObject nation = category(s(cfg, "nation")), open = category(s(cfg, "open_course"));
        return merge(merge(o, obj("info_list", infos(s(cfg, "notice_category")), "class_list", classes("class", "推荐班级", u),
                "class_training_list", classes("camp", "训练营", u), "recommend_course", each(cfg, "recommend_course", Home::category),
                "nation", nation, "nation_course_list", wrapped(nation), "open_course", open, "recommend_course_list", wrapped(open),
                "coach_info_list", obj("category_name", s(find("info_categories", "category_id", coach), "category_name"),
                        "category_id", coach, "info_list", infos(coach)),
                "week_course", obj("channel_name", "每周推荐课程", "subject", subjects(s(cfg, "week_course")).get("subject")),
                "exclusive_course", each(cfg, "exclusive_course", Home::category), "recommend_lecturer", lecturers(cfg))), news(cfg));
    }

    /** Lecturers grouped by the categories of their courses. */
    static JsonObject lecturers(JsonObject cfg) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(cfg, "lecturer_categories"))
            a.add(obj("category_id", e.getAsString(), "category", s(find("categories", "id", e.getAsString()), "category_name"),
                    "lecturer", Api.teachers(e.getAsString()).get("lecturer")));
        return obj("lecturer_name", "名师推荐", "lecturer_category", a);
    }

    /** News columns: [field, info category, title], each with its "more" address. */
    static JsonObject news(JsonObject cfg) {
        JsonObject o = new JsonObject();
        for (JsonElement e : arr(cfg, "news_rows")) {
            JsonArray r = e.getAsJsonArray();
            String cat = r.get(1).getAsString();
            o.add(r.get(0).getAsString(), obj("category_name", r.get(2).getAsString(), "info", infos(cat), "infoMore", BASE + "/api/info_more?category_id=" + cat));
        }
        return o;
    }
}

/** Scan-to-login of the web portal: /qr/login shows a code (or the state of ?qrcode=), the app posts it to /qr/scan twice: scan, then confirm. */
final class Qr {
    static Reply route(String key, Map<String, String> p) {
        String code = v(p, "qrcode"), state = codes.get("qr:" + code);
        if (key.equals("login")) {
            if (state == null) codes.put("qr:" + (code = String.valueOf(100000 + RANDOM.nextInt(900000))), state = "");
            return Reply.html(Pages.html("扫码登录", "<p id=\"qr\">" + BASE + "/qr/scan?qrcode=" + code + "</p><p>" + (state.isEmpty() ? "请用手机扫码"
                    : state.startsWith("ok") ? "已登录：" + s(user(state.substring(2)), "realname") : "已扫描，请在手机上确认") + "</p>"));
        }
        String uid = s(user(v(p, "user_id")), "user_id");
        if (uid.isEmpty() || state == null || !state.isEmpty() && !state.equals("scan" + uid)) return Reply.json(err("二维码已失效，请刷新网页"));
        codes.put("qr:" + code, (state.isEmpty() ? "scan" : "ok") + uid);
        return Reply.json(ok(state.isEmpty() ? "已扫描" : "登录成功"));
    }
}

/** HTML pages opened in the app's WebView. */
final class Pages {
    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String para(String t) {
        StringBuilder b = new StringBuilder();
        for (String line : t.split("\n")) b.append("<p>").append(esc(line)).append("</p>");
        return b.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}li{margin:10px 0}.d{color:#999;font-size:12px}</style>"
                + "<script>function closePage(){if(window.android_callback)android_callback.call();else history.back();}"
                + "function play(id){if(window.android_callback)android_callback.coursePlay(id);}</script>"
                + "</head><body><h3 id=\"title\">" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String privacy() {
        return html("隐私政策", para("我们仅收集提供学习服务所必需的信息：账号、手机号、姓名与学习记录。\n"
                + "这些信息只用于登录验证、学习进度同步和培训管理，不会提供给第三方。\n"
                + "您可以在设置中修改密码或退出登录；如需注销账号，请联系培训管理员。"));
    }

    static String item(String href, String text, String note) {
        return "<li><a href=\"" + esc(href) + "\">" + esc(text) + "</a> <span class=\"d\">" + esc(note) + "</span></li>";
    }

    static String page(String key, Map<String, String> p) {
        String uid = v(p, "user_id");
        JsonObject u = user(uid);
        StringBuilder b = new StringBuilder("<ul>");
        switch (key) {
            case "info_detail": {
                JsonObject i = find("infos", "id", v(p, "info_id"));
                if (i == null) return html("资讯详情", "<p>内容不存在或已删除。</p>");
                return html(s(i, "title"), "<div class=\"d\">" + esc(s(i, "publish_date")) + "</div>" + para(s(i, "content")));
            }
            case "info_list": {
                String cat = v(p, "category_id"), year = v(p, "year");
                for (JsonObject i : all("infos"))
                    if ((cat.isEmpty() || cat.equals(s(i, "category_id"))) && s(i, "publish_date").startsWith(year))
                        b.append(item("info_detail?user_id=" + uid + "&info_id=" + s(i, "id"), s(i, "title"), s(i, "publish_date")));
                JsonObject c = find("info_categories", "category_id", cat);
                return html(c == null ? "通知公告" : s(c, "category_name"), b + "</ul>");
            }
            case "evaluation": {
                if (u == null) return html("在线测评", "<p>请先登录。</p>");
                for (JsonObject r : all("user_courses")) {
                    JsonObject c = course(s(r, "course_id"));
                    if (c == null || !s(r, "user_id").equals(uid)) continue;
                    String state = (n(r, "is_completed") == 1 ? "已完成" : "学习中") + (s(r, "score").isEmpty() ? "" : "，成绩 " + s(r, "score"));
                    b.append(c.has("questions") ? item("exam_course_start?user_id=" + uid + "&course_id=" + s(c, "course_id"),
                            s(c, "course_name") + " 参加测评", state) : "<li>" + esc(s(c, "course_name")) + " <span class=\"d\">" + esc(state) + "</span></li>");
                }
                return html("在线测评", b + "</ul><button onclick=\"closePage()\">返回</button>");
            }
            case "exam_user_list": {
                for (JsonObject c : all("courses")) {
                    if (!c.has("questions")) continue;
                    String score = s(Api.mine("user_courses", u, s(c, "course_id")), "score");
                    b.append(item("exam_course_start?user_id=" + uid + "&course_id=" + s(c, "course_id"), s(c, "course_name") + " 考试",
                            score.isEmpty() ? "未考试" : "成绩 " + score));
                }
                return html("专项考试", b + "</ul>");
            }
            case "exam_course_start": return exam(p, u);
            case "user_record": {
                String year = v(p, "year");
                for (JsonObject r : all("user_courses")) {
                    JsonObject c = course(s(r, "course_id"));
                    if (c != null && s(r, "user_id").equals(uid) && s(r, "elective_create").startsWith(year))
                        b.append("<li>").append(esc(s(c, "course_name"))).append(" <span class=\"d\">")
                                .append(n(r, "is_completed") == 1 ? "已完成" : "学习中").append("，").append(s(c, "learning_hour")).append(" 学时</span></li>");
                }
                return html(year + "年度学习档案", b + "</ul>");
            }
            case "course_lecture_file": {
                JsonObject c = course(v(p, "course_id"));
                if (c == null) return html("课程讲义", "<p>课程不存在。</p>");
                return html(s(c, "course_name") + " 讲义", s(c, "lecture_file").isEmpty() ? "<p>本课程暂无讲义。</p>" : para(s(c, "lecture_file")));
            }
            default: return html("", "");
        }
    }

    static String exam(Map<String, String> p, JsonObject u) {
        JsonObject c = course(v(p, "course_id"));
        if (c == null) return html("课程考试", "<p>课程不存在。</p>");
        List<JsonObject> qs = objs(c, "questions");
        String title = s(c, "course_name") + " 考试", back = "<button onclick=\"closePage()\">返回</button>";
        if (qs.isEmpty()) return html(title, "<p>本课程暂无考试。</p>" + back);
        if (!v(p, "submit").isEmpty()) {
            int right = 0;
            for (int i = 0; i < qs.size(); i++) right += v(p, "q" + i).equals(s(qs.get(i), "answer")) ? 1 : 0;
            int score = right * 100 / qs.size();
            JsonObject r = Api.mine("user_courses", u, s(c, "course_id"));
            if (r != null) r.addProperty("score", String.valueOf(score));
            return html(title, "<p id=\"score\">得分：" + score + "（答对 " + right + "/" + qs.size() + " 题）</p><p>"
                    + (r == null ? "您尚未选修本课程，成绩未记录。" : "成绩已记录。") + "</p>" + back
                    + " <button onclick=\"play(" + s(c, "course_id") + ")\">学习课程</button>");
        }
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"exam_course_start\"><input type=\"hidden\" name=\"user_id\" value=\"")
                .append(esc(s(u, "user_id"))).append("\"><input type=\"hidden\" name=\"course_id\" value=\"").append(s(c, "course_id")).append("\">");
        for (int i = 0; i < qs.size(); i++) {
            b.append("<p>").append(i + 1).append(". ").append(esc(s(qs.get(i), "q"))).append("</p>");
            JsonArray opts = arr(qs.get(i), "options");
            for (int j = 0; j < opts.size(); j++)
                b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(j).append("\">")
                        .append(esc(opts.get(j).getAsString())).append("</label><br>");
        }
        return html(title, b.append("<p><button type=\"submit\" name=\"submit\" value=\"1\">交卷</button></p></form>").toString());
    }
}

/** Tiny generated files for course resources: an mp4 header, a minimal epub. */
final class Media {
    /**
     * Each file is generated from its name alone, and no stored media content is read.
     */
    static Reply file(String name) {
        if (name.endsWith(".epub")) return new Reply(200, "application/epub+zip", epub(name));
        if (name.endsWith(".mp4")) return new Reply(200, "video/mp4",
                new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        return new Reply(200, "application/octet-stream", name.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] epub(String name) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            byte[] mt = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry e = new ZipEntry("mimetype");
            CRC32 crc = new CRC32();
            crc.update(mt);
            e.setMethod(ZipEntry.STORED);
            e.setSize(mt.length);
            e.setCrc(crc.getValue());
            z.putNextEntry(e);
            z.write(mt);
            String x = "<?xml version=\"1.0\" encoding=\"utf-8\"?>", xhtml = "<html xmlns=\"http://www.w3.org/1999/xhtml\"";
            String[][] files = {
                    {"META-INF/container.xml", x + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                            + "<rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"},
                    {"content.opf", x + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\">"
                            + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">" + name + "</dc:identifier><dc:title>"
                            + name + "</dc:title><dc:language>zh</dc:language></metadata><manifest><item id=\"nav\" href=\"nav.xhtml\" "
                            + "media-type=\"application/xhtml+xml\" properties=\"nav\"/><item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                            + "</manifest><spine><itemref idref=\"c1\"/></spine></package>"},
                    {"nav.xhtml", x + xhtml + " xmlns:epub=\"http://www.idpf.org/2007/ops\"><head><title>目录</title></head><body>"
                            + "<nav epub:type=\"toc\"><ol><li><a href=\"c1.xhtml\">第一章</a></li></ol></nav></body></html>"},
                    {"c1.xhtml", x + xhtml + "><head><title>第一章</title></head><body><h1>第一章</h1><p>" + name + "</p></body></html>"}};
            for (String[] f : files) {
                z.putNextEntry(new ZipEntry(f[0]));
                z.write(f[1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }
}
