package com.renledor.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renledor.util.AppGlobals;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * Stand-in for what reaches the phone from outside the app: Play services' SMS Retriever (an SMS
 * the replacement server "sends" to this phone after the app started the retriever arrives as
 * SMS_RETRIEVED), Firebase Cloud Messaging (the server's queued pushes for the signed-in uid reach
 * the manifest's messaging service, each once; a new token), a seeded member acting toward the
 * user through the server (message, greeting, deleting the shared room, block), and the server's
 * admin deciding the user's VIP sign-up and how points are paid.
 */
public class Outside {

    private static Outside current;
    private final Application app;
    private final StubServer server;
    private final Map<String, Integer> delivered = new HashMap<>();
    private int retrieverFrom = -1;

    Outside(Application app, StubServer server) {
        this.app = app;
        this.server = server;
        current = this;
    }

    private String phone() {
        return ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    /** Delivers what has come in since the last look: the awaited SMS, then new pushes. */
    void follow() throws Exception {
        List<String> sms = server.smsTexts(phone());
        if (retrieverFrom >= 0 && sms.size() > retrieverFrom) {
            String text = sms.get(retrieverFrom++);
            if (text.contains(appHash())) {
                retrieverFrom = -1;
                System.out.println("(SMS retrieved for the app)");
                app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
            }
        }
        String uid = AppGlobals.prefs.getAuthUid();
        if (AppGlobals.isEmpty(uid)) return;
        List<Map<String, String>> pushes = server.pushes(uid);
        for (int i = delivered.getOrDefault(uid, 0); i < pushes.size(); i++) {
            delivered.put(uid, i + 1);
            System.out.println("(push: " + pushes.get(i) + ")");
            ServiceController<? extends Service> fcm = messagingService();
            ((FirebaseMessagingService) fcm.get())
                    .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(pushes.get(i)).build());
            fcm.destroy();
        }
    }

    /** The 11 characters an SMS must hold for the retriever to hand it to this app. */
    private String appHash() throws Exception {
        Signature signature = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).signatures[0];
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((app.getPackageName() + " " + signature.toCharsString()).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(Arrays.copyOf(digest, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
    }

    private ServiceController<? extends Service> messagingService() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().queryIntentServices(event, 0).get(0);
        return Robolectric.buildService(Class.forName(found.serviceInfo.name).asSubclass(Service.class), event).create();
    }

    /** Firebase hands the messaging service a new token. */
    void token(String token) throws Exception {
        ServiceController<? extends Service> fcm = messagingService();
        ((FirebaseMessagingService) fcm.get()).onNewToken(token);
        fcm.destroy();
        System.out.println("(new push token: " + token + ")");
    }

    /** A seeded member acts toward the user: message TEXT | greeting TEXT | delete | block. */
    void member(String uid, String what) {
        String me = AppGlobals.prefs.getAuthUid();
        String[] w = what.trim().split("\\s+", 2);
        String text = w.length > 1 ? w[1] : "";
        Map<String, Object> answer;
        if (w[0].equals("message"))
            answer = server.actAs(uid, "POST", "message/new", Map.of("receivedUid", me, "msgContentType", 0, "msg", text));
        else if (w[0].equals("greeting")) answer = server.actAs(uid, "POST", "greeting", Map.of("message", text));
        else if (w[0].equals("delete")) answer = server.actAs(uid, "DELETE", "message/" + StubServer.channelId(uid, me), Map.of());
        else if (w[0].equals("block")) answer = server.actAs(uid, "PUT", "dismiss", Map.of("targetUid", me));
        else throw new IllegalArgumentException("member UID message TEXT | greeting TEXT | delete | block");
        System.out.println("(" + uid + " " + w[0] + ": " + answer.get("responseMsgCode") + " " + answer.get("desc") + ")");
    }

    /** The server's admin decides the VIP sign-up bound to this device: approved | denied. */
    void vip(String decision) {
        if (!decision.equals("approved") && !decision.equals("denied")) throw new IllegalArgumentException("vip approved|denied");
        server.decideVip(AppGlobals.prefs.getAuthUid(), decision.equals("approved"));
        System.out.println("(VIP sign-up " + decision + ")");
    }

    /** The server's admin sets how the app is told to pay for points: pg (card page) | google (Play). */
    void pay(String type) {
        if (!type.equals("pg") && !type.equals("google")) throw new IllegalArgumentException("pay pg|google");
        server.setPayType(type);
        System.out.println("(points are paid " + (type.equals("pg") ? "on the card page" : "through Play") + ")");
    }

    /** Play services' SmsRetriever: its client starts listening for the next SMS to this phone. */
    @Implements(value = SmsRetriever.class, isInAndroidSdk = false)
    public static class Retriever {

        @Implementation
        public static SmsRetrieverClient getClient(Activity activity) {
            return getClient((Context) activity);
        }

        @Implementation
        public static SmsRetrieverClient getClient(Context context) {
            return new SmsRetrieverClient(context) {
                @Override
                public Task<Void> startSmsRetriever() {
                    current.retrieverFrom = current.server.smsTexts(current.phone()).size();
                    return Tasks.forResult(null);
                }

                @Override
                public Task<Void> startSmsUserConsent(String sender) {
                    return Tasks.forException(new UnsupportedOperationException("SMS user consent"));
                }
            };
        }
    }
}
