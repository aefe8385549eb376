// Stand-in replacement for the app's own HTTP server (the real one cannot be had here).
// This file: the chat side (session and phone code, chat profile, talks, messages, greetings,
// blocks, reports, points, purchases that are never verified, notices, megaphone, version, config).
package stubs.server;

import static stubs.server.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.*;
import stubs.server.State.*;

/**
 * Serves the chat side of the stub server against the shared in-memory State: each handler
 * receives a Req, resolves the caller through user() (or withProfile() where a chat profile is
 * required), reads and changes the State maps, and either returns a response map or throws Fail
 * with a status code. Sessions come from auth() and are extended by refresh(); phone codes go
 * through requestCode() and then confirmCode(). Talks, channels, messages, blocks and points live
 * in State and are read by the listing handlers, while st.push queues notifications for the other
 * party. Points are credited by the first talk, attendance and review rewards and charged for
 * opening a chat; purchase() never credits any. seed() loads members, notices, megaphones, config
 * and version from a JSON object.
 */
final class ChatApi {
    /**
     * FIRST_TALK_REWARD is paid once, by saveTalk while firstTalk is still set; CHAT_OPEN_COST is
     * charged by send whenever a message opens a channel.
     */
    static final int FIRST_TALK_REWARD = 100, ATTENDANCE_REWARD = 50, REVIEW_REWARD = 300, CHAT_OPEN_COST = 200;
    /**
     * GREETING_KM is the radius used by greeting(); GREETING_MAX caps the number of recipients for
     * each greeting call.
     */
    static final int GREETING_KM = 50, GREETING_MAX = 20;
    /**
     * reserve() rejects any itemId outside this set.
     */
    static final Set<String> PRODUCTS = Set.of("newchat.point.3000", "newchat.point.5000", "newchat.point.10000",
            "newchat.point.30000", "newchat.point.50000", "newchat.point.100000");

    private final StubServer srv;
    private final State st;

    ChatApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.st;
    }

    /** The caller's chat user: 401 unknown session, 600 expired, 406 penalised. */
    User user(Req r) {
        // Checks run in this order: missing or unknown token, revoked session or removed user
        // (deleteUser does both) give 401; then expiry gives 600; then a block gives 406.
        String t = r.token();
        Session s = t == null ? null : st.sessions.get(t);
        if (s == null || s.revoked || !st.users.containsKey(s.uid)) throw new Fail(401, "unknown session");
        if (s.expires < now()) throw new Fail(600, "session expired");
        User u = st.users.get(s.uid);
        // A user is rejected either by its own block flag or when its googleAccount is in
        // blockedAccounts, which blockDevice fills.
        if (u.block || (u.googleAccount != null && st.blockedAccounts.contains(u.googleAccount)))
            throw new Fail(406, "account blocked");
        // Each authenticated call refreshes lastAccess. region() sorts by it, and row() shows it
        // when the user has no talk.
        u.lastAccess = now();
        return u;
    }

    private User withProfile(Req r) {
        User u = user(r);
        // saveTalk, send and greeting need a saved profile; saveProfile sets hasProfile.
        if (!u.hasProfile) throw new Fail(400, "Profile Info is null");
        return u;
    }

    // ---- session and phone verification ----

    Map<String, Object> auth(Req r) {
        String uid = r.s("uid");
        if (!State.safeId(uid)) throw new Fail(400, "uid missing or invalid");
        // Creates the user on first login. Every later login overwrites the device and account
        // fields with whatever the request carries.
        User u = st.users.computeIfAbsent(uid, User::new);
        u.deviceUUId = r.s("deviceUUId");
        u.osId = r.s("osId");
        u.fbId = r.s("fbId");
        u.fbToken = r.s("fbToken");
        u.googleAccount = r.s("googleAccount");
        u.phone = r.s("phone");
        u.appVersion = r.s("appVersion");
        // The fields above are stored before this check, so a blocked caller's data still changes
        // but no session is issued.
        if (u.block || (u.googleAccount != null && st.blockedAccounts.contains(u.googleAccount)))
            throw new Fail(406, "account blocked");
        u.loginDate = u.lastAccess = now();
        // r.authOut carries the new token back to the caller of this handler, alongside the body.
        r.authOut = st.newSession(uid);
        return m("token", r.authOut, "userProfile", profile(u));
    }

    private Map<String, Object> profile(User u) {
        List<Object> dismiss = new ArrayList<>();
        // Each dismissed uid becomes a uid and updateDate pair, the date being the time of the
        // block.
        u.dismiss.forEach((k, v) -> dismiss.add(m("uid", k, "updateDate", fmt(v))));
        // status is "Deleted" once deleteGreeting has cleared the greeting. accountType comes from
        // isVip.
        return m("uid", u.uid, "nickname", nz(u.nickname), "gender", u.gender, "age", u.age, "dismissList", dismiss,
                "title", nz(u.title), "isFirstTalk", u.firstTalk, "point", u.point, "isExistImage", u.image,
                "isReview", u.review, "accountType", isVip(u.uid) ? "vip" : "normal", "googleAccount", u.googleAccount,
                "loginDate", fmt(u.loginDate), "isBlock", u.block, "greeting", nz(u.greeting),
                "status", u.greeting == null ? "Deleted" : "Exist", "authPhone", u.authPhone);
    }

    Map<String, Object> refresh(Req r) {
        // user() runs first, so an expired session (600) can't be refreshed; the lookup on the
        // next line is then sure to find it.
        User u = user(r);
        Session s = st.sessions.get(r.token());
        // The same token is kept and only its expiry moves to TOKEN_TTL_MS from now.
        s.expires = now() + State.TOKEN_TTL_MS;
        r.authOut = s.token;
        return m("desc", s.token, "uid", u.uid);
    }

    Map<String, Object> requestCode(Req r) {
        String uid = r.s("uid"), phone = State.phoneDigits(r.s("phone")), hash = nz(r.s("hash"));
        if (!State.safeId(uid)) throw new Fail(400, "uid missing or invalid");
        // Length is counted after phoneDigits normalisation and must be 9 to 13 inclusive.
        if (phone.length() < 9 || phone.length() > 13) throw new Fail(400, "invalid phone number");
        Code c = new Code();
        c.code = st.digits6();
        c.expires = now() + State.CODE_TTL_MS;
        // The key is uid|phone, so a new request replaces the earlier code and its attempt count
        // starts again.
        st.codes.put(uid + "|" + phone, c);
        String text = "<#> [인증번호] " + c.code + "\n" + hash;
        // The SMS is only recorded in st.sms and printed; the hash goes on a second line after the
        // code.
        st.sms.add(m("phone", phone, "text", text, "code", c.code, "time", fmt(now())));
        System.out.println("[stub sms] to " + phone + ": " + text.replace('\n', ' '));
        return m("desc", "code sent");
    }

    Map<String, Object> confirmCode(Req r) {
        String uid = r.s("uid"), phone = State.phoneDigits(r.s("phone"));
        if (!State.safeId(uid)) throw new Fail(400, "uid missing or invalid");
        String key = uid + "|" + phone;
        Code c = st.codes.get(key);
        if (c == null) throw new Fail(404, "no code requested for this phone");
        // An expired code is removed, so a retry gets 404 rather than 408.
        if (c.expires < now()) {
            st.codes.remove(key);
            throw new Fail(408, "code expired");
        }
        if (!c.code.equals(nz(r.s("authNumber")).trim())) {
            // Once attempts reach State.CODE_ATTEMPTS the code is dropped, and later tries get 404
            // until a new code is requested.
            if (++c.attempts >= State.CODE_ATTEMPTS) st.codes.remove(key);
            throw new Fail(400, "wrong code");
        }
        // A code works only once. Success needs no session and creates the user if none exists.
        st.codes.remove(key);
        st.users.computeIfAbsent(uid, User::new).authPhone = phone;
        return m("desc", "verified");
    }

    // ---- chat profile ----

    Map<String, Object> saveProfile(Req r) {
        User u = user(r);
        int gender = r.i("gender", -1), age = r.i("age", -1);
        String nick = nz(r.s("nickname")).trim();
        // Ranges are inclusive: nickname 1 to 8 characters after trimming, age 20 to 101.
        if (gender != 0 && gender != 1) throw new Fail(400, "gender must be 0 or 1");
        if (nick.isEmpty() || nick.length() > 8) throw new Fail(400, "nickname must have 1 to 8 characters");
        if (age < 20 || age > 101) throw new Fail(400, "age must be 20 to 101");
        // Gender is fixed by the first save; later saves may change everything else.
        if (u.hasProfile && u.gender != gender) throw new Fail(409, "gender cannot be changed");
        u.hasProfile = true;
        u.gender = gender;
        u.age = age;
        u.nickname = nick;
        // A missing title becomes the empty string.
        u.title = nz(r.s("title"));
        return m();
    }

    Map<String, Object> deleteUser(Req r) {
        User u = user(r);
        // Iterates over a copy because dropChannel removes from st.channels during the loop. Each
        // partner gets a msgType 1 push.
        for (Channel c : new ArrayList<>(st.channels.values()))
            if (c.a.equals(u.uid) || c.b.equals(u.uid)) dropChannel(c, u.uid);
        st.talks.remove(u.uid);
        for (String k : List.of("profile/", "thumbnail/profile/", "talk/", "thumbnail/talk/")) st.images.remove(k + u.uid + ".jpg");
        // Revoking the sessions and removing the user both make the old tokens fail in user() with
        // 401.
        st.sessions.values().forEach(s -> { if (s.uid.equals(u.uid)) s.revoked = true; });
        Acc a = st.accByUid(u.uid);
        if (a != null) {
            // The linked Acc is unlinked rather than removed, so isVip is false for this uid
            // afterwards.
            a.uid = null;
            a.loggedIn = false;
        }
        st.users.remove(u.uid);
        return m();
    }

    Map<String, Object> location(Req r) {
        User u = user(r);
        if (!r.has("locationX") || !r.has("locationY")) throw new Fail(400, "locationX and locationY required");
        // locationX is read as latitude and locationY as longitude; State.km and chatPush read
        // them back as index 0 and index 1.
        double lat = r.d("locationX"), lon = r.d("locationY");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new Fail(400, "location out of range");
        u.loc = List.of(lat, lon);
        return m();
    }

    Map<String, Object> setting(Req r) {
        User u = user(r);
        if (blank(r.s("key"))) throw new Fail(400, "key required");
        // The value is read from the field "Value" and stored under the given key, replacing any
        // earlier value.
        u.settings.put(r.s("key"), r.s("Value"));
        return m();
    }

    private byte[] image(Req r) {
        byte[] b = r.files.get("uploadedFile");
        if (b == null) throw new Fail(400, "uploadedFile missing");
        // Rejected uploads give 606, distinct from the 400 for a missing part.
        if (!State.isImage(b)) throw new Fail(606, "not an allowed image");
        return b;
    }

    Map<String, Object> profileImage(Req r, String dir) {
        User u = user(r);
        st.images.put(dir + u.uid + ".jpg", image(r));
        // Only the full-size profile directory sets the image flag; a thumbnail upload alone
        // leaves it unchanged.
        if (dir.equals("profile/")) u.image = true;
        return m();
    }

    Map<String, Object> deleteProfileImage(Req r) {
        User u = user(r);
        st.images.remove("profile/" + u.uid + ".jpg");
        st.images.remove("thumbnail/profile/" + u.uid + ".jpg");
        u.image = false;
        return m();
    }

    // ---- talks ----

    Map<String, Object> saveTalk(Req r, boolean upload) {
        User u = withProfile(r);
        String title = r.s("title");
        if (blank(title)) throw new Fail(412, "title is empty");
        // One talk per user, keyed by uid. Saving again overwrites the title and resets created
        // and updated to now, keeping the image flag.
        Talk t = st.talks.computeIfAbsent(u.uid, k -> new Talk());
        t.uid = u.uid;
        t.title = title;
        t.created = t.updated = now();
        // Only the upload path can mark a talk as forced; a plain save clears the flag.
        t.forced = upload && r.b("isForcedTalk");
        int reward = 0;
        // Example: a new user with 0 points gets afterPoint 100 and eventRewardPoint 100; later
        // saves report 0. Seeded members start with firstTalk cleared.
        if (u.firstTalk) {
            reward = FIRST_TALK_REWARD;
            u.point += reward;
            u.firstTalk = false;
        }
        return m("afterPoint", u.point, "rewardPoint", 0, "eventRewardPoint", reward);
    }

    private Map<String, Object> row(Talk t, User u) {
        // With a null talk, as in region(), title falls back to the profile title and the dates to
        // lastAccess and loginDate.
        return m("uid", u.uid, "locations", u.loc, "title", t != null ? t.title : nz(u.title), "gender", u.gender,
                "nickname", u.nickname, "age", u.age, "isExistImage", t != null ? t.image : u.image,
                "isExistProfileImage", u.image, "updateDate", fmt(t != null ? t.updated : u.lastAccess),
                "createDate", fmt(t != null ? t.created : u.loginDate), "fbId", u.fbId,
                "isTalkImagePending", false, "isProfilePending", false, "isVip", isVip(u.uid));
    }

    boolean isVip(String uid) {
        Acc a = st.accByUid(uid);
        // VIP means a linked Acc whose status is ACTIVE or PREACTIVE.
        return a != null && (a.status.equals("ACTIVE") || a.status.equals("PREACTIVE"));
    }

    /**
     * Symmetric: a block by either side hides each user from the other.
     */
    private boolean hidden(User a, User b) { return a.dismiss.containsKey(b.uid) || b.dismiss.containsKey(a.uid); }

    /**
     * False whenever either side has no location, so users without one never pass a distance
     * filter.
     */
    private boolean within(User me, User o, int km) { return me.loc != null && o.loc != null && State.km(me.loc, o.loc) <= km; }

    Map<String, Object> myTalk(Req r) {
        User u = user(r);
        Talk t = st.talks.get(u.uid);
        return m("talkDto", t == null ? null : row(t, u));
    }

    Map<String, Object> talkList(Req r) {
        User me = user(r);
        // Page size is clamped to 1..200 with a default of 50. A TalkHostSex of 2 means any
        // gender.
        int size = Math.max(1, Math.min(200, r.qi("PageSize", 50))), dist = r.qi("Distance", 1000), sex = r.qi("TalkHostSex", 2);
        boolean all = r.qb("IsAllTalk", false), withNon = r.qb("WithNonImage", true);
        String cursor = r.q.get("UpdateDate");
        List<Talk> ts = new ArrayList<>(st.talks.values());
        // Newest update first, which is the order the cursor below pages through.
        ts.sort((a, b) -> Long.compare(b.updated, a.updated));
        List<Object> rows = new ArrayList<>();
        for (Talk t : ts) {
            User a = st.users.get(t.uid);
            // IsAllTalk=true skips the distance check only; blocked, hidden and profile-less hosts
            // are still left out.
            if (a == null || !a.hasProfile || a.block || hidden(me, a) || (!all && !within(me, a, dist))) continue;
            if ((!withNon && !t.image) || (sex != 2 && a.gender != sex)) continue;
            // The cursor is compared as a formatted string: talks updated at or after it are
            // skipped, so passing the last row's updateDate yields the next, older page.
            if (!blank(cursor) && fmt(t.updated).compareTo(cursor) >= 0) continue;
            if (rows.size() < size) rows.add(row(t, a));
        }
        return m("talkDtoList", rows);
    }

    Map<String, Object> region(Req r) {
        User me = user(r);
        int size = Math.max(1, Math.min(200, r.qi("PageSize", 50))), page = Math.max(1, r.qi("PageIdx", 1));
        // The default gender filter is the opposite of the caller's (0 gives 1, 1 gives 0), or any
        // (2) when the caller has no profile.
        int dist = r.qi("Distance", 1000), sort = r.qi("SortType", 1), sex = r.qi("TalkHostSex", me.hasProfile ? 1 - me.gender : 2);
        boolean withNon = r.qb("WithNonImage", true);
        List<User> found = new ArrayList<>();
        for (User a : st.users.values())
            if (a != me && a.hasProfile && !a.block && within(me, a, dist) && (sex == 2 || a.gender == sex)
                    && (withNon || a.image) && !hidden(me, a)) found.add(a);
        // Every user in found passed within(), so me.loc is non-null here. SortType 1 sorts by
        // distance; any other value sorts by most recent access.
        found.sort(sort == 1 ? Comparator.comparingDouble(a -> State.km(me.loc, a.loc))
                : (a, b) -> Long.compare(b.lastAccess, a.lastAccess));
        List<Object> rows = new ArrayList<>();
        // Offset paging: page 3 with size 50 starts at index 100.
        for (int i = (page - 1) * size; i < found.size() && rows.size() < size; i++) rows.add(row(null, found.get(i)));
        return m("talkDtoList", rows);
    }

    Map<String, Object> deleteTalk(Req r) {
        User u = user(r);
        if (st.talks.remove(u.uid) == null) throw new Fail(404, "no talk to delete");
        // Both talk image keys are removed with the talk.
        st.images.remove("talk/" + u.uid + ".jpg");
        st.images.remove("thumbnail/talk/" + u.uid + ".jpg");
        return m();
    }

    Map<String, Object> talkImage(Req r, String dir) {
        User u = user(r);
        Talk t = st.talks.get(u.uid);
        if (t == null) throw new Fail(404, "no talk for this image");
        st.images.put(dir + u.uid + ".jpg", image(r));
        // Only the full-size talk image sets the flag and bumps updated, which moves the talk to
        // the top of talkList.
        if (dir.equals("talk/")) {
            t.image = true;
            t.updated = now();
        }
        return m();
    }

    // ---- chat ----

    Map<String, Object> send(Req r) {
        User me = withProfile(r);
        String to = r.s("receivedUid"), msg = r.s("msg");
        User other = to == null ? null : st.users.get(to);
        if (other == null || !other.hasProfile) throw new Fail(404, "no such user");
        if (other == me) throw new Fail(400, "cannot send to yourself");
        // Only the receiver's block list is checked here; the sender's own blocks don't stop
        // sending.
        if (other.dismiss.containsKey(me.uid)) throw new Fail(406, "blocked");
        int type = r.i("msgContentType", 0);
        if ((type != 0 && type != 1) || blank(msg)) throw new Fail(400, "empty or unknown message");
        // Type 1 messages carry an imageId from chatImage in place of text.
        if (type == 1 && !st.images.containsKey("message/" + msg + ".jpg")) throw new Fail(400, "unknown imageId");
        String cid = State.channelId(me.uid, other.uid);
        Channel c = st.channels.get(cid);
        boolean opens = c == null || (c.greeting && !c.replied && !c.openedBy.equals(me.uid));
        if (opens && me.point < CHAT_OPEN_COST) throw new Fail(402, "not enough points");
        if (opens) me.point -= CHAT_OPEN_COST;
        // A new channel records the sender as its opener.
        if (c == null) c = channel(cid, me, other, false);
        if (!c.openedBy.equals(me.uid)) c.replied = true;
        long now = now();
        store(c, me, other, type, msg, now);
        // msgType "0" marks an ordinary chat message in the push.
        st.push(other.uid, chatPush("0", cid, me, type, msg, now));
        return m("afterPoint", me.point, "rewardPoint", 0, "eventRewardPoint", 0, "sendDate", fmt(now),
                "channelResponseList", List.of(m("channelId", cid, "receivedUserPublicInfoDTO",
                        m("uid", other.uid, "gender", other.gender, "nickname", other.nickname, "age", other.age,
                                "title", nz(other.title), "locations", other.loc, "isExistImage", other.image))));
    }

    /**
     * The opener is stored as side a and as openedBy. The id comes from State.channelId of the two
     * uids.
     */
    private Channel channel(String cid, User opener, User other, boolean greeting) {
        Channel c = new Channel();
        c.id = cid;
        c.a = opener.uid;
        c.b = other.uid;
        c.openedBy = opener.uid;
        c.greeting = greeting;
        st.channels.put(cid, c);
        return c;
    }

    private void store(Channel c, User from, User to, int type, String text, long time) {
        Msg m = new Msg();
        m.from = from.uid;
        m.to = to.uid;
        // Types are 0 text and 1 image from send, and 2 for greetings.
        m.type = type;
        m.msg = text;
        m.time = time;
        c.msgs.add(m);
    }

    private Map<String, String> chatPush(String kind, String cid, User from, int type, String msg, long time) {
        // Every push value is a string. LinkedHashMap keeps the keys in insertion order.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("msgType", kind);
        p.put("channelId", cid);
        p.put("sendUid", from.uid);
        p.put("msgContentType", String.valueOf(type));
        p.put("msg", msg);
        p.put("sendDate", fmt(time));
        p.put("sendGender", String.valueOf(from.gender));
        p.put("sendNickname", nz(from.nickname));
        p.put("sendAge", String.valueOf(from.age));
        // An unknown location is sent as 0.0, 0.0.
        p.put("sendLocationX", String.valueOf(from.loc == null ? 0.0 : from.loc.get(0)));
        p.put("sendLocationY", String.valueOf(from.loc == null ? 0.0 : from.loc.get(1)));
        p.put("isVip", String.valueOf(isVip(from.uid)));
        return p;
    }

    Map<String, Object> chatImage(Req r) {
        user(r);
        byte[] b = image(r);
        // The returned id is what send expects as msg for an image message.
        String id = st.hex(12);
        st.images.put("message/" + id + ".jpg", b);
        return m("imageId", id);
    }

    private void dropChannel(Channel c, String byUid) {
        // The channel and its messages are removed for both sides; the other party gets a msgType
        // "1" push.
        st.channels.remove(c.id);
        st.push(c.a.equals(byUid) ? c.b : c.a, new LinkedHashMap<>(Map.of("msgType", "1", "channelId", c.id)));
    }

    Map<String, Object> deleteChannel(Req r, String cid) {
        User u = user(r);
        Channel c = st.channels.get(cid);
        // A channel the caller doesn't belong to gives the same 404 as a missing one.
        if (c == null || !(c.a.equals(u.uid) || c.b.equals(u.uid))) throw new Fail(404, "no such channel");
        dropChannel(c, u.uid);
        return m();
    }

    Map<String, Object> deleteAllChannels(Req r) {
        User u = user(r);
        // Iterates over a copy, for the same reason as deleteUser.
        for (Channel c : new ArrayList<>(st.channels.values()))
            if (c.a.equals(u.uid) || c.b.equals(u.uid)) dropChannel(c, u.uid);
        return m();
    }

    /** PUT = block (the callers' "block" item), DELETE = unblock. */
    Map<String, Object> dismiss(Req r, boolean block) {
        User u = user(r);
        String target = r.s("targetUid");
        if (blank(target) || target.equals(u.uid)) throw new Fail(400, "invalid targetUid");
        if (block) {
            // The block time is kept and shown in profile()'s dismissList. The target gets a
            // msgType "2" push; unblocking sends none. Existing channels are left in place.
            u.dismiss.put(target, now());
            st.push(target, new LinkedHashMap<>(Map.of("msgType", "2", "uid", u.uid)));
        } else {
            u.dismiss.remove(target);
        }
        return m();
    }

    Map<String, Object> report(Req r) {
        User u = user(r);
        if (blank(r.s("toUid"))) throw new Fail(400, "toUid required");
        // Reports are only appended to st.records.
        st.records.add(m("kind", "chatReport", "reporter", u.uid, "toUid", r.s("toUid"), "toNickname", r.s("toNickname"),
                "content", r.s("content"), "time", fmt(now())));
        return m();
    }

    Map<String, Object> greeting(Req r) {
        User me = withProfile(r);
        String msg = r.s("message");
        if (blank(msg)) throw new Fail(400, "message is empty");
        // The greeting is saved even if no one receives it.
        me.greeting = msg;
        int sent = 0;
        long now = now();
        // Recipients are the first GREETING_MAX users, in the map's iteration order, who have a
        // profile, differ in gender, are within 50 km, aren't hidden and share no channel with the
        // sender.
        for (User o : st.users.values()) {
            if (sent >= GREETING_MAX) break;
            String cid = State.channelId(me.uid, o.uid);
            if (o == me || !o.hasProfile || o.gender == me.gender || !within(me, o, GREETING_KM) || hidden(me, o)
                    || st.channels.containsKey(cid)) continue;
            // The channel is opened by the sender as a greeting channel, so the recipient's first
            // reply is charged in send(). The stored message has type 2, while the push sends
            // content type 0 with kind "3".
            store(channel(cid, me, o, true), me, o, 2, msg, now);
            st.push(o.uid, chatPush("3", cid, me, 0, msg, now));
            sent++;
        }
        return m();
    }

    Map<String, Object> deleteGreeting(Req r) {
        // Only clears the profile's greeting; greeting channels already created remain.
        user(r).greeting = null;
        return m();
    }

    // ---- points and purchases ----

    Map<String, Object> attendance(Req r) {
        User u = user(r);
        // The server's local calendar date as text, so only the first call each day pays
        // ATTENDANCE_REWARD and later calls return the points unchanged.
        String today = LocalDate.now().toString();
        if (today.equals(u.attended)) return m("desc", "already attended", "afterPoint", u.point, "eventRewardPoint", 0);
        u.attended = today;
        u.point += ATTENDANCE_REWARD;
        return m("afterPoint", u.point, "rewardPoint", ATTENDANCE_REWARD, "eventRewardPoint", ATTENDANCE_REWARD);
    }

    Map<String, Object> reviewReward(Req r) {
        User u = user(r);
        // The review reward is paid once per user.
        if (u.review) return m("desc", "already", "afterPoint", u.point);
        u.review = true;
        u.point += REVIEW_REWARD;
        return m("desc", "reviewsuccess", "afterPoint", u.point, "rewardPoint", REVIEW_REWARD);
    }

    Map<String, Object> reserve(Req r) {
        User u = user(r);
        if (!PRODUCTS.contains(nz(r.s("itemId")))) throw new Fail(400, "unknown product");
        Reservation res = new Reservation();
        res.id = st.id("res");
        res.uid = u.uid;
        res.itemId = r.s("itemId");
        res.packageName = r.s("packageName");
        res.store = r.s("store");
        res.status = "RESERVED";
        res.time = now();
        st.reservations.put(res.id, res);
        // The reply carries the reservation id needed by purchase() and the configured payment
        // type.
        return m("id", res.id, "type", st.payType);
    }

    /** Play purchases cannot be verified here: record the attempt, credit nothing. */
    Map<String, Object> purchase(Req r) {
        User u = user(r);
        Reservation res = st.reservations.get(nz(r.s("id")));
        // Only the reservation's owner may complete it.
        if (res == null || !res.uid.equals(u.uid)) throw new Fail(404, "unknown reservation");
        res.status = "UNVERIFIED";
        res.orderId = r.s("purchaseData");
        res.purchaseToken = r.s("dataSignature");
        // The reservation is marked UNVERIFIED with the purchase data and signature kept. This
        // always throws 402, so no points are ever credited.
        throw new Fail(402, "purchase not verified", "purchase.unverified");
    }

    Map<String, Object> blockDevice(Req r) {
        user(r);
        if (blank(r.s("googleAccount"))) throw new Fail(400, "googleAccount required");
        // Afterwards every user whose googleAccount matches is refused with 406 by both user() and
        // auth().
        st.blockedAccounts.add(r.s("googleAccount"));
        return m();
    }

    // ---- startup content ----

    Map<String, Object> version(Req r) {
        String cur = nz(r.s("currentVersion"));
        // needUpdate is true only when the client's version is lower. The currentVersion fields in
        // the reply carry the latest version, not the client's.
        boolean need = compareVersions(cur, st.latestVersion) < 0;
        return m("appName", st.appName, "osType", r.s("osType"), "currentVersion", st.latestVersion,
                "versionDTO", m("appName", st.appName, "osType", r.s("osType"), "currentVersion", st.latestVersion,
                        "updateUrl", st.updateUrl, "needUpdate", need, "serverStatus", true));
    }

    /**
     * Compares component by component as integers, and missing components count as 0. "1.2"
     * against "1.2.0" gives 0; "1.10" against "1.9" gives 1.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        // Non-digits are stripped first, so "2b" parses as 2. A component with no digits, or one
        // too large for an int, parses as 0.
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    Map<String, Object> config(Req r) {
        // Image paths are relative to srv.imageBase(); the iOS review prompt is always off.
        return m("cdn_Url", srv.imageBase(), "profileImagePath", "profile", "talkImagePath", "talk",
                "messageImagePath", "message", "thumbnailImagePath", "thumbnail", "noticeMsg", st.noticeMsg,
                "showReviewAndroid", st.showReview, "showReviewAndroidMessage", st.reviewMsg,
                "showReviewIos", false, "showReviewIosMessage", "");
    }

    Map<String, Object> notice(Req r) {
        // Picks the notice with the latest time; with no notices the result is 404.
        Notice n = st.notices.stream().max(Comparator.comparingLong(x -> x.time)).orElse(null);
        if (n == null) throw new Fail(404, "no notice");
        return m("noticeMoreDTO", m("id", n.id, "msg", n.msg, "url", nz(n.url), "createDate", fmt(n.time)));
    }

    Map<String, Object> megaphone(Req r) {
        long now = now();
        Mega best = null;
        // A megaphone qualifies while reg <= now < exp, if it has a two-entry location and its
        // user still exists. The latest registration wins.
        for (Mega g : st.megaphones)
            if (g.exp > now && g.reg <= now && g.loc != null && g.loc.size() == 2 && st.users.containsKey(g.uid)
                    && (best == null || g.reg > best.reg)) best = g;
        if (best == null) throw new Fail(404, "no megaphone");
        User u = st.users.get(best.uid);
        // Name, gender and age come from the user's current profile; the location is the one
        // copied at seeding.
        return m("megaphoneDTO", m("uid", u.uid, "locations", best.loc, "msg", best.msg, "gender", u.gender,
                "nickname", u.nickname, "age", u.age, "registerDate", fmt(best.reg), "expiryDate", fmt(best.exp)));
    }

    // ---- seed: other members with their talks, notices, megaphones, config, version ----

    void seed(JsonObject s) {
        long now = now();
        // Missing config or version objects fall back to empty ones, so every field takes its
        // default.
        JsonObject cfg = s.has("config") ? s.getAsJsonObject("config") : new JsonObject();
        st.noticeMsg = str(cfg, "noticeMsg", "");
        st.reviewMsg = str(cfg, "showReviewAndroidMessage", "");
        st.showReview = cfg.has("showReviewAndroid") && cfg.get("showReviewAndroid").getAsBoolean();
        JsonObject ver = s.has("version") ? s.getAsJsonObject("version") : new JsonObject();
        st.appName = str(ver, "appName", st.appName);
        st.latestVersion = str(ver, "latest", st.latestVersion);
        st.updateUrl = str(ver, "updateUrl", "");
        for (JsonElement e : arr(s, "members")) {
            JsonObject o = e.getAsJsonObject();
            // Seeded members get a profile and no first-talk reward; gender and age must be
            // present.
            User u = st.users.computeIfAbsent(o.get("uid").getAsString(), User::new);
            u.hasProfile = true;
            u.firstTalk = false;
            u.nickname = str(o, "nickname", u.uid);
            u.gender = o.get("gender").getAsInt();
            u.age = o.get("age").getAsInt();
            u.title = str(o, "title", "");
            if (o.has("lat")) u.loc = List.of(o.get("lat").getAsDouble(), o.get("lon").getAsDouble());
            // Example: minutesAgo 30 gives lastAccess = now − 1,800,000 ms. Members without lat
            // get no location and so fail every distance filter.
            u.lastAccess = now - 60_000L * (o.has("minutesAgo") ? o.get("minutesAgo").getAsLong() : 0);
            if (o.has("point")) u.point = o.get("point").getAsInt();
            if (o.has("photo") && o.get("photo").getAsBoolean()) {
                u.image = true;
                // photo=true stores placeholder bytes under both the profile and thumbnail keys.
                st.images.put("profile/" + u.uid + ".jpg", State.placeholder(u.uid));
                st.images.put("thumbnail/profile/" + u.uid + ".jpg", State.placeholder(u.uid));
            }
            if (o.has("talk")) {
                Talk t = new Talk();
                t.uid = u.uid;
                t.title = o.get("talk").getAsString();
                // The talk takes the member's lastAccess time, so its place in talkList follows
                // minutesAgo.
                t.created = t.updated = u.lastAccess;
                st.talks.put(u.uid, t);
            }
        }
        for (JsonElement e : arr(s, "notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = st.id("n");
            n.msg = str(o, "msg", "");
            n.url = str(o, "url", "");
            // daysAgo shifts the notice time back by whole days of 86,400,000 ms.
            n.time = now - 86_400_000L * (o.has("daysAgo") ? o.get("daysAgo").getAsLong() : 0);
            st.notices.add(n);
        }
        for (JsonElement e : arr(s, "megaphones")) {
            JsonObject o = e.getAsJsonObject();
            Mega g = new Mega();
            g.uid = o.get("uid").getAsString();
            g.msg = str(o, "msg", "");
            User u = st.users.get(g.uid);
            // The location is copied from the member as seeded, so members must come first. An
            // unknown uid leaves loc null, and megaphone() never returns that entry.
            g.loc = u == null ? null : u.loc;
            g.reg = now;
            // The default lifetime is 24 hours, that is now + 86,400,000 ms.
            g.exp = now + 3_600_000L * (o.has("hours") ? o.get("hours").getAsLong() : 24);
            st.megaphones.add(g);
        }
    }

    static String str(JsonObject o, String k, String def) {
        // A missing key, a JSON null, an object or an array all yield the default.
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : def;
    }
}
