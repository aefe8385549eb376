// Stand-in replacement for the app's own HTTP server (the real one cannot be had here).
// This file: the VIP ("matching") side: account, login with device binding, profile, badges,
// cards, ratings, likes, reviews, inquiries, invitations; subscriptions are never verified.
package stubs.server;

import static stubs.server.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import stubs.server.State.*;

final class VipApi {
    static final Set<String> APPROVED = Set.of("READY", "PREACTIVE", "ACTIVE"), MAY_OPEN = Set.of("PREACTIVE", "ACTIVE");
    static final Set<String> BADGES = Set.of("프로필", "직업", "연봉", "수입차", "고급수입차");
    static final Set<String> FOR_WOMEN = Set.of("PROFILE", "SALARY", "OCCUPATION", "LUXURY_CAR", "LOCATION", "TALL",
            "YOUNGER", "OLDER", "TWO_BADGES", "HIGH_RATE");
    static final Set<String> FOR_MEN = Set.of("PROFILE", "OCCUPATION", "NON_SMOKING", "SLIM", "LOCATION", "TALL",
            "YOUNGER", "OLDER", "GLAMOUR", "HIGH_RATE");
    static final Map<Integer, Integer> CARD_PRICE = Map.of(1, 900, 3, 2500, 5, 4000);
    static final int TODAY_CARDS = 3, ADS_PER_DAY = 2, CARD_DAYS = 7, LIKE_COST = 1900, INVITE_REWARD = 500;
    static final String[] NOTIFY = {"cardReceived", "likeReceived", "messageReceived", "mission", "rateReceived"};

    private final StubServer srv;
    private final State st;

    VipApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.st;
    }

    /** The VIP account bound to the caller's uid and logged in there; 403 otherwise. */
    Acc me(Req r) {
        String t = r.token();
        Session s = t == null ? null : st.sessions.get(t);
        if (s == null || s.revoked || s.expires < now()) throw new Fail(403, "VIP login required", "login.required");
        Acc a = st.accByUid(s.uid);
        if (a == null || !a.loggedIn || a.status.equals("INACTIVE")) throw new Fail(403, "VIP login required", "login.required");
        return a;
    }

    private User wallet(Acc a) { return st.users.computeIfAbsent(a.uid, User::new); }

    private double score(Acc a) {
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, Double> e : st.ratings.entrySet())
            if (e.getKey().endsWith("|" + a.id)) {
                sum += e.getValue();
                n++;
            }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private List<String> badges(Acc a) { return a.badges.subList(0, Math.min(4, a.badges.size())); }

    private Map<String, Object> contact(Acc a) { return m("type", nz(a.contactType), "value", nz(a.contactValue)); }

    private Map<String, Object> interview(Acc a) { return a.interview == null ? null : m("questionnaires", a.interview); }

    /** VipLoginResponseDTO. */
    Map<String, Object> dto(Acc a) {
        Map<String, Object> ns = new LinkedHashMap<>();
        for (int i = 0; i < NOTIFY.length; i++) ns.put(NOTIFY[i], a.notify[i]);
        float score = (float) score(a);
        return m("id", a.id, "email", a.email, "nickname", a.nickname, "realName", a.realName, "uid", a.uid,
                "profile", m("badges", badges(a), "personality", a.personality, "receivedLikes", List.of(),
                        "score", score, "selfIntro", a.selfIntro, "photos", a.photos, "occupation", a.occupation,
                        "salary", a.salary, "carModel", a.carModel, "height", a.height, "bodyShape", a.bodyShape,
                        "location", a.location, "education", a.education, "smoking", a.smoking,
                        "interview", interview(a), "contact", contact(a)),
                "score", score, "status", a.status, "uidChanged", false, "gender", a.gender, "pending", m(),
                "invitationCode", a.invitationCode, "phone", a.phone, "age", a.age, "avoidFriend", !a.friends.isEmpty(),
                "lastFriendUpdateDate", a.friendsUpdated == 0 ? "" : fmt(a.friendsUpdated), "friendCount", friendCount(a),
                "notificationSetting", ns, "expirationDate", fmt(a.expiration));
    }

    private int friendCount(Acc a) {
        int n = 0;
        for (Acc o : st.accounts.values())
            if (o != a && !o.status.equals("INACTIVE") && a.friends.contains(State.phoneDigits(o.phone))) n++;
        return n;
    }

    /** kind: the notification setting that allows it, or -1 for a notice that is always sent. */
    private void vipPush(Acc to, int kind, String title, String body) {
        if (to.uid != null && (kind < 0 || to.notify[kind]))
            st.push(to.uid, new LinkedHashMap<>(Map.of("msgType", "VIP", "title", title, "body", body)));
    }

    // ---- account ----

    Map<String, Object> login(Req r) {
        String uid = r.s("uid");
        if (!State.safeId(uid)) throw new Fail(400, "uid missing or invalid", "login.failed");
        Acc a = st.accByEmail(r.s("id"));
        if (a == null || !a.pwHash.equals(State.hash(a.salt, nz(r.s("password")))))
            throw new Fail(401, "check e-mail or password", "login.failed");
        boolean moved = false;
        if (a.uid != null && !a.uid.equals(uid)) {
            User old = st.users.get(a.uid);
            int carried = old == null ? 0 : old.point;
            if (!r.b("changeUid")) throw new Fail(409, String.valueOf(carried), "uid.changed");
            if (old != null) old.point = 0;
            st.users.computeIfAbsent(uid, User::new).point = carried;
            moved = true;
        }
        bind(a, uid);
        a.loggedIn = true;
        st.users.computeIfAbsent(uid, User::new);
        r.authOut = st.newSession(uid);
        Map<String, Object> out = dto(a);
        out.put("uidChanged", moved);
        return out;
    }

    Map<String, Object> register(Req r) {
        String email = nz(r.s("email")).trim(), di = r.s("di"), gender = r.s("gender"), nick = nz(r.s("nickname")).trim();
        if (!email.contains("@")) throw new Fail(400, "invalid e-mail");
        for (Acc o : st.accounts.values())
            if (!o.status.equals("INACTIVE") && (o.email.equalsIgnoreCase(email) || (di != null && di.equals(o.di))))
                throw new Fail(999, "already registered", "account.exists");
        JsonObject p = r.body.has("profile") && r.body.get("profile").isJsonObject() ? r.body.getAsJsonObject("profile") : new JsonObject();
        if (blank(r.s("password"))) throw new Fail(400, "password required");
        if (!"0".equals(gender) && !"1".equals(gender)) throw new Fail(400, "gender must be \"0\" or \"1\"");
        if (nick.length() < 2 || nick.length() > 8) throw new Fail(400, "nickname must have 2 to 8 characters");
        if (!State.safeId(r.s("uid"))) throw new Fail(400, "uid missing or invalid");
        if (ChatApi.str(p, "selfIntro", "").replaceAll("\\s", "").length() < 10) throw new Fail(400, "self-introduction too short");
        if (Req.strings(p.get("photos")).isEmpty()) throw new Fail(400, "at least one photo required");
        Acc a = newAccount(email, r.s("password"), nick, gender, r.s("birthdate"), r.s("phone"), "IN_PROCESS");
        a.realName = r.s("realName");
        a.mobileCo = r.s("mobileCo");
        a.di = di;
        bind(a, r.s("uid"));
        fill(a, p);
        User w = wallet(a);
        return m("id", a.id, "email", a.email, "nickname", a.nickname, "gender", a.gender, "app", "newchat",
                "point", w.point, "status", a.status);
    }

    /** One device (uid) holds at most one VIP account. */
    private void bind(Acc a, String uid) {
        for (Acc o : st.accounts.values())
            if (o != a && uid.equals(o.uid)) {
                o.uid = null;
                o.loggedIn = false;
            }
        a.uid = uid;
    }

    private Acc newAccount(String email, String pw, String nick, String gender, String birthdate, String phone, String status) {
        Acc a = new Acc();
        a.id = st.id("acc");
        a.email = email;
        a.salt = st.hex(8);
        a.pwHash = State.hash(a.salt, pw);
        a.nickname = nick;
        a.gender = gender;
        a.birthdate = birthdate;
        a.age = age(birthdate);
        a.phone = phone;
        a.status = status;
        a.created = now();
        a.expiration = a.created - 86_400_000L; // no subscription: lapsed a day before sign-up
        do a.invitationCode = st.hex(3).toUpperCase(); while (byCode(a.invitationCode) != null);
        st.accounts.put(a.id, a);
        return a;
    }

    static int age(String birthdate) {
        String d = nz(birthdate).replaceAll("\\D", "");
        try {
            if (d.length() == 6) d = (Integer.parseInt(d.substring(0, 2)) > LocalDate.now().getYear() % 100 ? "19" : "20") + d;
            LocalDate b = LocalDate.parse(d.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            return java.time.Period.between(b, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Copies the profile keys present in o (register body profile, UpdateProfile, seed). */
    private void fill(Acc a, JsonObject o) {
        a.selfIntro = ChatApi.str(o, "selfIntro", a.selfIntro);
        a.occupation = ChatApi.str(o, "occupation", a.occupation);
        a.carModel = ChatApi.str(o, "carModel", a.carModel);
        a.bodyShape = ChatApi.str(o, "bodyShape", a.bodyShape);
        a.location = ChatApi.str(o, "location", a.location);
        a.education = ChatApi.str(o, "education", a.education);
        a.smoking = ChatApi.str(o, "smoking", a.smoking);
        if (o.has("salary") && !o.get("salary").isJsonNull()) a.salary = (int) Math.round(o.get("salary").getAsDouble());
        if (o.has("height") && !o.get("height").isJsonNull()) a.height = (int) Math.round(o.get("height").getAsDouble());
        if (o.has("photos")) a.photos = Req.strings(o.get("photos"));
        if (o.has("personality")) a.personality = Req.strings(o.get("personality"));
        if (o.has("contact") && o.get("contact").isJsonObject()) {
            a.contactType = ChatApi.str(o.getAsJsonObject("contact"), "type", null);
            a.contactValue = ChatApi.str(o.getAsJsonObject("contact"), "value", null);
        }
    }

    private Acc byCode(String code) {
        for (Acc a : st.accounts.values())
            if (code.equalsIgnoreCase(a.invitationCode) && !a.status.equals("INACTIVE")) return a;
        return null;
    }

    /** GET verify: stand-in for the outside identity-check page the sign-up opens. Without a phone it is a form
     *  asking for the identity; with one it hands the identity as JSON to the app's HtmlViewer.showHTML, with a di
     *  derived from it and exist/email telling of a live account with that phone. */
    String verifyPage(Map<String, String> q) {
        String[] keys = {"realName", "birthdate", "gender", "phone", "mobileCo"};
        String phone = State.phoneDigits(q.get("phone"));
        if (phone.isEmpty()) {
            StringBuilder f = new StringBuilder("<html><body><form action=\"verify\">");
            for (String k : keys) f.append(k).append(" <input name=\"").append(k).append("\"><br>");
            return f.append("<input type=\"submit\"></form></body></html>").toString();
        }
        Map<String, Object> id = m("REQ_SEQ", st.hex(8));
        for (String k : keys) id.put(k, nz(q.get(k)).trim());
        id.put("di", State.hash("di", id.get("realName") + "|" + id.get("birthdate") + "|" + phone));
        Acc a = null;
        for (Acc o : st.accounts.values()) if (!o.status.equals("INACTIVE") && phone.equals(State.phoneDigits(o.phone))) a = o;
        id.put("exist", a != null);
        if (a != null) id.put("email", a.email);
        return "<html><body><pre id=\"r\">" + GSON.toJson(id)
                + "</pre><script>HtmlViewer.showHTML(document.getElementById('r').textContent)</script></body></html>";
    }

    Map<String, Object> checkEmail(Req r) {
        String email = nz(r.q.get("email")).trim();
        if (!email.contains("@")) throw new Fail(400, "invalid e-mail", "email.invalid");
        if (st.accByEmail(email) != null) throw new Fail(409, "e-mail already registered", "email.exists");
        return m("desc", "available");
    }

    Map<String, Object> requestOtp(Req r) {
        Acc a = st.accByEmail(r.s("email"));
        if (a == null) throw new Fail(404, "unknown e-mail", "email.unknown");
        Code c = new Code();
        c.code = st.digits6();
        c.expires = now() + State.OTP_TTL_MS;
        st.otps.put(a.email.toLowerCase(), c);
        st.mails.add(m("email", a.email, "otp", c.code, "time", fmt(now())));
        System.out.println("[stub mail] to " + a.email + ": verification code " + c.code);
        return m("desc", "code sent");
    }

    /** checkOTP, or with reset the password change by OTP (which consumes it). */
    Map<String, Object> checkOtp(Req r, boolean reset) {
        Acc a = st.accByEmail(r.s("email"));
        Code c = a == null ? null : st.otps.get(a.email.toLowerCase());
        if (c == null || c.expires < now()) throw new Fail(404, "no valid code for this e-mail", "otp.invalid");
        if (!c.code.equals(nz(r.s("otp")).trim())) {
            if (++c.attempts >= State.CODE_ATTEMPTS) st.otps.remove(a.email.toLowerCase());
            throw new Fail(400, "wrong code", "otp.wrong");
        }
        if (!reset) return m("desc", "code confirmed");
        if (blank(r.s("password"))) throw new Fail(400, "password required");
        a.salt = st.hex(8);
        a.pwHash = State.hash(a.salt, r.s("password"));
        st.otps.remove(a.email.toLowerCase());
        return m("desc", "password changed");
    }

    Map<String, Object> changePassword(Req r) {
        Acc a = me(r);
        if (!a.pwHash.equals(State.hash(a.salt, nz(r.s("oldPassword")))))
            throw new Fail(400, "current password does not match", "password.mismatch");
        if (blank(r.s("newPassword"))) throw new Fail(400, "new password required");
        a.salt = st.hex(8);
        a.pwHash = State.hash(a.salt, r.s("newPassword"));
        return m("desc", "password changed");
    }

    Map<String, Object> withdraw(Req r) {
        Acc a = me(r);
        a.status = "INACTIVE";
        a.uid = null;
        a.loggedIn = false;
        for (Card c : st.cards.values()) if (c.owner.equals(a.id) || c.target.equals(a.id)) c.deleted = true;
        return m("desc", "withdrawn");
    }

    Map<String, Object> invitations(Req r) {
        Acc a = me(r);
        return m("count", a.inviteCount, "total", a.inviteTotal);
    }

    Map<String, Object> useInvitation(Req r) {
        Acc a = me(r);
        Acc inviter = byCode(nz(r.s("code")).trim());
        if (inviter == null) throw new Fail(404, "unknown invitation code", "code.unknown");
        if (inviter == a) throw new Fail(400, "own invitation code", "code.own");
        if (a.invitedBy != null) throw new Fail(409, "an invitation code is already registered", "code.used");
        a.invitedBy = inviter.id;
        wallet(a).point += INVITE_REWARD;
        inviter.inviteCount++;
        inviter.inviteTotal += INVITE_REWARD;
        if (inviter.uid != null) wallet(inviter).point += INVITE_REWARD;
        return dto(a);
    }

    Map<String, Object> friends(Req r) {
        Acc a = me(r);
        a.friends = new LinkedHashSet<>();
        for (String p : Req.strings(r.body.get("phones"))) if (!State.phoneDigits(p).isEmpty()) a.friends.add(State.phoneDigits(p));
        a.friendsUpdated = now();
        return dto(a);
    }

    // ---- profile ----

    Map<String, Object> updateProfile(Req r) {
        Acc a = me(r);
        String nick = nz(r.s("nickname")).trim();
        if (nick.length() < 2 || nick.length() > 8) throw new Fail(400, "nickname must have 2 to 8 characters");
        JsonElement c = r.body.get("contact");
        if (c == null || !c.isJsonObject() || blank(ChatApi.str(c.getAsJsonObject(), "type", null)))
            throw new Fail(400, "contact type required");
        if (Req.strings(r.body.get("personality")).size() < 3) throw new Fail(400, "choose at least 3 personality items");
        a.nickname = nick;
        fill(a, r.body);
        return dto(a);
    }

    Map<String, Object> photos(Req r) {
        Acc a = me(r);
        List<String> p = Req.strings(r.body.get("photos"));
        p.removeIf(StubServer::blank);
        if (p.isEmpty() || p.size() > 6) throw new Fail(400, "1 to 6 photos required");
        a.photos = p;
        return dto(a);
    }

    Map<String, Object> selfIntro(Req r) {
        Acc a = me(r);
        if (blank(r.s("selfIntro"))) throw new Fail(400, "self-introduction is empty");
        a.selfIntro = r.s("selfIntro");
        return dto(a);
    }

    Map<String, Object> interview(Req r) {
        Acc a = me(r);
        JsonElement iv = r.body.get("interview");
        JsonElement qs = iv != null && iv.isJsonObject() ? iv.getAsJsonObject().get("questionnaires") : null;
        if (qs == null || !qs.isJsonArray() || qs.getAsJsonArray().isEmpty() || qs.getAsJsonArray().size() > 3)
            throw new Fail(400, "1 to 3 interview answers required");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : qs.getAsJsonArray()) {
            JsonObject q = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (blank(ChatApi.str(q, "question", null))) throw new Fail(400, "interview question missing");
            list.add(m("ordinal", q.has("ordinal") ? q.get("ordinal").getAsInt() : list.size() + 1,
                    "question", q.get("question").getAsString(), "answer", ChatApi.str(q, "answer", "")));
        }
        a.interview = list;
        return dto(a);
    }

    Map<String, Object> notifications(Req r) {
        Acc a = me(r);
        for (int i = 0; i < NOTIFY.length; i++) a.notify[i] = r.has(NOTIFY[i]) ? r.b(NOTIFY[i]) : a.notify[i];
        return dto(a);
    }

    Map<String, Object> interviewQuestions(Req r) {
        me(r);
        List<Object> qs = new ArrayList<>();
        for (int i = 0; i < st.interviewQs.size() && i < 3; i++) qs.add(m("ordinal", i + 1, "question", st.interviewQs.get(i)));
        return m("questionnaires", qs);
    }

    Map<String, Object> badgeRequests(Req r) {
        Acc a = me(r);
        List<Object> out = new ArrayList<>();
        for (BadgeReq b : a.badgeReqs) out.add(m("type", b.type, "status", b.status, "photos", b.photos, "requestDate", fmt(b.time)));
        return m("requests", out);
    }

    Map<String, Object> requestBadge(Req r) {
        Acc a = me(r);
        String type = nz(r.s("type"));
        List<String> photos = Req.strings(r.body.get("photos"));
        if (!BADGES.contains(type)) throw new Fail(400, "unknown badge type");
        if (photos.isEmpty()) throw new Fail(400, "proof photo required");
        if (a.badges.contains(type)) throw new Fail(409, "badge already owned");
        if (a.badges.size() >= 4) throw new Fail(409, "no free badge slot");
        for (BadgeReq b : a.badgeReqs)
            if (b.type.equals(type) && b.status.equals("IN_PROCESS")) throw new Fail(409, "badge request already pending");
        a.badgeReqs.removeIf(b -> b.type.equals(type));
        BadgeReq b = new BadgeReq();
        b.type = type;
        b.status = "IN_PROCESS";
        b.photos = photos;
        b.time = now();
        a.badgeReqs.add(b);
        return dto(a);
    }

    /** Sign-up approved (READY) or denied; the app drops its VIP login on a notice that says "기각". */
    void decide(Acc a, boolean approve) {
        a.status = approve ? "READY" : "DENIED";
        vipPush(a, -1, "러브매치", approve ? "러브매치 회원가입이 승인됐습니다." : "러브매치 가입이 기각됐습니다.");
    }

    void decideBadge(Acc a, String type, boolean approve) {
        BadgeReq b = a.badgeReqs.stream().filter(x -> x.type.equals(type) && x.status.equals("IN_PROCESS")).findFirst()
                .orElseThrow(() -> new IllegalStateException("no pending " + type + " request"));
        if (!approve) {
            b.status = "DENIED";
            return;
        }
        if (a.badges.size() >= 4) throw new IllegalStateException("no free badge slot");
        a.badges.add(type);
        a.badgeReqs.remove(b);
    }

    Map<String, Object> deleteBadge(Req r) {
        Acc a = me(r);
        if (!a.badges.remove(nz(r.s("type")))) throw new Fail(404, "badge not owned");
        return dto(a);
    }

    Map<String, Object> upload(Req r) {
        List<byte[]> files = new ArrayList<>();
        for (int i = 0; r.files.containsKey("file" + i); i++) {
            if (!State.isImage(r.files.get("file" + i))) throw new Fail(400, "file" + i + " is not an image", "file.invalid");
            files.add(r.files.get("file" + i));
        }
        List<String> paths = new ArrayList<>();
        for (byte[] f : files) {
            String id = st.hex(12);
            st.images.put("vip/" + id + ".jpg", f);
            paths.add(srv.imageBase() + "vip/" + id + ".jpg");
        }
        return m("path", paths);
    }

    Map<String, Object> questions(Req r) {
        Acc a = me(r);
        List<Object> out = new ArrayList<>();
        for (int i = a.questions.size() - 1; i >= 0; i--) {
            Question q = a.questions.get(i);
            out.add(m("type", q.type, "question", q.question, "requestDate", fmt(q.time), "answer", q.answer,
                    "answerDate", q.answer == null ? null : fmt(q.answerTime)));
        }
        return m("questions", out);
    }

    Map<String, Object> ask(Req r) {
        Acc a = me(r);
        if (blank(r.s("question")) || blank(r.s("type"))) throw new Fail(400, "type and question required");
        Question q = new Question();
        q.type = r.s("type");
        q.question = r.s("question");
        q.time = now();
        a.questions.add(q);
        return m("desc", "inquiry received");
    }

    Map<String, Object> report(Req r) {
        Acc a = me(r);
        String target = nz(r.s("target")), id = nz(r.s("targetId"));
        String about;
        switch (target) {
            case "CARD": about = myCard(a, id).target; break;
            case "MESSAGE": about = review(id, false).writer; break;
            case "REPLY": about = review(id, true).target; break;
            default: throw new Fail(400, "target must be CARD, MESSAGE or REPLY");
        }
        st.records.add(m("kind", "vipReport", "reporter", a.id, "target", target, "targetId", id, "account", about,
                "reason", r.s("reason"), "time", fmt(now())));
        return m();
    }

    // ---- cards ----

    private Card myCard(Acc a, String id) {
        Card c = st.cards.get(nz(id));
        if (c == null || !c.owner.equals(a.id) || c.deleted) throw new Fail(404, "no such card", "card.unknown");
        return c;
    }

    private Card cardOf(Acc owner, Acc target) {
        for (Card c : st.cards.values()) if (!c.deleted && c.owner.equals(owner.id) && c.target.equals(target.id)) return c;
        return null;
    }

    private boolean eligible(Acc v, Acc t) {
        return t != v && !t.gender.equals(v.gender) && APPROVED.contains(t.status) && cardOf(v, t) == null
                && !st.blocks.contains(v.id + "|" + t.id) && !v.friends.contains(State.phoneDigits(t.phone))
                && !t.friends.contains(State.phoneDigits(v.phone)) && !t.photos.isEmpty();
    }

    private List<Card> issue(Acc v, Predicate<Acc> filter, int n, String type) {
        List<Acc> pool = new ArrayList<>();
        for (Acc t : st.accounts.values()) if (eligible(v, t) && filter.test(t)) pool.add(t);
        Collections.shuffle(pool, st.rnd);
        List<Card> out = new ArrayList<>();
        for (Acc t : pool.subList(0, Math.min(n, pool.size()))) out.add(newCard(v, t, type));
        return out;
    }

    private Card newCard(Acc owner, Acc target, String type) {
        Card c = new Card();
        c.id = st.id("card");
        c.owner = owner.id;
        c.target = target.id;
        c.type = type;
        c.acquired = now();
        c.expires = c.acquired + CARD_DAYS * 86_400_000L;
        st.cards.put(c.id, c);
        if (type.equals("TODAY") || type.equals("ADS") || type.equals("PURCHASE"))
            vipPush(owner, 0, "card", "new card: " + target.nickname);
        return c;
    }

    /** NONE, RATE (rated) or FAVOR (liked). */
    private String relation(String v, String t) {
        Like l = st.likes.get(v + "|" + t);
        if (l != null && !l.status.equals("DENIED")) return "FAVOR";
        return st.ratings.containsKey(v + "|" + t) ? "RATE" : "NONE";
    }

    private Map<String, Object> cardJson(Card c) {
        Acc t = st.accounts.get(c.target);
        return m("id", c.id, "card", m("nickname", t.nickname, "age", String.valueOf(t.age), "badges", badges(t),
                        "location", t.location, "photo", t.photos.isEmpty() ? null : t.photos.get(0)),
                "isOpen", c.open, "acquiredDate", fmt(c.acquired), "openDate", c.openDate == 0 ? null : fmt(c.openDate),
                "expiredDate", fmt(c.expires), "likeMessage", c.likeMessage, "status", relation(c.owner, c.target),
                "type", c.type);
    }

    private List<Object> cards(Acc v, Predicate<Card> p) {
        List<Object> out = new ArrayList<>();
        for (Card c : st.cards.values()) if (!c.deleted && c.owner.equals(v.id) && p.test(c)) out.add(cardJson(c));
        return out;
    }

    Map<String, Object> today(Req r) {
        Acc v = me(r);
        LocalDate today = LocalDate.now();
        if (APPROVED.contains(v.status) && !today.toString().equals(v.todayIssued)) {
            v.todayIssued = today.toString();
            issue(v, t -> true, TODAY_CARDS, "TODAY");
        }
        return m("cards", cards(v, c -> day(c.acquired).equals(today)));
    }

    Map<String, Object> history(Req r) {
        Acc v = me(r);
        LocalDate today = LocalDate.now();
        return m("cards", cards(v, c -> day(c.acquired).isBefore(today)));
    }

    Map<String, Object> rateProgress(Req r) {
        Acc v = me(r);
        Predicate<Card> mine = c -> st.ratings.containsKey(v.id + "|" + c.target), theirs = c -> st.ratings.containsKey(c.target + "|" + v.id);
        return m("matched", cards(v, mine.and(theirs)), "received", cards(v, theirs.and(mine.negate())),
                "sent", cards(v, mine.and(theirs.negate())));
    }

    Map<String, Object> likesProgress(Req r) {
        Acc v = me(r);
        return m("matched", cards(v, c -> likeIs(v.id, c.target, "MATCHED")),
                "received", cards(v, c -> likeIs(c.target, v.id, "PENDING")),
                "sent", cards(v, c -> likeIs(v.id, c.target, "PENDING")));
    }

    private boolean likeIs(String from, String to, String status) {
        Like l = st.likes.get(from + "|" + to);
        return l != null && l.status.equals(status);
    }

    Map<String, Object> buyCards(Req r) {
        Acc v = me(r);
        int n = r.i("cardCount", 0);
        String type = nz(r.s("type"));
        Integer price = CARD_PRICE.get(n);
        if (price == null) throw new Fail(400, "cardCount must be 1, 3 or 5");
        if (!(v.gender.equals("0") ? FOR_WOMEN : FOR_MEN).contains(type)) throw new Fail(400, "unknown card criterion");
        if (!APPROVED.contains(v.status)) throw new Fail(403, "membership not approved", "status." + v.status);
        User w = wallet(v);
        if (w.point < price) throw new Fail(402, "not enough points", "points.short");
        long found = st.accounts.values().stream().filter(t -> eligible(v, t) && matches(v, t, type)).count();
        if (found < n) throw new Fail(404, "not enough members for this condition", "card.none");
        List<Object> out = new ArrayList<>();
        for (Card c : issue(v, t -> matches(v, t, type), n, "PURCHASE")) out.add(cardJson(c));
        w.point -= price;
        return m("code", "card.purchase", "cards", out);
    }

    private boolean matches(Acc v, Acc t, String type) {
        switch (type) {
            case "PROFILE": return t.badges.contains("프로필");
            case "SALARY": return t.badges.contains("연봉");
            case "OCCUPATION": return t.badges.contains("직업");
            case "LUXURY_CAR": return t.badges.contains("수입차") || t.badges.contains("고급수입차");
            case "LOCATION": return t.location != null && t.location.equals(v.location);
            case "TALL": return t.height >= (t.gender.equals("1") ? 180 : 165);
            case "YOUNGER": return t.age < v.age;
            case "OLDER": return t.age > v.age;
            case "TWO_BADGES": return t.badges.size() >= 2;
            case "HIGH_RATE": return score(t) >= 4.0;
            case "NON_SMOKING": return "비흡연".equals(t.smoking);
            case "SLIM": return Set.of("마른", "슬림한").contains(nz(t.bodyShape));
            case "GLAMOUR": return Set.of("글래머", "볼륨있는").contains(nz(t.bodyShape));
            default: return false;
        }
    }

    private int adsLeft(Acc v) {
        return ADS_PER_DAY - (LocalDate.now().toString().equals(v.adsDay) ? v.adsUsed : 0);
    }

    Map<String, Object> adsLeft(Req r) {
        return m("desc", String.valueOf(3 + adsLeft(me(r))));
    }

    Map<String, Object> adsCard(Req r) {
        Acc v = me(r);
        if (!APPROVED.contains(v.status)) throw new Fail(403, "membership not approved", "status." + v.status);
        if (adsLeft(v) <= 0) throw new Fail(429, "no free cards left today", "card.ads.limit");
        List<Card> got = issue(v, t -> true, 1, "ADS");
        if (got.isEmpty()) throw new Fail(404, "no member available", "card.none");
        String today = LocalDate.now().toString();
        v.adsUsed = today.equals(v.adsDay) ? v.adsUsed + 1 : 1;
        v.adsDay = today;
        return m("code", "card.ads", "cards", List.of(cardJson(got.get(0))));
    }

    Map<String, Object> open(Req r, String id) {
        Acc v = me(r);
        Card c = myCard(v, id);
        if (!MAY_OPEN.contains(v.status)) throw new Fail(403, "an active membership is needed to open cards", "status." + v.status);
        if (!c.open && c.expires < now()) throw new Fail(410, "card expired", "card.expired");
        if (!c.open) {
            c.open = true;
            c.openDate = now();
        }
        Acc t = st.accounts.get(c.target);
        Map<String, Object> out = cardJson(c);
        out.put("age", t.age);
        out.put("intro", t.selfIntro);
        out.put("location", t.location);
        return out;
    }

    Map<String, Object> deleteCard(Req r, String id, boolean block) {
        Acc v = me(r);
        Card c = myCard(v, id);
        c.deleted = true;
        if (block) {
            st.blocks.add(v.id + "|" + c.target);
            st.blocks.add(c.target + "|" + v.id);
        }
        return m();
    }

    /** ProfileEnty of the card's target as seen by v; contact only when matched. */
    Map<String, Object> profileCard(Req r, String id) {
        Acc v = me(r);
        return profile(v, st.accounts.get(myCard(v, id).target));
    }

    private Map<String, Object> profile(Acc v, Acc t) {
        return m("score", score(t), "nickname", t.nickname, "selfIntro", t.selfIntro, "occupation", t.occupation,
                "carModel", t.carModel, "bodyShape", t.bodyShape, "location", t.location, "education", t.education,
                "smoking", t.smoking, "cardStatus", relation(v.id, t.id), "age", t.age, "salary", t.salary,
                "height", t.height, "interview", interview(t), "contact", likeIs(v.id, t.id, "MATCHED") ? contact(t) : null,
                "photos", t.photos, "badges", badges(t), "personality", t.personality);
    }

    Map<String, Object> rate(Req r) {
        Acc v = me(r);
        Card c = myCard(v, r.s("cardId"));
        Acc t = st.accounts.get(c.target);
        double rate = r.d("rate");
        if (rate < 0.5 || rate > 5.0) throw new Fail(400, "rate must be 0.5 to 5");
        if (st.ratings.containsKey(v.id + "|" + t.id)) throw new Fail(409, "already rated");
        st.ratings.put(v.id + "|" + t.id, Math.round(rate * 2) / 2.0);
        if (cardOf(t, v) == null) newCard(t, v, "RATE_RECEIVED");
        vipPush(t, 4, "rating", v.nickname + " rated your profile");
        return profile(v, t);
    }

    Map<String, Object> like(Req r) {
        Acc v = me(r);
        Card c = myCard(v, r.s("cardId"));
        Acc t = st.accounts.get(c.target);
        String msg = nz(r.s("likeMessage"));
        if (!st.ratings.containsKey(v.id + "|" + t.id)) throw new Fail(400, "rate the profile first");
        Like back = st.likes.get(t.id + "|" + v.id), mine = st.likes.get(v.id + "|" + t.id);
        boolean likeBack = mine == null && back != null && back.status.equals("PENDING");
        if (!likeBack) {
            User w = wallet(v);
            if (w.point < LIKE_COST) throw new Fail(402, "not enough points", "points.short");
            w.point -= LIKE_COST;
        }
        if (mine == null) st.likes.put(v.id + "|" + t.id, mine = new Like());
        mine.message = msg;
        mine.time = now();
        if (!"MATCHED".equals(mine.status))
            mine.status = back != null && !back.status.equals("DENIED") ? "MATCHED" : "PENDING";
        if (mine.status.equals("MATCHED")) back.status = "MATCHED";
        Card tc = cardOf(t, v);
        if (tc == null) tc = newCard(t, v, "LIKE_RECEIVED");
        tc.type = "LIKE_RECEIVED";
        tc.likeMessage = msg;
        vipPush(t, 1, "like", v.nickname + (mine.status.equals("MATCHED") ? " matched with you" : " likes you"));
        return profile(v, t);
    }

    Map<String, Object> deny(Req r, String id) {
        Acc v = me(r);
        Card c = myCard(v, id);
        Like back = st.likes.get(c.target + "|" + v.id);
        if (back == null || !back.status.equals("PENDING")) throw new Fail(404, "no pending like");
        back.status = "DENIED";
        return m();
    }

    // ---- reviews ("messages") ----

    /** A review by its id, or with reply=true the review holding that reply id (or a review id). */
    private Review review(String id, boolean reply) {
        for (Review rv : st.reviews.values())
            if (rv.id.equals(id) || (reply && rv.reply != null && rv.reply.id.equals(id))) return rv;
        throw new Fail(404, "no such message", "message.unknown");
    }

    private Map<String, Object> sender(Acc a) { return m("nickname", a.nickname, "photos", a.photos); }

    private Map<String, Object> msgJson(Review rv) {
        Double rating = st.ratings.get(rv.writer + "|" + rv.target);
        Review rp = rv.reply;
        return m("id", rv.id, "message", rv.message, "createdDate", fmt(rv.time), "checked", rv.checked,
                "score", rating == null ? 0f : rating.floatValue(), "sender", sender(st.accounts.get(rv.writer)),
                "reply", rp == null ? null : m("id", rp.id, "message", rp.message, "createdDate", fmt(rp.time),
                        "checked", rp.checked, "sender", sender(st.accounts.get(rv.target))));
    }

    private Map<String, Object> reviewsAbout(Acc target, Acc viewer) {
        List<Review> list = new ArrayList<>();
        for (Review rv : st.reviews.values()) if (rv.target.equals(target.id)) list.add(rv);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        Review mine = null;
        int replies = 0;
        for (Review rv : list) {
            out.add(msgJson(rv));
            if (rv.reply != null) replies++;
            if (viewer != null && rv.writer.equals(viewer.id)) mine = rv;
        }
        return m("mine", mine == null ? null : msgJson(mine), "totalCount", list.size(), "totalReplyCount", replies, "messages", out);
    }

    Map<String, Object> reviews(Req r, String cardId) {
        Acc v = me(r);
        return reviewsAbout(st.accounts.get(myCard(v, cardId).target), v);
    }

    Map<String, Object> myReviews(Req r) {
        return reviewsAbout(me(r), null);
    }

    Map<String, Object> writeReview(Req r) {
        Acc v = me(r);
        Acc t = st.accounts.get(myCard(v, r.s("cardId")).target);
        if (blank(r.s("message"))) throw new Fail(400, "message is empty");
        if (!st.ratings.containsKey(v.id + "|" + t.id)) throw new Fail(400, "rate the profile first");
        for (Review rv : st.reviews.values())
            if (rv.writer.equals(v.id) && rv.target.equals(t.id)) throw new Fail(409, "already reviewed");
        Review rv = new Review();
        rv.id = st.id("msg");
        rv.writer = v.id;
        rv.target = t.id;
        rv.message = r.s("message");
        rv.time = now();
        st.reviews.put(rv.id, rv);
        vipPush(t, 2, "review", v.nickname + " wrote about you");
        return m("desc", "written");
    }

    Map<String, Object> reply(Req r) {
        Acc v = me(r);
        Review rv = review(nz(r.s("id")), false);
        if (!rv.target.equals(v.id)) throw new Fail(404, "no such message", "message.unknown");
        if (blank(r.s("message"))) throw new Fail(400, "message is empty");
        if (!rv.checked) throw new Fail(400, "open the message first");
        if (rv.reply != null) throw new Fail(409, "already replied");
        Review rp = new Review();
        rp.id = st.id("rep");
        rp.writer = v.id;
        rp.target = rv.writer;
        rp.message = r.s("message");
        rp.time = now();
        rv.reply = rp;
        vipPush(st.accounts.get(rv.writer), 2, "reply", v.nickname + " replied");
        return m("desc", "replied");
    }

    Map<String, Object> read(Req r, String id) {
        Acc v = me(r);
        Review rv = review(id, false);
        if (!rv.target.equals(v.id)) throw new Fail(404, "no such message", "message.unknown");
        rv.checked = true;
        return msgJson(rv);
    }

    Map<String, Object> readReply(Req r, String id) {
        Acc v = me(r);
        Review rv = review(id, true);
        if (!rv.writer.equals(v.id) || rv.reply == null) throw new Fail(404, "no such reply", "message.unknown");
        rv.reply.checked = true;
        return msgJson(rv);
    }

    Map<String, Object> deleteReview(Req r, String id) {
        Acc v = me(r);
        Review rv = review(id, false);
        if (!rv.writer.equals(v.id) && !rv.target.equals(v.id)) throw new Fail(404, "no such message", "message.unknown");
        st.reviews.remove(rv.id);
        return m();
    }

    Map<String, Object> deleteReply(Req r, String id) {
        Acc v = me(r);
        Review rv = review(id, true);
        if (!rv.target.equals(v.id) || rv.reply == null) throw new Fail(404, "no such reply", "message.unknown");
        rv.reply = null;
        return m();
    }

    /** Play subscriptions cannot be verified here: record the attempt, grant nothing. */
    Map<String, Object> subscribe(Req r) {
        Acc a = me(r);
        st.records.add(m("kind", "subscription", "account", a.id, "purchase", r.body.toString(), "time", fmt(now()),
                "result", "UNVERIFIED"));
        throw new Fail(402, "purchase not verified", "purchase.unverified");
    }

    // ---- seed: approved VIP members, their inquiries with answers, the interview question set ----

    void seed(JsonObject s) {
        for (JsonElement e : arr(s, "interview")) st.interviewQs.add(e.getAsString());
        for (JsonElement e : arr(s, "vipMembers")) {
            JsonObject o = e.getAsJsonObject();
            Acc a = newAccount(o.get("email").getAsString(), o.get("password").getAsString(), o.get("nickname").getAsString(),
                    o.get("gender").getAsString(), ChatApi.str(o, "birthdate", ""), ChatApi.str(o, "phone", ""),
                    ChatApi.str(o, "status", "ACTIVE"));
            a.realName = ChatApi.str(o, "realName", null);
            fill(a, o);
            a.badges = Req.strings(o.get("badges"));
            if (a.photos.isEmpty()) {
                st.images.put("vip/" + a.id + ".jpg", State.placeholder(a.email));
                a.photos = new ArrayList<>(List.of(srv.imageBase() + "vip/" + a.id + ".jpg"));
            }
            List<String> answers = Req.strings(o.get("interview"));
            if (!answers.isEmpty()) {
                a.interview = new ArrayList<>();
                for (int i = 0; i < answers.size() && i < st.interviewQs.size() && i < 3; i++)
                    a.interview.add(m("ordinal", i + 1, "question", st.interviewQs.get(i), "answer", answers.get(i)));
            }
            for (JsonElement qe : arr(o, "questions")) {
                JsonObject qo = qe.getAsJsonObject();
                Question q = new Question();
                q.type = ChatApi.str(qo, "type", "기타");
                q.question = ChatApi.str(qo, "question", "");
                q.answer = ChatApi.str(qo, "answer", null);
                q.time = now() - 86_400_000L;
                q.answerTime = now();
                a.questions.add(q);
            }
        }
    }
}
