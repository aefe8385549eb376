/*
 * Drives the main screen's Talk and Around tabs end to end under Robolectric against the fake
 * server held by ServerRule, one test per user job. Each test starts signed in and located by
 * signIn. openMain then builds MainActivity and waits for the chosen list adapter. awaitTitles,
 * row and nextPage poll the RecyclerView held in the shared list field, which awaitList reassigns
 * whenever a tab or view mode swaps the adapter. Dialogs are found through ShadowDialog and
 * clicked after one idle frame, and started activities are read from the application shadow.
 * Server state is checked both through rule.server and through fresh api calls, and local state
 * through AppGlobals.prefs.
 */
package com.renledor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.GreetingActivity;
import com.renledor.act.ImageViewActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.act.TalkWriteActivity;
import com.renledor.adapter.AroundGridAdapter;
import com.renledor.adapter.AroundListAdapter;
import com.renledor.adapter.TalkGridAdapter;
import com.renledor.adapter.TalkListAdapter;
import com.renledor.databinding.ButtonStatsBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.db.TalkDbHelper;
import com.renledor.dialog.ChatSendDialog;
import com.renledor.dialog.DeleteTalkDialog;
import com.renledor.dialog.FirstTalkPointDialog;
import com.renledor.dialog.MovePaymentDialog;
import com.renledor.dialog.ReviewDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.RewardResult;
import com.renledor.enty.TalkList;
import com.renledor.util.AppGlobals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * From the main screen's Talk and Around tabs. The user is a man standing at seed-m1's
 * place; seed-m1, m2, m3 and m5 have talks (newest first), m1, m2 and m5 a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TalkBoardJobsTest {
    /**
     * Titles of the seeded talks, numbered after their authors seed-m1, m2, m3 and m5; awaitTitles
     * compares the shown text against these strings exactly, so any change in the seeded text must
     * be mirrored here.
     */
    private static final String T1 = "오늘 저녁 같이 이야기해요", T2 = "강남 근처 계신 분 대화해요",
            T3 = "영화 좋아하는 분 있나요", T5 = "부산 바다 보러 가요";

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Kept so tests can pause and resume the main activity; the tests rely on that to make the
     * board fetch again after returning from another screen.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned by each openMain call, so a test that opens the main screen twice works only on
     * the newest activity from then on.
     */
    private MainActivity main;
    /**
     * Set inside awaitList's polling condition, so it points at whichever view currently carries
     * the expected adapter type; later helpers read it without looking it up again.
     */
    private RecyclerView list;

    @Before
    public void signIn() {
        // Runs before every test, so each one begins signed in with a token the server knows.
        rule.signIn("me", "010-1111-2222", 0, "tester");
        // Places the user at these coordinates before any screen opens, so the Around tab's
        // distance order and the Near filter are measured from here; the response body is ignored.
        ServerRule.<BaseResponse>call(a -> AppGlobals.api.updateLocation(37.5665, 126.9780, a));
    }

    /**
     * When around is true the Around tab is tapped before waiting, so the wait targets
     * AroundListAdapter; otherwise it waits for the Talk tab's default list.
     */
    private void openMain(boolean around) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        if (around) main.findViewById(R.id.llAround).performClick();
        awaitList(around ? AroundListAdapter.class : TalkListAdapter.class);
    }

    private void awaitList(Class<?> adapter) {
        // The tabs use different view ids for their lists, so the id is chosen from the adapter's
        // class name: any class whose simple name starts with Around, grid included, uses
        // recyclerView, the rest use recycler_view.
        int id = adapter.getSimpleName().startsWith("Around") ? R.id.recyclerView : R.id.recycler_view;
        // Checking the adapter type, not just that the view exists, keeps the wait going until the
        // swap to the wanted adapter has happened.
        ServerRule.await(() -> (list = main.findViewById(id)) != null && adapter.isInstance(list.getAdapter()));
    }

    /** Waits until the list shows these titles in this order (notice and footer rows aside). */
    private void awaitTitles(String... titles) {
        // The whole scan sits inside the polling condition, so it is redone on every poll until
        // the laid-out rows match.
        ServerRule.await(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Only laid-out positions have a holder and the others are skipped; the tall
                // screen in @Config keeps a full page of rows laid out.
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                View button = h == null ? null : h.itemView.findViewById(R.id.messageButton);
                // Talk rows count only when their message button is visible, which leaves out the
                // notice and footer rows.
                if (button != null && button.getVisibility() == View.VISIBLE)
                    shown.add(((TextView) h.itemView.findViewById(R.id.titleText)).getText().toString());
                // Around rows are told apart by their holder type and read from the binding's
                // labelThree instead of titleText.
                if (h instanceof AroundListAdapter.AroundListViewHolder && ((AroundListAdapter.AroundListViewHolder) h).itemBinding != null)
                    shown.add(((AroundListAdapter.AroundListViewHolder) h).itemBinding.labelThree.getText().toString());
            }
            // List.equals compares element by element, so the same titles in another order keep
            // the wait going.
            return shown.equals(List.of(titles));
        });
    }

    private View row(int position) {
        // Waits until the position has been laid out; the holder is then looked up again because
        // the lambda cannot hand it out.
        ServerRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ButtonStatsBinding aroundRow(int position) {
        // Called only for its wait; the cast below assumes the list currently holds
        // AroundListAdapter.
        row(position);
        return ((AroundListAdapter.AroundListViewHolder) list.findViewHolderForAdapterPosition(position)).itemBinding;
    }

    /** Taps the footer and returns the range the adapter reports inserted for the next page. */
    private List<Integer> nextPage(int footer) {
        List<Integer> range = new ArrayList<>();
        // Registered before the tap so the insertion the page load triggers cannot slip past; a
        // zero-row page still reports its start, e.g. List.of(4, 0) means nothing was inserted at
        // position 4.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                range.addAll(List.of(start, count));
            }
        });
        row(footer).findViewById(R.id.footerButton).performClick();
        // Returns as soon as the first insertion arrives, so only the first start and count pair
        // is normally present.
        ServerRule.await(() -> !range.isEmpty());
        return range;
    }

    private static Intent nextStarted() {
        // Pops the next unread started intent from the application shadow, so each call consumes
        // one intent and gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The newest showing dialog of this type. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end so the most recently shown dialog wins; dismissed dialogs stay in the
        // shown list, hence the isShowing check.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return type.cast(shown.get(i));
        // Null means no dialog of that type is open, which the snooze checks assert.
        return null;
    }

    /** Lets the dialog's binding attach its listeners (one frame), then clicks. */
    private static void click(Dialog dialog, int id) {
        // Advancing the paused main looper by 20 ms is enough to run the one pending frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        dialog.findViewById(id).performClick();
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so a later toast replacing the wanted one makes this
        // wait time out.
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job10_browseHidesReportedTalksPagesFiltersShowsGridAndReauthenticates() {
        // A notice text makes the board add a notice row after the talks and before the footer.
        AppGlobals.prefs.setNoticeMsg("공지입니다");
        // Recording seed-m3's talk in the local talk table hides it from the board, so T3 is
        // missing from every list below.
        TalkDbHelper.insertTalk("seed-m3", T3);
        openMain(false);
        awaitTitles(T1, T2, T5);
        // the config's notice closes the list; the footer's next page (nothing older) keeps one
        assertEquals(List.of(4, 0), nextPage(4));
        awaitTitles(T1, T2, T5);
        // Three talks, the notice at position 3 and the footer at 4 make five rows; the empty next
        // page added none.
        assertEquals("공지입니다", ((TextView) row(3).findViewById(R.id.titleText)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());

        // The Near filter leaves only T1 and T2.
        main.findViewById(R.id.txtNear).performClick();
        awaitTitles(T1, T2);
        // the grid lists talks with a photo only: here just the footer
        main.findViewById(R.id.thirdImage).performClick();
        awaitList(TalkGridAdapter.class);
        // A count of one means the grid has only its footer row.
        assertEquals(1, list.getAdapter().getItemCount());

        // an expired session (600) is renewed and the list asked again
        main.findViewById(R.id.secondImage).performClick();
        awaitList(TalkListAdapter.class);
        String expired = AppGlobals.prefs.getServerToken();
        // Invalidates the current token on the fake server only; the app still holds it in prefs.
        rule.server.expireToken(expired);
        // Tapping the first tab icon reloads the board, whose request meets the expired token.
        main.findViewById(R.id.firstImage).performClick();
        // A new token in prefs shows the app renewed the session without any user step.
        ServerRule.await(() -> !expired.equals(AppGlobals.prefs.getServerToken()));
        // The retried request brings back the same filtered titles as before the expiry.
        awaitTitles(T1, T2);
    }

    @Test
    public void job11_writeTalkWithGalleryPhotoEarnsFirstTalkReward() throws Exception {
        openMain(false);
        main.findViewById(R.id.txtWriteTalk).performClick();
        // Robolectric does not launch the started activity, so the test builds TalkWriteActivity
        // from the intent the Write button started.
        TalkWriteActivity write = Robolectric.buildActivity(TalkWriteActivity.class, nextStarted()).setup().get();
        write.findViewById(R.id.btnAddPhoto).performClick();
        // A real 40 by 30 px JPEG is written to the cache so the activity can decode and upload
        // it.
        File jpg = new File(write.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the picker request the add-photo tap started with RESULT_OK and the file Uri, as
        // a gallery pick would.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));

        ((EditText) write.findViewById(R.id.editTalk)).setText("새끼 고양이 보러 가요");
        // Without the agreement box ticked the write is refused with a toast and nothing is sent.
        write.findViewById(R.id.btnWrite).performClick();
        assertEquals("사용자 제작 컨텐츠(UGC) 정책에 동의해주세요.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) write.findViewById(R.id.chkAgree)).setChecked(true);
        write.findViewById(R.id.btnWrite).performClick();
        // The activity finishes once the server has accepted the talk.
        ServerRule.await(write::isFinishing);
        assertEquals(write.getString(R.string.first_talk_point_awarded), ShadowToast.getTextOfLatestToast());
        // The first talk earns 100 points, seen both on the server and in local prefs.
        assertEquals(100, rule.server.points("me"));
        assertEquals(100, AppGlobals.prefs.getPoint());

        // back on the board the talk is on top, masked, with its photo on the server
        controller.pause().resume();
        // The new talk heads the list with its first word masked to two asterisks; T3 shows
        // because nothing is hidden in this test.
        awaitTitles("** 고양이 보러 가요", T1, T2, T3, T5);
        // Asks the server for the user's own talks and checks that the newest carries an image.
        assertTrue(ServerRule.<TalkList>call(a -> AppGlobals.api.getTalkMyInfo(a)).result.getMyTalkDto().get(0).isExistImage);
    }

    @Test
    public void job12_deleteMyTalkFromItsItem() {
        // Posts the talk through the api directly so the board opens with it on top.
        ServerRule.<RewardResult>call(a -> AppGlobals.api.createTalk("내 토크입니다", a));
        openMain(false);
        awaitTitles("내 토크입니다", T1, T2, T3, T5);
        TextView button = row(0).findViewById(R.id.messageButton);
        // On the user's own talk the message button reads 삭제 and opens DeleteTalkDialog instead of
        // a chat.
        assertEquals("삭제", button.getText().toString());
        button.performClick();
        click(dialog(DeleteTalkDialog.class), R.id.btnOk);
        awaitToast(main.getString(R.string.my_talk_delete_success));
        awaitTitles(T1, T2, T3, T5);
        // A null talkDto means the server has no talk of the user's left.
        assertNull(ServerRule.<TalkList>call(a -> AppGlobals.api.getTalkMyInfo(a)).result.talkDto);
    }

    @Test
    public void job13_messageReportAndBlockTalkAuthors() {
        // 500 points on both sides, enough for one paid message.
        rule.server.setPoints("me", 500);
        AppGlobals.prefs.setPoint(500);
        openMain(false);
        awaitTitles(T1, T2, T3, T5);
        row(0).findViewById(R.id.messageButton).performClick();
        ChatSendDialog send = dialog(ChatSendDialog.class);
        ((EditText) send.findViewById(R.id.inputText)).setText("안녕하세요 시발");
        // Sending costs 200 points: 500 becomes 300 on the server, in prefs and in the header's
        // text.
        click(send, R.id.btnOk);
        awaitToast(main.getString(R.string.send_chat_success));
        assertEquals(300, rule.server.points("me"));
        assertEquals(300, AppGlobals.prefs.getPoint());
        assertEquals("300 P", main.getPointsView().getText().toString());
        // The local chat room with seed-m1 keeps the message as the server masked it, last word
        // replaced with asterisks.
        assertEquals("안녕하세요 **", ChatDatabaseHelper.findChatRoomsByOtherUids(Set.of("seed-m1")).get(0).msg);

        row(1).findViewById(R.id.messageButton).performClick();
        // Reporting from row 1, T2's author, removes that talk from the board.
        click(dialog(ChatSendDialog.class), R.id.txtReport);
        awaitToast(main.getString(R.string.report_accept_success));
        awaitTitles(T1, T3, T5);

        // After the report T5 sits at row 2, so this blocks seed-m5.
        row(2).findViewById(R.id.messageButton).performClick();
        click(dialog(ChatSendDialog.class), R.id.txtUserBlock);
        // The block is recorded locally in the dismiss list first; the talk only drops off after
        // the reload through the first tab icon.
        ServerRule.await(() -> AppGlobals.prefs.isInDismissList("seed-m5"));
        main.findViewById(R.id.firstImage).performClick();
        awaitTitles(T1, T3);
    }

    @Test
    public void job13_tooFewPointsOpenThePaymentDialogAndSpendNothing() {
        // Zero points on both sides so the send must be refused.
        rule.server.setPoints("me", 0);
        AppGlobals.prefs.setPoint(0);
        openMain(false);
        awaitTitles(T1, T2, T3, T5);
        row(0).findViewById(R.id.messageButton).performClick();
        ChatSendDialog send = dialog(ChatSendDialog.class);
        ((EditText) send.findViewById(R.id.inputText)).setText("안녕하세요");
        click(send, R.id.btnOk);
        // Instead of sending, the app opens the payment dialog; its OK starts the recharge screen.
        ServerRule.await(() -> dialog(MovePaymentDialog.class) != null);
        click(dialog(MovePaymentDialog.class), R.id.btnOk);
        assertEquals(PointRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Nothing was charged and no chat room was saved for seed-m1.
        assertEquals(0, rule.server.points("me"));
        assertEquals(0, AppGlobals.prefs.getPoint());
        assertTrue(ChatDatabaseHelper.findChatRoomsByOtherUids(Set.of("seed-m1")).isEmpty());
    }

    @Test
    public void job14_greetingIsRegisteredMaskedAndDeleted() {
        openMain(false);
        main.findViewById(R.id.addGreetingBtn).performClick();
        // Kept so the same greeting screen can be built twice from one intent.
        Intent intent = nextStarted();
        GreetingActivity greeting = Robolectric.buildActivity(GreetingActivity.class, intent).setup().get();
        ((EditText) greeting.findViewById(R.id.editGreeting)).setText("반가워요 병신");
        greeting.findViewById(R.id.btnWrite).performClick();
        ServerRule.await(greeting::isFinishing);
        // The greeting is stored as the server masked it, last word replaced with asterisks, and
        // its status becomes Exist.
        assertEquals("반가워요 **", AppGlobals.prefs.getGreeting());
        assertEquals("Exist", AppGlobals.prefs.getGreetingStatus());

        // A fresh screen reads the saved greeting back into its field.
        GreetingActivity again = Robolectric.buildActivity(GreetingActivity.class, intent).setup().get();
        assertEquals("반가워요 **", ((EditText) again.findViewById(R.id.editGreeting)).getText().toString());
        again.findViewById(R.id.btnDelete).performClick();
        // Delete sets the status to Deleted and clears the stored text to an empty string.
        ServerRule.await(() -> "Deleted".equals(AppGlobals.prefs.getGreetingStatus()));
        assertEquals("", AppGlobals.prefs.getGreeting());
    }

    @Test
    public void job15_reviewPromptSnoozesForAnHourAndRewardsOnOk() {
        // Turns the prompt on with a custom message, which the main screen shows when it opens.
        AppGlobals.prefs.setShowReviewAndroid(true);
        AppGlobals.prefs.setShowReviewAndroidMessage("리뷰를 남겨주세요");
        openMain(false);
        ReviewDialog review = dialog(ReviewDialog.class);
        assertEquals("리뷰를 남겨주세요", ((TextView) review.findViewById(R.id.reviewText)).getText().toString());
        click(review, R.id.btnCancel);
        // Cancel records the time, so a second main screen within the hour shows no prompt.
        openMain(false);
        assertNull(dialog(ReviewDialog.class));

        // 3_600_001 ms is one hour plus one millisecond ago, just past the snooze, so the prompt
        // comes back.
        AppGlobals.prefs.setReviewCancelledTime(System.currentTimeMillis() - 3_600_001L);
        openMain(false);
        click(dialog(ReviewDialog.class), R.id.btnOk);
        ServerRule.await(AppGlobals.prefs::isReview);
        // OK grants 300 points from zero and opens the store page for the app's package.
        assertEquals(300, rule.server.points("me"));
        assertEquals("300 P", main.getPointsView().getText().toString());
        assertEquals("market://details?id=com.renledor", nextStarted().getDataString());
        controller.pause().resume();
        // The reward toast is shown when the main screen resumes, not at the tap.
        assertEquals(main.getString(R.string.review_point_awarded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job16_nearbyUsersByGenderAndOrderPagedWithTheItemMenuAndGrid() {
        openMain(true);
        // women by default (the user is a man), nearest first
        awaitTitles("심심해요", "대화 상대", "운동 친구");
        // Men only, in distance order.
        main.findViewById(R.id.txtMan).performClick();
        awaitTitles("친구 찾아요", "퇴근 후 수다");
        // All genders merge both lists, still nearest first.
        main.findViewById(R.id.txtAll).performClick();
        awaitTitles("심심해요", "대화 상대", "친구 찾아요", "퇴근 후 수다", "운동 친구");
        // Time order reorders the same five users.
        main.findViewById(R.id.txtTimeOrder).performClick();
        awaitTitles("심심해요", "친구 찾아요", "대화 상대", "퇴근 후 수다", "운동 친구");
        // Five users then the footer at 5; the next page inserts none.
        assertEquals(List.of(5, 0), nextPage(5));

        // Row 1 is 친구 찾아요 in time order; reporting that user drops the row.
        aroundRow(1).actionButton.performClick();
        click(dialog(ChatSendDialog.class), R.id.txtReport);
        awaitToast(main.getString(R.string.report_accept_success));
        awaitTitles("심심해요", "대화 상대", "퇴근 후 수다", "운동 친구");

        // the grid lists those with a photo only
        main.findViewById(R.id.thirdImage).performClick();
        awaitList(AroundGridAdapter.class);
        // Polled because the grid fills after a load rather than at once.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void job17_firstTalkPromptSnoozesForAnHourAndOpensWritingOnOk() {
        openMain(false);
        // The first-talk prompt shows when the board opens; cancel snoozes it.
        click(dialog(FirstTalkPointDialog.class), R.id.btnCancel);
        openMain(false);
        assertNull(dialog(FirstTalkPointDialog.class));

        // One hour plus one millisecond ago, just past the snooze.
        AppGlobals.prefs.setFirstTalkCancelledTime(System.currentTimeMillis() - 3_600_001L);
        openMain(false);
        click(dialog(FirstTalkPointDialog.class), R.id.btnOk);
        // OK starts TalkWriteActivity, which is not built here.
        assertEquals(TalkWriteActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the talk posted there is on the board on return, as after the Write button
        ServerRule.<RewardResult>call(a -> AppGlobals.api.createTalk("첫 토크입니다", a));
        controller.pause().resume();
        awaitTitles("첫 토크입니다", T1, T2, T3, T5);
    }

    /** Opens the viewer started by the last tap: the thumbnail first ("small"), then the photo. */
    private void openViewer() {
        // Both extras are the prefs' base URL plus the author's uid and .jpg; every tap in job18
        // hits seed-m1, so the uid is fixed.
        Intent viewer = nextStarted();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(AppGlobals.prefs.getThumbnailProfileUrl() + "seed-m1.jpg", viewer.getStringExtra("small"));
        assertEquals(AppGlobals.prefs.getProfileImageUrl() + "seed-m1.jpg", viewer.getStringExtra("big"));
        Robolectric.buildActivity(ImageViewActivity.class, viewer).setup();
    }

    @Test
    public void job18_photoViewerOpensFromTalkAndAroundItemsAndCountsThem() {
        // Starts the counter at zero so the totals are exact: one after the Talk tap, three after
        // the Around list and grid taps.
        AppGlobals.prefs.setOpenCount(0);
        openMain(false);
        awaitTitles(T1, T2, T3, T5);
        row(0).findViewById(R.id.profileImage).performClick();
        openViewer();
        assertEquals(1, AppGlobals.prefs.getOpenCount());

        main.findViewById(R.id.llAround).performClick();
        awaitList(AroundListAdapter.class);
        awaitTitles("심심해요", "대화 상대", "운동 친구");
        // iconOne is the photo on an Around row.
        aroundRow(0).iconOne.performClick();
        openViewer();
        main.findViewById(R.id.thirdImage).performClick();
        awaitList(AroundGridAdapter.class);
        row(0).findViewById(R.id.profileImage).performClick();
        openViewer();
        assertEquals(3, AppGlobals.prefs.getOpenCount());
    }

    /** Lays the list out again at this position, as the next frame after a scroll does. */
    private static RecyclerView.ViewHolder scrollTo(RecyclerView rv, int position) {
        // The RecyclerView is never attached to a window, so measure and layout are run by hand; a
        // 400 by 300 px window fits only a few rows, so position 30 or 60 gets a holder only once
        // scrolled into view.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 300);
        // Null if the position is not laid out after the pass.
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aPageThatArrivesWhileScrolledUpShowsTalksWhereTheFooterWas() {
        // A bare Activity hosts the adapters, which are built directly without the main screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // kind 0, 1 and 2 pick AroundGridAdapter, TalkGridAdapter and TalkListAdapter, each run
        // through the same steps.
        for (int kind = 0; kind < 3; kind++) {
            List<TalkList.talkDtoList> talks = new ArrayList<>();
            for (int i = 0; i < 60; i++)
                talks.add(new TalkList.talkDtoList("u" + i, null, "t" + i, 1, "n" + i, 20, true, true, "", "", "", false, false, false));
            List<TalkList.talkDtoList> later = new ArrayList<>(talks.subList(30, 60));
            // The last 30 are set aside, so each adapter starts with 30 items and its footer at
            // position 30.
            talks.subList(30, 60).clear();
            RecyclerView rv = new RecyclerView(host);
            // Three columns for the grids, one for the list.
            rv.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, kind == 2 ? 1 : 3));
            RecyclerView.Adapter<?> adapter = kind == 0 ? new AroundGridAdapter(host, null, talks)
                    : kind == 1 ? new TalkGridAdapter(host, null, talks, false) : new TalkListAdapter(host, null, talks, false);
            rv.setAdapter(adapter);
            // the footer is seen and tapped, then the list scrolled up while the page loads
            scrollTo(rv, 30);
            scrollTo(rv, 0);
            scrollTo(rv, 10);
            scrollTo(rv, 20);
            scrollTo(rv, 0);
            // Appends the later 30 to the same list the adapter holds, then tells each adapter
            // through its own append method.
            talks.addAll(later);
            if (adapter instanceof TalkListAdapter) ((TalkListAdapter) adapter).notifyNewItems();
            else if (adapter instanceof TalkGridAdapter) ((TalkGridAdapter) adapter).appendItems();
            else ((AroundGridAdapter) adapter).appendItems();
            // Position 30 now holds a talk rather than the footer, and the footer has moved to 60.
            assertNull(scrollTo(rv, 30).itemView.findViewById(R.id.footerButton));
            assertTrue(scrollTo(rv, 60).itemView.findViewById(R.id.footerButton) != null);
        }
    }
}
