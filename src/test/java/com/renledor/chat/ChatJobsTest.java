/*
 * Exercises the chat features end to end under Robolectric. Two users are signed in against the
 * test server; the other user's actions go through the app's api client with its credentials
 * swapped in, and each push the server records for me is handed to the app's
 * FirebaseMessagingService. Screens are then built from the intents the app started, and the
 * checks read the notification manager, the local chat database, toasts, dialogs and the server's
 * records. AppGlobals statics survive between Robolectric tests, so they are reset before each
 * test.
 */
package com.renledor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.ChatDetailActivity;
import com.renledor.act.ChatLockActivity;
import com.renledor.act.ImageViewActivity;
import com.renledor.act.LoginActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.adapter.ChatDetailAdapter;
import com.renledor.databinding.RecyclerBinding;
import com.renledor.db.AuthDbHelper;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.enty.SessionInfo;
import com.renledor.fb.FirebaseMessagingService;
import com.renledor.util.AppGlobals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Chat tab, chat room, lock-screen pop-up and pushes. The other user
 * ("test-b") acts through the app's client; the server's pushes to me ("test-a") reach the push
 * service as Firebase would deliver them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Sessions from sign-in; me is signed in last, so prefs and the stored Authorization belong to
     * test-a except during asOther.
     */
    private SessionInfo other, me;
    /**
     * Kept so a test can drive the room's lifecycle after openFromNotification returns it.
     */
    private ActivityController<ChatDetailActivity> roomScreen;
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void twoUsers() {
        AppGlobals.lastMessage = "";
        AppGlobals.isPaused = AppGlobals.isReady = false;
        AppGlobals.takeValue("menu");
        AppGlobals.takeValue("channelId");
        // The other user signs in first so that my sign-in, coming last, leaves my token and
        // profile in prefs; test-b gets 1000 points so its sends are not refused for lack of
        // points.
        other = rule.signIn("test-b", "010-2000-0002", 1, "상대");
        me = rule.signIn("test-a", "010-1000-0001", 0, "나");
        rule.server.setPoints("test-b", 1000);
    }

    /**
     * Switches both the prefs token and the stored Authorization header to the other user for one
     * call, waits for its answer, then switches both back; both must change because some calls
     * identify the user by the header alone.
     */
    private <T> void asOther(Consumer<ServerRule.Answer<T>> request) {
        AppGlobals.prefs.setServerToken(other.token);
        AuthDbHelper.updateAuthorization("Bearer " + other.token);
        ServerRule.call(request);
        AppGlobals.prefs.setServerToken(me.token);
        AuthDbHelper.updateAuthorization("Bearer " + me.token);
    }

    /**
     * Returns an empty map when the server recorded no push for uid, so a get on it yields null
     * instead of throwing.
     */
    private Map<String, String> lastPush(String uid) {
        List<Map<String, String>> pushes = rule.server.pushes(uid);
        return pushes.isEmpty() ? new HashMap<>() : pushes.get(pushes.size() - 1);
    }

    /**
     * Each push gets a fresh service instance and a RemoteMessage carrying only the data map.
     */
    private static void deliver(Map<String, String> data) {
        Robolectric.setupService(FirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
    }

    /** The other user sends a text; its push reaches my device. */
    private String receive(String text) {
        // The reply is addressed to test-a; the room's channelId is read from the push the server
        // then records for me.
        this.<ChannelListResponse>asOther(a -> AppGlobals.api.postTalkReply("test-a", 0, text, a));
        deliver(lastPush("test-a"));
        return lastPush("test-a").get("channelId");
    }

    /**
     * Pops the next recorded activity start and fails unless it targets screen; each call consumes
     * one start, so calls must follow the order in which starts happened.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerBinding bindingOf(ChatDetailActivity room) {
        // The room's data binding sits on the first child of its content view.
        return DataBindingUtil.getBinding(((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static int count(RecyclerView list) {
        // -1 tells a missing list or adapter apart from an empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recyclerView);
    }

    /**
     * Only laid-out children are searched, which is why callers first wait for getChildCount to
     * match.
     */
    private static View row(MainActivity main, String nick) {
        for (int i = 0; i < list(main).getChildCount(); i++)
            if (((TextView) list(main).getChildAt(i).findViewById(R.id.nickText)).getText().toString().startsWith(nick))
                return list(main).getChildAt(i);
        throw new AssertionError("no row for " + nick);
    }

    /** Taps the notification: the main screen opens the Chat tab and the pushed room. */
    private ChatDetailActivity openFromNotification(int messages) {
        // Follows the path of a notification tap: MainActivity opens, its list shows the one room,
        // and the ChatDetailActivity start it made is built into the room screen, which then loads
        // the expected number of rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> count(list(main)) == 1);
        roomScreen = Robolectric.buildActivity(ChatDetailActivity.class, started(ChatDetailActivity.class)).setup();
        ServerRule.await(() -> count(bindingOf(roomScreen.get()).listView) == messages);
        return roomScreen.get();
    }

    private static void send(ChatDetailActivity room, String text) {
        bindingOf(room).inputText.setText(text);
        room.findViewById(R.id.btnSend).performClick();
    }

    /** Taps a view of the shown dialog once its click bindings are applied. */
    private static void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private void awaitToast(int res) {
        String text = app.getString(res);
        // Compares only the end of the toast text, so a prefix before the resource string still
        // matches.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith(text));
    }

    @Test
    public void pushOpensTheRoomWhereTextAndPhotoAreSentReportedAndReceived() throws Exception {
        // The notification is looked up by the channelId's hashCode, and its tap intent targets
        // MainActivity rather than the room.
        String channelId = receive("안녕하세요");
        Notification n = shadowOf(notes).getNotification(channelId.hashCode());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, ChatDatabaseHelper.getTotalUnread());
        ChatDetailActivity room = openFromNotification(2);
        // Opening the room clears the single unread message and every notification.
        assertEquals(0, ChatDatabaseHelper.getTotalUnread());
        assertTrue(shadowOf(notes).getAllNotifications().isEmpty());
        RecyclerView list = bindingOf(room).listView;

        // A sent text shows at once as row 3 and then reaches test-b as a push whose msg equals
        // it.
        send(room, "반가워요");
        assertEquals(3, count(list));
        ServerRule.await(() -> "반가워요".equals(lastPush("test-b").get("msg")));

        // Action menu then gallery: the room starts a picker for a result, answered here with a 64
        // by 48 PNG written to the cache directory.
        room.findViewById(R.id.btnAction).performClick();
        tap(R.id.llGallery);
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        File photo = new File(room.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // msgContentType 1 in test-b's push marks the photo, which becomes row 4 at adapter
        // position 3.
        ServerRule.await(() -> "1".equals(lastPush("test-b").get("msgContentType")));
        assertEquals(4, count(list));
        ServerRule.await(() -> list.findViewHolderForAdapterPosition(3) != null);
        ((ChatDetailAdapter.ViewHolder) list.findViewHolderForAdapterPosition(3)).binding.otherPhotoImage.performClick();
        // The big extra of the image screen must end with the pushed msg plus .jpg.
        assertTrue(started(ImageViewActivity.class).getStringExtra("big").endsWith(lastPush("test-b").get("msg") + ".jpg"));

        // The report carries the room's texts.
        room.findViewById(R.id.btnAction).performClick();
        tap(R.id.llAlert);
        awaitToast(R.string.report_accept_success);
        // The first chatReport record the server kept is checked for the text sent earlier.
        String report = (String) rule.server.records("chatReport").get(0).get("content");
        assertTrue(report, report.contains("반가워요"));

        // A message for the open room shows there, with no notification.
        receive("또 만나요");
        // Five rows: the four already shown plus the new message.
        ServerRule.await(() -> count(list) == 5);
        assertTrue(shadowOf(notes).getAllNotifications().isEmpty());
    }

    @Test
    public void aPushOpensOneRoomThoughTwoSendersShareNameAndAge() {
        // A third user signs in with the same nickname and gender as test-b, then my sign-in is
        // repeated to restore my session before each sender sends one text.
        SessionInfo first = other;
        other = rule.signIn("test-c", "010-3000-0003", 1, "상대");
        me = rule.signIn("test-a", "010-1000-0001", 0, "나");
        rule.server.setPoints("test-c", 1000);
        receive("처음 뵙겠습니다");
        other = first;
        receive("안녕하세요");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> count(list(main)) == 2);
        started(ChatDetailActivity.class);
        // Two rooms are listed, yet exactly one ChatDetailActivity start follows and nothing else
        // is started after it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alertsSoundAgainAfterASilentFirstPush() {
        // Both pushes land on the same channelId: the first with notification sound off, the
        // second with it on, and each notification's channel is checked for a sound.
        AppGlobals.prefs.setCbMemoNoti(false);
        String channelId = receive("조용히");
        Notification quiet = shadowOf(notes).getNotification(channelId.hashCode());
        AppGlobals.prefs.setCbMemoNoti(true);
        receive("크게");
        Notification loud = shadowOf(notes).getNotification(channelId.hashCode());
        assertNull(notes.getNotificationChannel(quiet.getChannelId()).getSound());
        assertNotNull(notes.getNotificationChannel(loud.getChannelId()).getSound());
    }

    @Test
    public void blockUnblockAndBeingBlocked() {
        receive("안녕하세요");
        ChatDetailActivity room = openFromNotification(2);
        RecyclerBinding b = bindingOf(room);

        // Blocking lists test-b as dismissed, shows buttonThree, and pushes test-b a message whose
        // uid is test-a.
        room.findViewById(R.id.txtBlock).performClick();
        awaitToast(R.string.user_blocked);
        assertTrue(AppGlobals.prefs.isInDismissList("test-b"));
        assertEquals(View.VISIBLE, b.buttonThree.getVisibility());
        assertEquals("test-a", lastPush("test-b").get("uid"));

        // Unblocking removes test-b from the list and brings back buttonTwo.
        room.findViewById(R.id.txtUnBlock).performClick();
        awaitToast(R.string.user_blocked_release_success);
        assertFalse(AppGlobals.prefs.isInDismissList("test-b"));
        assertEquals(View.VISIBLE, b.buttonTwo.getVisibility());

        // The other user blocks me: the open room says so, and my next message is taken back (406).
        this.<BaseResponse>asOther(a -> AppGlobals.api.dismissUser("test-a", a));
        deliver(lastPush("test-a"));
        awaitToast(R.string.opponent_blocked);
        send(room, "여보세요");
        awaitToast(R.string.send_chat_blocked);
        // Still two rows: the refused message is not kept in the list.
        assertEquals(2, count(b.listView));
    }

    @Test
    public void chatTabOpensFiltersMarksAllReadAndDeletesOneOrAll() {
        receive("안녕하세요");
        // A copy of the real push re-addressed as a room from seed-m1 with another nickname gives
        // a second room without a second sender signing in.
        Map<String, String> seed = new HashMap<>(lastPush("test-a"));
        seed.put("channelId", "seed-m1_test-a");
        seed.put("sendUid", "seed-m1");
        seed.put("sendNickname", "하늘");
        deliver(seed);
        AppGlobals.prefs.putBoolean("isPushed", false); // opened from the launcher this time

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llChat).performClick();
        // Waits until both rows are laid out, because row searches only child views.
        ServerRule.await(() -> count(list(main)) == 2 && list(main).getChildCount() == 2);
        row(main, "상대").performClick();
        ActivityController<ChatDetailActivity> room = Robolectric.buildActivity(ChatDetailActivity.class, started(ChatDetailActivity.class)).setup();
        // Adding test-b as a friend makes its room the only one under the friends filter.
        room.get().findViewById(R.id.txtAddFriend).performClick();
        awaitToast(R.string.user_added);
        room.pause().stop().destroy();
        main.findViewById(R.id.txtFriendChat).performClick();
        ServerRule.await(() -> count(list(main)) == 1);
        main.findViewById(R.id.txtAllChat).performClick();

        // Mark all read needs the confirm dialog; afterwards the unread total is zero and the last
        // badge broadcast carries a count of 0.
        main.findViewById(R.id.txtAllRead).performClick();
        tap(R.id.btnOk);
        assertEquals(0, ChatDatabaseHelper.getTotalUnread());
        Intent badge = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
        assertEquals(0, badge.getIntExtra("badge_count", -1));

        // The server knows no such room (404): it goes locally all the same.
        ServerRule.await(() -> count(list(main)) == 2 && list(main).getChildCount() == 2);
        // A long press on the seed room asks to delete it.
        row(main, "하늘").performLongClick();
        tap(R.id.btnOk);
        awaitToast(R.string.chat_delete_success);
        assertNull(ChatDatabaseHelper.findChatRoom("seed-m1_test-a"));

        // Deleting all empties the list, and test-b receives a push with msgType 1.
        main.findViewById(R.id.txtAllDelete).performClick();
        tap(R.id.btnOk);
        awaitToast(R.string.all_chat_delete_success);
        assertEquals(0, count(list(main)));
        assertEquals("1", lastPush("test-b").get("msgType"));
    }

    @Test
    public void roomDeletedHereOrByTheOtherUser() {
        // Deleting here finishes the room screen, removes the room locally and pushes msgType 1 to
        // test-b.
        String channelId = receive("안녕하세요");
        ChatDetailActivity room = openFromNotification(2);
        room.findViewById(R.id.txtDelChat).performClick();
        tap(R.id.btnOk);
        ServerRule.await(room::isFinishing);
        // roomScreen is torn down before openFromNotification replaces it.
        roomScreen.pause().stop().destroy();
        assertNull(ChatDatabaseHelper.findChatRoom(channelId));
        assertEquals("1", lastPush("test-b").get("msgType"));

        receive("다시 안녕");
        ChatDetailActivity again = openFromNotification(2);
        // This time the other user deletes the room; delivering that push shows a toast and
        // finishes the open room.
        this.<BaseResponse>asOther(a -> AppGlobals.api.deleteMessage(channelId, a));
        deliver(lastPush("test-a"));
        awaitToast(R.string.chat_deleted);
        assertTrue(again.isFinishing());
        assertNull(ChatDatabaseHelper.findChatRoom(channelId));
    }

    @Test
    public void greetingReplyCostsPointsAndTooFewOpenThePaymentDialog() {
        // Both users set nearby locations before test-b sends a greeting, which reaches me as
        // msgType 3 and is stored with msgContentType 2.
        ServerRule.<BaseResponse>call(a -> AppGlobals.api.updateLocation(37.56, 126.97, a));
        this.<BaseResponse>asOther(a -> AppGlobals.api.updateLocation(37.55, 126.98, a));
        this.<BaseResponse>asOther(a -> AppGlobals.api.sendGreeting("반가워요 인사해요", a));
        assertEquals("3", lastPush("test-a").get("msgType"));
        deliver(lastPush("test-a"));
        String channelId = lastPush("test-a").get("channelId");
        assertEquals(2, ChatDatabaseHelper.findChatRoom(channelId).msgContentType);

        // With zero points my reply adds no row and shows a dialog whose OK starts
        // PointRechargeActivity.
        rule.server.setPoints("test-a", 0);
        ChatDetailActivity room = openFromNotification(2);
        send(room, "답장해요");
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count(bindingOf(room).listView));
        tap(R.id.btnOk);
        started(PointRechargeActivity.class);

        // With points restored the reply goes through, the local balance comes to equal the
        // server's, and the charge leaves it under 1000.
        rule.server.setPoints("test-a", 1000);
        send(room, "답장해요");
        ServerRule.await(() -> "답장해요".equals(lastPush("test-b").get("msg")));
        ServerRule.await(() -> AppGlobals.prefs.getPoint() == rule.server.points("test-a"));
        assertTrue(rule.server.points("test-a") < 1000);
        // The first message loaded for the room reads as msgContentType 0.
        assertEquals(0, ChatDatabaseHelper.loadMessagesAfter(channelId, 0).get(0).msgContentType);
    }

    @Test
    public void lockScreenPopUpShowsTheMessageAndSeeLeadsToTheRoom() {
        // With the screen not interactive, a push vibrates for 1000 ms and starts
        // ChatLockActivity.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        String channelId = receive("잠금 화면에서 봐요");
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Intent popup = started(ChatLockActivity.class);

        // With preview off the pop-up shows a fixed line instead of the text; with it on, the
        // nickname with age and the text itself.
        AppGlobals.prefs.setCbNotiPreview(false);
        ChatLockActivity hidden = Robolectric.buildActivity(ChatLockActivity.class, popup).setup().get();
        assertEquals("메세지가 도착했습니다.", ((TextView) hidden.findViewById(R.id.txtMessage)).getText().toString());
        AppGlobals.prefs.setCbNotiPreview(true);
        ChatLockActivity lock = Robolectric.buildActivity(ChatLockActivity.class, popup).setup().get();
        assertEquals("상대 [여30세]", ((TextView) lock.findViewById(R.id.txtNickAge)).getText().toString());
        assertEquals("잠금 화면에서 봐요", ((TextView) lock.findViewById(R.id.txtMessage)).getText().toString());

        // See finishes the pop-up, starts LoginActivity and leaves the channelId in AppGlobals for
        // the main screen.
        lock.findViewById(R.id.btnSee).performClick();
        assertTrue(lock.isFinishing());
        started(LoginActivity.class);
        assertEquals(channelId, AppGlobals.getValue("channelId"));
        // The sign-in screen goes on to the main screen, which opens the Chat tab and the room.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(channelId, ((ChatMessage) started(ChatDetailActivity.class).getSerializableExtra("EXTRA_SERIAL")).channelId);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the room opens once
        // The menu value reads empty once the main screen has opened the room.
        assertEquals("", AppGlobals.getValue("menu"));
    }

    @Test
    public void vipAnnouncementsPostNotificationsAndARejectionDropsTheAuthorization() {
        // A VIP push with only title and body posts notification 0, whose tap opens MainActivity.
        Map<String, String> vip = new HashMap<>();
        vip.put("msgType", "VIP");
        vip.put("title", "VIP 매칭");
        vip.put("body", "새 카드가 도착했습니다");
        deliver(vip);
        Notification n = shadowOf(notes).getNotification(0);
        assertEquals("VIP 매칭", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // With a link and an image added, the tap opens the link and the notification carries a
        // picture loaded from the server's image address.
        vip.put("link", "https://example.com/vip/event");
        vip.put("image", rule.server.imageBase() + "profile/seed-m1.jpg");
        deliver(vip);
        n = shadowOf(notes).getNotification(0);
        assertEquals(Uri.parse("https://example.com/vip/event"), shadowOf(n.contentIntent).getSavedIntent().getData());
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));

        // A third push with a different title and body leaves notification 0 with the first title
        // and empties the stored Authorization.
        vip.put("title", "심사 결과");
        vip.put("body", "신청이 기각되었습니다");
        deliver(vip);
        assertEquals("VIP 매칭", shadowOf(notes).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(AppGlobals.isEmpty(AuthDbHelper.queryAuthorization()));
    }

    @Test
    public void aNewPushTokenGoesWithTheNextSignIn() {
        // The token passed to onNewToken must reach the server with the next authenticate call.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("fcm-token-2");
        ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a));
        assertEquals("fcm-token-2", rule.server.fbToken("test-a"));
    }
}
