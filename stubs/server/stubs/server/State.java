// Stand-in replacement for the app's own HTTP server (the real one cannot be had here).
// This file: the server's in-memory state (chat users, sessions, talks, channels, VIP accounts,
// cards, likes, ratings, reviews, images) and the few operations shared by both API halves.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import javax.imageio.ImageIO;

final class State {
    static final long TOKEN_TTL_MS = 30 * 60_000L, CODE_TTL_MS = 3 * 60_000L, OTP_TTL_MS = 10 * 60_000L;
    static final int CODE_ATTEMPTS = 5;

    static final class User {
        final String uid;
        String deviceUUId, osId, fbId, fbToken, googleAccount, phone, appVersion, authPhone;
        boolean hasProfile, image, firstTalk = true, review, block;
        int gender, age, point;
        String nickname, title, greeting, attended;
        List<Double> loc;
        long loginDate, lastAccess;
        final Map<String, Long> dismiss = new LinkedHashMap<>();
        final Map<String, String> settings = new HashMap<>();
        User(String uid) { this.uid = uid; loginDate = lastAccess = System.currentTimeMillis(); }
    }

    static final class Session { String token, uid; long expires; boolean revoked; }
    static final class Code { String code; long expires; int attempts; }
    static final class Talk { String uid, title; long created, updated; boolean forced, image; }
    static final class Msg { String from, to, msg; int type; long time; }
    static final class Channel {
        String id, a, b, openedBy; boolean greeting, replied; final List<Msg> msgs = new ArrayList<>();
    }
    static final class Notice { String id, msg, url; long time; }
    static final class Mega { String uid, msg; List<Double> loc; long reg, exp; }
    static final class Reservation { String id, uid, itemId, packageName, store, status, orderId, purchaseToken; long time; }

    static final class Acc {
        String id, email, salt, pwHash, uid, realName, mobileCo, phone, birthdate, di, gender, nickname, status;
        boolean loggedIn;
        int age, salary, height, inviteCount, inviteTotal, adsUsed;
        String selfIntro, occupation, carModel, bodyShape, location, education, smoking, contactType, contactValue;
        List<String> photos = new ArrayList<>(), personality = new ArrayList<>(), badges = new ArrayList<>();
        List<Map<String, Object>> interview;
        String invitationCode, invitedBy, todayIssued, adsDay;
        Set<String> friends = new LinkedHashSet<>();
        long friendsUpdated, created, expiration;
        boolean[] notify = {true, true, true, true, true}; // card, like, message, mission, rate
        final List<Question> questions = new ArrayList<>();
        final List<BadgeReq> badgeReqs = new ArrayList<>();
    }
    static final class Question { String type, question, answer; long time, answerTime; }
    static final class BadgeReq { String type, status; List<String> photos; long time; }
    static final class Card {
        String id, owner, target, type, likeMessage; boolean open, deleted; long acquired, openDate, expires;
    }
    static final class Like { String message, status; long time; }
    static final class Review { String id, writer, target, message; long time; boolean checked; Review reply; }

    final SecureRandom rnd = new SecureRandom();
    private long seq;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();           // uid|phone -> code
    final List<Map<String, Object>> sms = new ArrayList<>();   // SMS outbox
    final Map<String, Talk> talks = new LinkedHashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Mega> megaphones = new ArrayList<>();
    final Map<String, Reservation> reservations = new HashMap<>();
    final Set<String> blockedAccounts = new HashSet<>();
    final List<Map<String, Object>> records = new ArrayList<>(); // reports and purchase attempts
    final Map<String, List<Map<String, String>>> pushes = new HashMap<>(); // FCM outbox per uid
    final Map<String, byte[]> images = new HashMap<>();       // path below img/ -> bytes
    String noticeMsg = "", reviewMsg = "", appName = "newchat", latestVersion = "1.0.5", updateUrl = "";
    boolean showReview;
    String payType = "google"; // how the app is told to pay: "google" (Play billing) or "pg" (card-payment page)

    final Map<String, Acc> accounts = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Double> ratings = new HashMap<>();      // rater|target -> score
    final Map<String, Like> likes = new HashMap<>();          // from|to -> like
    final Map<String, Review> reviews = new LinkedHashMap<>();
    final Set<String> blocks = new HashSet<>();               // a|b, both orders
    final Map<String, Code> otps = new HashMap<>();           // email -> otp
    final List<Map<String, Object>> mails = new ArrayList<>(); // e-mail outbox
    final List<String> interviewQs = new ArrayList<>();

    String id(String prefix) { return prefix + (++seq); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits6() { return String.format("%06d", rnd.nextInt(1_000_000)); }

    String newSession(String uid) {
        Session s = new Session();
        s.token = hex(16);
        s.uid = uid;
        s.expires = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(s.token, s);
        return s.token;
    }

    void push(String uid, Map<String, String> data) {
        if (uid != null) pushes.computeIfAbsent(uid, k -> new ArrayList<>()).add(data);
    }

    Acc accByUid(String uid) {
        for (Acc a : accounts.values()) if (uid != null && uid.equals(a.uid)) return a;
        return null;
    }

    Acc accByEmail(String email) {
        for (Acc a : accounts.values())
            if (email != null && a.email.equalsIgnoreCase(email.trim()) && !"INACTIVE".equals(a.status)) return a;
        return null;
    }

    static boolean safeId(String s) { return s != null && s.matches("[A-Za-z0-9._-]{1,128}"); }

    static String channelId(String a, String b) { return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a; }

    /** Digits only, with a leading +82 turned into 0. */
    static String phoneDigits(String raw) {
        if (raw == null) return "";
        String d = raw.replaceAll("[^0-9]", "");
        return raw.trim().startsWith("+82") ? "0" + d.substring(2) : d;
    }

    static double km(List<Double> a, List<Double> b) {
        double la1 = Math.toRadians(a.get(0)), la2 = Math.toRadians(b.get(0));
        double dLa = la2 - la1, dLo = Math.toRadians(b.get(1) - a.get(1));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String hash(String salt, String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + pw).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** JPEG, PNG, GIF or WebP by magic number. */
    static boolean isImage(byte[] b) {
        if (b == null || b.length < 12) return false;
        if ((b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return true;
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return true;
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return true;
        return b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
    }

    static String imageType(byte[] b) {
        if ((b[0] & 0xff) == 0x89) return "image/png";
        if (b[0] == 'G') return "image/gif";
        if (b[0] == 'R') return "image/webp";
        return "image/jpeg";
    }

    /** A plain coloured JPEG for seeded members, who have no uploaded photo. */
    static byte[] placeholder(String key) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
