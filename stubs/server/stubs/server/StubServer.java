// Stand-in replacement for the app's own HTTP server (the real one cannot be had here).
// Plain JDK com.sun.net.httpserver plus Gson, state in memory, seed data from stubs/server/seed.json.
// It serves the app's endpoints below http://127.0.0.1:<port>/ and the images below .../img/.
// Run on its own: java -cp <classes>:gson-2.10.1.jar stubs.server.StubServer [port] [seed file]
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int DEFAULT_PORT = 18480;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final State st = new State();
    final ChatApi chat = new ChatApi(this);
    final VipApi vip = new VipApi(this);
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("[stub] serving " + s.baseUrl() + " (images " + s.imageBase() + ")");
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the seed file stubs/server/seed.json
     *  (relative to the working directory, normally /work/main), or with no seed data if it is absent. */
    public static StubServer start(int port) { return start(port, DEFAULT_SEED); }

    public static StubServer start(int port, String seedFile) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.base = "http://127.0.0.1:" + s.port() + "/";
        JsonObject seed = readSeed(seedFile);
        s.chat.seed(seed);
        s.vip.seed(seed);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return base; }
    public String imageBase() { return base + "img/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- hooks for tests: what the app itself can neither see nor cause ----

    /** The code in the latest SMS "sent" to this phone (as the app typed it), or null. */
    public String lastPhoneCode(String phone) {
        synchronized (st) {
            String d = State.phoneDigits(phone);
            for (int i = st.sms.size() - 1; i >= 0; i--)
                if (d.equals(st.sms.get(i).get("phone"))) return (String) st.sms.get(i).get("code");
            return null;
        }
    }

    /** The OTP in the latest e-mail "sent" to this address, or null. */
    public String lastEmailOtp(String email) {
        synchronized (st) {
            for (int i = st.mails.size() - 1; i >= 0; i--)
                if (email.equalsIgnoreCase((String) st.mails.get(i).get("email"))) return (String) st.mails.get(i).get("otp");
            return null;
        }
    }

    /** Makes a session token expired (the next use answers 600). */
    public void expireToken(String token) {
        synchronized (st) {
            State.Session s = st.sessions.get(token);
            if (s != null) s.expires = System.currentTimeMillis() - 1;
        }
    }

    public int points(String uid) {
        synchronized (st) {
            State.User u = st.users.get(uid);
            return u == null ? 0 : u.point;
        }
    }

    public void setPoints(String uid, int points) {
        synchronized (st) { st.users.computeIfAbsent(uid, State.User::new).point = points; }
    }

    /** Which way point reservations tell the app to pay: "google" (the default) or "pg". */
    public void setPayType(String type) {
        synchronized (st) { st.payType = type; }
    }

    /** Admin decision on a VIP account: IN_PROCESS, READY, PREACTIVE, ACTIVE, DENIED, DISMISSED. */
    public void setVipStatus(String email, String status) {
        synchronized (st) { account(email).status = status; }
    }

    /** Admin decision on a pending badge request: approve adds the badge, deny marks it DENIED. */
    public void decideBadge(String email, String type, boolean approve) {
        synchronized (st) { vip.decideBadge(account(email), type, approve); }
    }

    /** Admin answer to the oldest unanswered inquiry of this account. */
    public void answerQuestion(String email, String answer) {
        synchronized (st) {
            for (State.Question q : account(email).questions)
                if (q.answer == null) {
                    q.answer = answer;
                    q.answerTime = System.currentTimeMillis();
                    return;
                }
            throw new IllegalStateException("no open inquiry for " + email);
        }
    }

    /** The FCM data messages queued for this uid (the server cannot reach FCM). */
    public List<Map<String, String>> pushes(String uid) {
        synchronized (st) { return new ArrayList<>(st.pushes.getOrDefault(uid, List.of())); }
    }

    /** The FCM token the app last sent for this uid (where FCM would deliver its pushes), or null. */
    public String fbToken(String uid) {
        synchronized (st) { return st.users.containsKey(uid) ? st.users.get(uid).fbToken : null; }
    }

    /** The reports and purchase attempts of one kind (chatReport, vipReport, subscription), oldest first. */
    public List<Map<String, Object>> records(String kind) {
        synchronized (st) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : st.records) if (kind.equals(r.get("kind"))) out.add(r);
            return out;
        }
    }

    // ---- hooks for the start command's device stand-ins: what reaches the phone from others ----

    /** The texts of the SMS "sent" to this phone, oldest first. */
    public List<String> smsTexts(String phone) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> s : st.sms)
                if (State.phoneDigits(phone).equals(s.get("phone"))) out.add((String) s.get("text"));
            return out;
        }
    }

    /** A request handled as if the member's own app had sent it (a session is made for the member). */
    public Map<String, Object> actAs(String uid, String method, String path, Map<String, ?> body) {
        synchronized (st) {
            Req r = new Req(method, path);
            r.body = GSON.toJsonTree(body).getAsJsonObject();
            r.auth = st.newSession(uid);
            try {
                return ok(route(r));
            } catch (Fail f) {
                return m("responseMsgCode", f.code, "desc", f.getMessage());
            }
        }
    }

    public static String channelId(String uid1, String uid2) { return State.channelId(uid1, uid2); }

    /** Admin decision on the VIP sign-up bound to this uid, queueing the VIP notice to that app. */
    public void decideVip(String uid, boolean approve) {
        synchronized (st) {
            State.Acc a = st.accByUid(uid);
            if (a == null) throw new IllegalArgumentException("no VIP account on this device");
            vip.decide(a, approve);
        }
    }

    private State.Acc account(String email) {
        State.Acc a = st.accByEmail(email);
        if (a == null) throw new IllegalArgumentException("no VIP account " + email);
        return a;
    }

    // ---- transport ----

    static final class Fail extends RuntimeException {
        final int code;
        final String c;
        Fail(int code, String desc) { this(code, desc, null); }
        Fail(int code, String desc, String c) {
            super(desc, null, false, false);
            this.code = code;
            this.c = c;
        }
    }

    /** One request: path, query, JSON body or multipart files, the Authorization token. */
    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final Map<String, byte[]> files = new TreeMap<>();
        JsonObject body = new JsonObject();
        String auth, authOut;

        Req(String method, String path) { this.method = method; this.path = path; }

        /** Body token, query strToken, query token, else the Authorization header. */
        String token() {
            for (String t : new String[]{s("token"), q.get("strToken"), q.get("token"), auth})
                if (t != null && !t.isBlank()) return t.trim();
            return null;
        }

        boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull(); }

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        int i(String k, int def) {
            try { return has(k) ? body.get(k).getAsInt() : def; } catch (RuntimeException e) { throw new Fail(400, "invalid " + k); }
        }

        double d(String k) {
            try { return body.get(k).getAsDouble(); } catch (RuntimeException e) { throw new Fail(400, "invalid " + k); }
        }

        boolean b(String k) {
            try { return has(k) && body.get(k).getAsBoolean(); } catch (RuntimeException e) { throw new Fail(400, "invalid " + k); }
        }

        static List<String> strings(JsonElement e) {
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray())
                for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
            return out;
        }

        int qi(String k, int def) {
            try { return q.containsKey(k) ? Integer.parseInt(q.get(k).trim()) : def; } catch (RuntimeException e) { throw new Fail(400, "invalid " + k); }
        }

        boolean qb(String k, boolean def) { return q.containsKey(k) ? Boolean.parseBoolean(q.get(k).trim()) : def; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith("/") ? raw.substring(1) : raw;
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("img/")) {
                serveImage(ex, decode(path.substring(4)));
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.equals("verify")) {
                Map<String, String> q = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                byte[] page;
                synchronized (st) { page = vip.verifyPage(q).getBytes(StandardCharsets.UTF_8); }
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                return;
            }
            StringBuilder dec = new StringBuilder();
            for (String seg : path.split("/", -1)) dec.append(dec.length() > 0 ? "/" : "").append(decode(seg));
            Req r = new Req(ex.getRequestMethod(), dec.toString());
            parseForm(ex.getRequestURI().getRawQuery(), r.q);
            String a = ex.getRequestHeaders().getFirst("Authorization");
            r.auth = a == null ? null : a.replaceFirst("^\\s*Bearer\\s+", "").trim();
            String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("multipart/")) parseMultipart(body, ct, r.files);
            else if (ct.contains("x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.q);
            else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (JsonParseException ignored) {
                    // handlers see no fields and answer with their own validation failure
                }
            }
            Map<String, Object> out;
            synchronized (st) {
                try {
                    out = ok(route(r));
                } catch (Fail f) {
                    r.authOut = null;
                    out = m("responseMsgCode", f.code, "desc", f.getMessage(), "code", f.c != null ? f.c : "error." + f.code, "result", false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r.authOut = null;
                    out = m("responseMsgCode", 500, "desc", "server error", "code", "error.500", "result", false);
                }
            }
            byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            if (r.authOut != null) ex.getResponseHeaders().set("Authorization", "Bearer " + r.authOut);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private void serveImage(HttpExchange ex, String key) throws IOException {
        byte[] img;
        synchronized (st) { img = st.images.get(key); }
        if (img == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", State.imageType(img));
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, img.length);
        ex.getResponseBody().write(img);
    }

    private Map<String, Object> route(Req r) {
        String m = r.method, p = r.path;
        switch (m + " " + p) {
            case "POST auth": return chat.auth(r);
            case "PUT auth": return chat.refresh(r);
            case "POST auth/request": return chat.requestCode(r);
            case "POST auth/confirm": return chat.confirmCode(r);
            case "POST userprofile": return chat.saveProfile(r);
            case "DELETE userprofile": return chat.deleteUser(r);
            case "POST userprofile/location": return chat.location(r);
            case "POST userprofile/setting": return chat.setting(r);
            case "PUT userprofileimage": return chat.profileImage(r, "profile/");
            case "PUT userprofileimage/thumbnail": return chat.profileImage(r, "thumbnail/profile/");
            case "DELETE userprofileimage": return chat.deleteProfileImage(r);
            case "PUT talk": return chat.saveTalk(r, false);
            case "PUT talk/upload": return chat.saveTalk(r, true);
            case "GET talk/myinfo": return chat.myTalk(r);
            case "GET talk/list": return chat.talkList(r);
            case "GET talk/region": return chat.region(r);
            case "DELETE talk": return chat.deleteTalk(r);
            case "POST talk/imageupload": return chat.talkImage(r, "talk/");
            case "POST talk/thumbnailimageupload": return chat.talkImage(r, "thumbnail/talk/");
            case "POST message/new": case "POST message": return chat.send(r);
            case "PUT message/imageupload": return chat.chatImage(r);
            case "DELETE message/alldelete": return chat.deleteAllChannels(r);
            case "PUT dismiss": return chat.dismiss(r, true);
            case "DELETE dismiss": return chat.dismiss(r, false);
            case "PUT chatreport": return chat.report(r);
            case "POST greeting": return chat.greeting(r);
            case "DELETE greeting": return chat.deleteGreeting(r);
            case "POST event": return chat.attendance(r);
            case "POST review/point": return chat.reviewReward(r);
            case "PUT purchasehistory/reserve": return chat.reserve(r);
            case "POST purchasehistory/android": return chat.purchase(r);
            case "POST blockdevices": return chat.blockDevice(r);
            case "POST version": return chat.version(r);
            case "GET config": return chat.config(r);
            case "GET noticemore": return chat.notice(r);
            case "GET megaphone": return chat.megaphone(r);
            case "POST vip/login": return vip.login(r);
            case "POST vip/account/register": return vip.register(r);
            case "GET vip/account/check_email": return vip.checkEmail(r);
            case "POST vip/account/requestOTP": return vip.requestOtp(r);
            case "POST vip/account/checkOTP": return vip.checkOtp(r, false);
            case "POST vip/account/changePassword": return vip.checkOtp(r, true);
            case "GET vip/user/status": return vip.dto(vip.me(r));
            case "PUT vip/user/changePassword": return vip.changePassword(r);
            case "DELETE vip/user/withdraw": return vip.withdraw(r);
            case "GET vip/user/invitationCode": return vip.invitations(r);
            case "PUT vip/user/invitationCode": return vip.useInvitation(r);
            case "PUT vip/user/updateFriends": return vip.friends(r);
            case "PUT vip/profiles": return vip.updateProfile(r);
            case "PUT vip/profiles/photos": return vip.photos(r);
            case "PUT vip/profiles/self_intro": return vip.selfIntro(r);
            case "PUT vip/profiles/interview": return vip.interview(r);
            case "PUT vip/profiles/notifications": return vip.notifications(r);
            case "GET vip/profiles/badges": return vip.badgeRequests(r);
            case "PUT vip/profiles/badges": return vip.requestBadge(r);
            case "PUT vip/profiles/badges/delete": return vip.deleteBadge(r);
            case "POST vip/files/upload": return vip.upload(r);
            case "GET vip/interviews": return vip.interviewQuestions(r);
            case "GET vip/questions": return vip.questions(r);
            case "POST vip/questions": return vip.ask(r);
            case "POST vip/report": return vip.report(r);
            case "POST vip/card/today": return vip.today(r);
            case "POST vip/card/history": return vip.history(r);
            case "POST vip/rate/progress": return vip.rateProgress(r);
            case "POST vip/likes/progress": return vip.likesProgress(r);
            case "POST vip/card/purchase": return vip.buyCards(r);
            case "GET vip/card/request/ads": return vip.adsLeft(r);
            case "POST vip/card/request/ads": return vip.adsCard(r);
            case "POST vip/likes": return vip.like(r);
            case "POST vip/rate": return vip.rate(r);
            case "GET vip/messages/mine": return vip.myReviews(r);
            case "POST vip/messages/write": return vip.writeReview(r);
            case "POST vip/messages/reply": return vip.reply(r);
            case "POST vip/subscription/purchase": return vip.subscribe(r);
            default: break;
        }
        String[] s = p.split("/", -1);
        String last = s[s.length - 1];
        if (m.equals("DELETE") && s.length == 2 && s[0].equals("message")) return chat.deleteChannel(r, last);
        if (m.equals("GET") && s.length == 4 && p.startsWith("vip/profiles/card/")) return vip.profileCard(r, last);
        if (m.equals("POST") && s.length == 4 && p.startsWith("vip/card/open/")) return vip.open(r, last);
        if (m.equals("DELETE") && s.length == 3 && p.startsWith("vip/card/")) return vip.deleteCard(r, last, false);
        if (m.equals("DELETE") && s.length == 4 && p.startsWith("vip/card/block/")) return vip.deleteCard(r, last, true);
        if (m.equals("POST") && s.length == 4 && p.startsWith("vip/likes/deny/")) return vip.deny(r, last);
        if (p.startsWith("vip/messages/") && s.length == 3) {
            if (m.equals("GET")) return vip.reviews(r, last);
            if (m.equals("DELETE")) return vip.deleteReview(r, last);
        }
        if (p.startsWith("vip/messages/") && s.length == 4) {
            if (m.equals("PUT") && last.equals("read")) return vip.read(r, s[2]);
            if (m.equals("PUT") && last.equals("readReply")) return vip.readReply(r, s[2]);
            if (m.equals("DELETE") && last.equals("reply")) return vip.deleteReply(r, s[2]);
        }
        throw new Fail(404, "no such endpoint: " + m + " " + p);
    }

    // ---- helpers ----

    /** Success envelope: responseMsgCode 200 and non-null desc/code. */
    static Map<String, Object> ok(Map<String, Object> data) {
        Map<String, Object> out = m("responseMsgCode", 200, "desc", "ok", "code", "ok", "result", true);
        data.forEach((k, v) -> { if (v != null) out.put(k, v); });
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static long now() { return System.currentTimeMillis(); }

    static String fmt(long ms) { return DF.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())); }

    static LocalDate day(long ms) { return LocalDate.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()); }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String nz(String s) { return s == null ? "" : s; }

    /** %XX decoding only: a '+' stays a '+' (the app does not escape e-mails in check_email). */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void parseForm(String qs, Map<String, String> into) {
        if (qs == null || qs.isEmpty()) return;
        for (String kv : qs.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) into.put(decode(kv), "");
            else into.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    static void parseMultipart(byte[] body, String ct, Map<String, byte[]> into) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0) break;
            int next = indexOf(body, delim, hdrEnd + 4);
            if (next < 0) break;
            Matcher nm = NAME.matcher(new String(body, start, hdrEnd - start, StandardCharsets.UTF_8));
            if (nm.find()) into.put(nm.group(1), Arrays.copyOfRange(body, hdrEnd + 4, next));
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject readSeed(String file) {
        try {
            Path f = Path.of(file);
            if (Files.isRegularFile(f)) return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
            System.err.println("[stub] no seed file at " + f.toAbsolutePath() + ", starting empty");
        } catch (IOException | RuntimeException e) {
            System.err.println("[stub] seed not read: " + e);
        }
        return new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }
}
