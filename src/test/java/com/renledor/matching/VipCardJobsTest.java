/*
 * Runs the VIP card flows end to end on a signed-in main screen against the ServerRule server:
 * card grid tabs, card profiles, ratings and likes, reports and blocks, comments and answers,
 * buying extra cards and the list-matching filter. Other members act through the app's API client
 * after logging in with vip, so API calls after it act as that member until the next vip call.
 * openVipTab sets main and seen, which shown, grid and card then read, and grid waits for a new
 * adapter with a given row count. Dialog helpers idle the main looper and act on the latest
 * dialog, and activity results are delivered by hand with receiveResult.
 */
package com.renledor.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.ImageViewActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.databinding.AbstractFrameLayoutBinding;
import com.renledor.databinding.ItemVipCardLikesReceivedBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP card screens, from the VIP tab of the seeded ACTIVE member hyunwoo. */
@RunWith(RobolectricTestRunner.class)
public class VipCardJobsTest {
    /**
     * Gives each test a server whose points, VIP statuses and report records the tests set and
     * read directly.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private MainActivity main;
    /**
     * The adapter of the last grid load; grid waits for a different instance, so a reload that
     * reused the adapter would not be seen.
     */
    private RecyclerView.Adapter<?> seen;

    /** Logs device "vip-NAME" into the seeded account NAME@vip.test through the app's client. */
    private static void vip(String name, int n) {
        VipLoginDTO dto = new VipLoginDTO();
        dto.setUid("vip-" + name);
        dto.setId(name + "@vip.test");
        dto.setPassword("seed-pass-" + n);
        // n picks the seeded password, so vip("hyunwoo", 4) and openVipTab log into the same
        // account.
        assertTrue(ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.loginVip(dto, a)).success);
    }

    /** Set-up as another member, through the API: her first card of today rated, and liked with a message. */
    private String rateFirstCard(String name, int n, String like) {
        vip(name, n);
        // 1900 points are exactly what a like with a message costs in the profile test, where 2000
        // drop to 100.
        rule.server.setPoints("vip-" + name, 1900);
        String card = ServerRule.<VipCardEnty>call(a -> AppGlobals.api.getTodayCard(a)).result.getMyCardList().get(0).id;
        assertTrue(ServerRule.<ProfileEnty>call(a -> AppGlobals.api.rateVipCard(card, 4f, a)).success);
        // A null like leaves the card rated only.
        if (like != null) assertTrue(ServerRule.<ProfileEnty>call(a -> AppGlobals.api.likeVipCard(card, like, a)).success);
        return card;
    }

    private void inactive(String... names) {
        for (String name : names) rule.server.setVipStatus(name + "@vip.test", "INACTIVE");
    }

    /** Signs hyunwoo's device in, logs it into VIP and opens the VIP tab: his cards of today. */
    private RecyclerView openVipTab() {
        rule.signIn("vip-hyunwoo", "010-3000-1004", 1, "tester");
        vip("hyunwoo", 4);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llVIP).performClick();
        // Waits through the tab switch until the card matching fragment is in the container, then
        // until its grid has rows.
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
        RecyclerView rv = main.findViewById(R.id.rv_card);
        ServerRule.await(() -> (seen = rv.getAdapter()) != null && seen.getItemCount() > 0);
        return rv;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.flFrag);
    }

    /** Waits for the next load of the card grid, with n rows (headers included). */
    private void grid(int n) {
        RecyclerView rv = main.findViewById(R.id.rv_card);
        ServerRule.await(() -> rv.getAdapter() != seen && rv.getAdapter().getItemCount() == n);
        seen = rv.getAdapter();
    }

    /** The tappable face of a card row. */
    private static View card(RecyclerView rv, int pos) {
        // A measure and a tall layout bind the holders, so findViewHolderForAdapterPosition finds
        // the row; without a layout it would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
        ViewDataBinding b = DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(pos).itemView);
        // A received-like row is tapped on its card layout, every other row on the second frame of
        // its frame layout binding.
        return b instanceof ItemVipCardLikesReceivedBinding ? ((ItemVipCardLikesReceivedBinding) b).cardLayout : ((AbstractFrameLayoutBinding) b).secondFrame;
    }

    /** Taps a closed card (the server opens it and it turns), then taps it again: its profile. */
    private VipProfileActivity openProfile(RecyclerView rv, int pos) {
        card(rv, pos).performClick();
        // An opened card either turns its face invisible or shows more than nine characters of
        // text, and the wait accepts either.
        ServerRule.await(() -> card(rv, pos).getVisibility() == View.INVISIBLE || texts(card(rv, pos)).length() > 9);
        card(rv, pos).performClick();
        // The second tap starts the profile, whose intent is built into a running activity.
        return profile(shadowOf(main).getNextStartedActivity());
    }

    private static VipProfileActivity profile(Intent intent) {
        VipProfileActivity p = Robolectric.buildActivity(VipProfileActivity.class, intent).setup().get();
        // The profile counts as ready once its profile data has arrived from the server.
        ServerRule.await(() -> p.getProfileEnty() != null);
        return p;
    }

    /** Rates with the profile's rating bar and confirms; the profile reopens, keeping the list's result. */
    private static VipProfileActivity rate(VipProfileActivity p, float stars) {
        RatingBar bar = p.findViewById(R.id.ratingBar);
        // The rating listener is called directly with fromUser true, then the dialog's OK confirms
        // the rating.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        click(R.id.btnOk);
        ServerRule.await(p::isFinishing);
        Intent again = shadowOf(p).getNextStartedActivity();
        // The restarted profile must forward its result, so the list still receives what the rated
        // profile returns.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        return profile(again);
    }

    /** Clicks a view of the dialog shown last, after its bindings ran; returns its texts. */
    private static String click(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Idling first lets the dialog's bindings fill its texts; they are read before the click,
        // which may close the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        String texts = texts(d.getWindow().getDecorView());
        d.findViewById(id).performClick();
        return texts;
    }

    private static String write(int input, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(input)).setText(text);
        return click(R.id.btnOk);
    }

    private static String texts(View v) {
        // Texts are gathered depth first, each ended by a bar: a group holding TextViews showing
        // "a" and then "b" yields "a|b|".
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void menu(VipProfileActivity p, int item) {
        p.findViewById(R.id.btn_menu).performClick();
        click(item);
    }

    private static void swipe(View v, float dx) {
        // Three events 50 ms apart: down at x 500, move halfway, up at the full offset; dx -400
        // gives x 500, 300, 100, a leftward swipe.
        for (int i = 0; i < 3; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 500 + dx * i / 2, 500, 0));
    }

    @Test
    public void cardTabsSwipeOpenOnlyWhenActiveAndReloadAfterDelete() {
        // Four members are set inactive so that today's grid holds exactly the four cards counted
        // below.
        inactive("minjun", "doyoon", "taeyang", "jihoon");
        rateFirstCard("yuna", 1, "커피 한잔 해요");
        RecyclerView rv = openVipTab();
        assertEquals(4, seen.getItemCount()); // three new cards and the one yuna's rating gave him
        main.findViewById(R.id.tv_ing).performClick();
        // The rated tab loads two rows, headers included, and its text starts with the header
        // label.
        grid(2);
        rv.layout(0, 0, 1080, 9000);
        assertTrue(texts(rv).startsWith("별점 받은 카드|"));
        // Swiping left loads another tab; the main screen still counts four unread.
        swipe(rv, -400);
        grid(2);
        assertEquals(4, main.getUnreadCount());
        card(rv, 1).performClick();
        // Tapping the received card reveals the message sent with yuna's like, and its badge image
        // is set.
        ServerRule.await(() -> texts(card(rv, 1)).contains("커피 한잔 해요"));
        assertNotNull(((ImageView) card(rv, 1).findViewById(R.id.iv_badge2)).getDrawable());
        swipe(rv, 400);
        grid(2);
        // After the swipe back the unread count has dropped from four to three, the like having
        // been read.
        assertEquals(3, main.getUnreadCount());
        main.findViewById(R.id.tv_last).performClick();
        // The last tab loads no rows, and the today tab reloads its four.
        grid(0);
        main.findViewById(R.id.tv_today).performClick();
        grid(4);

        VipProfileActivity p = openProfile(rv, 0);
        // Deleting through the profile menu and confirming finishes the profile; its result is
        // delivered to main by hand, and the grid reloads one row short, 4 - 1 = 3.
        menu(p, R.id.llDelete);
        click(R.id.btnOk);
        ServerRule.await(p::isFinishing);
        shadowOf(main).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        grid(3);

        // Others than ACTIVE and PREACTIVE open no card: the subscription is offered, then the login.
        AppGlobals.prefs.setVipUserStatus("READY");
        card(rv, 0).performClick();
        click(R.id.btnCancel);
        assertEquals("잘못된 접근입니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof VipLoginFragment);
    }

    @Test
    public void profileShowsRatesLikesReportsAndBlocks() {
        inactive("seoyeon", "jiwoo", "hana", "sora");
        VipProfileActivity p = openProfile(openVipTab(), 0);
        // The first card of today is yuna's, as her profile title shows.
        assertEquals("유나님의 프로필", text(p, R.id.tvTitle));
        assertTrue(text(p, R.id.tv_interview1).startsWith("Q. "));
        p.findViewById(R.id.iv_badge2).performClick();
        assertEquals("직업 뱃지", text(p, R.id.tv_badge_title));
        p.findViewById(R.id.iv_photo1).performClick();
        assertEquals(ImageViewActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // Liking before rating is refused with a toast.
        p.findViewById(R.id.btn_like).performClick();
        assertEquals("상대방에게 별점을 줘야만 호감을 보낼 수 있습니다.", ShadowToast.getTextOfLatestToast());

        VipProfileActivity rated = rate(p, 4.5f);
        // After rating, the bar is hidden on the reopened profile.
        assertEquals(View.GONE, rated.findViewById(R.id.ratingBar).getVisibility());
        // Points are set on the server and in prefs alike; the like with a message costs 1900,
        // leaving 2000 - 1900 = 100 on both.
        rule.server.setPoints("vip-hyunwoo", 2000);
        AppGlobals.prefs.setPoint(2000);
        rated.findViewById(R.id.btn_like).performClick();
        write(R.id.messageInput, "반가워요");
        ServerRule.await(() -> "FAVOR".equals(rated.getProfileEnty().cardStatus));
        assertEquals(100, AppGlobals.prefs.getPoint());
        assertEquals(100, rule.server.points("vip-hyunwoo"));
        // A one-way like keeps the contact row hidden.
        assertEquals(View.GONE, rated.findViewById(R.id.llContact).getVisibility());

        menu(rated, R.id.llReport);
        write(R.id.reportInput, "불쾌한 사진");
        // A report is counted by the server's vipReport records.
        ServerRule.await(() -> rule.server.records("vipReport").size() == 1);
        menu(rated, R.id.llBlock);
        click(R.id.btnOk);
        ServerRule.await(rated::isFinishing);
        // Blocking ends with result code 8888, and delivering it to the shown fragment empties the
        // grid.
        assertEquals(8888, shadowOf(rated).getResultCode());
        shown().onActivityResult(1000, 8888, null); // forwarded by the platform from the restarted profile
        grid(0);
    }

    @Test
    public void receivedLikeIsAnsweredWithMyContactOrDenied() {
        inactive("minjun", "doyoon", "taeyang", "jihoon");
        // Two members like his cards, so the interest tab loads three rows, headers included.
        rateFirstCard("yuna", 1, "연락 주세요");
        rateFirstCard("seoyeon", 2, "안녕하세요");
        RecyclerView rv = openVipTab();
        main.findViewById(R.id.tv_interest).performClick();
        grid(3);
        VipProfileActivity p = rate(openProfile(rv, 1), 5f);
        p.findViewById(R.id.btn_both_like).performClick();
        // Liking back shows his own contact in the confirm dialog; after OK her contact appears in
        // either of its two forms and the mutual like button is hidden.
        assertTrue(click(R.id.btnOk).contains("카카오톡 : hyunwoo90"));
        ServerRule.await(() -> p.getProfileEnty().contact != null);
        assertEquals(View.VISIBLE, p.findViewById(R.id.llContact).getVisibility());
        assertTrue(text(p, R.id.tvContact).matches("카카오톡 : yuna95|휴대전화 : 01020001002"));
        assertEquals(View.GONE, p.findViewById(R.id.btn_both_like).getVisibility());

        VipProfileActivity other = openProfile(rv, 2);
        // Denying a received like finishes the profile with result code 9999.
        other.findViewById(R.id.btn_deny).performClick();
        click(R.id.btnOk);
        ServerRule.await(other::isFinishing);
        assertEquals(9999, shadowOf(other).getResultCode());
    }

    @Test
    public void commentsAreWrittenReportedOpenedToggledAndDeleted() {
        inactive("seoyeon", "jiwoo", "hana", "sora");
        String minjuns = rateFirstCard("minjun", 5, null);
        // A comment from minjun is set up through the API on the card id his rating returned.
        assertTrue(ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.writeVipMessage(minjuns, "멋진 분", a)).success);
        // hyunwoo rates too, logging his account in through the API before openVipTab logs it in
        // again.
        rateFirstCard("hyunwoo", 4, null);
        VipProfileActivity p = openProfile(openVipTab(), 0);
        p.findViewById(R.id.tv_review).performClick();
        // The comment tab lists one comment from another member, and the write button reads 댓글달기.
        ServerRule.await(() -> comments(p) == 1 && text(p, R.id.btn_write_review).equals("댓글달기"));
        comment(p, false).findViewById(R.id.btn_report).performClick();
        write(R.id.reportInput, "광고");
        ServerRule.await(() -> rule.server.records("vipReport").size() == 1);
        p.findViewById(R.id.btn_write_review).performClick();
        write(R.id.reviewInput, "좋은 하루 보내세요");
        // After his own comment the list holds two and the button label changes to 내 댓글.
        ServerRule.await(() -> comments(p) == 2 && text(p, R.id.btn_write_review).equals("내 댓글"));

        // yuna reads and answers it through the API (her screens are another job's); he opens the answer.
        vip("yuna", 1);
        // mine is the id of the first comment in yuna's list, which she marks read and answers.
        String mine = ServerRule.<VipReviewEnty>call(a -> AppGlobals.api.getMyVipMessages(a)).result.messages.get(0).id;
        ServerRule.<Message>call(a -> AppGlobals.api.markMessageRead(mine, a));
        assertTrue(ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.replyVipMessage(mine, "고마워요", a)).success);
        // Logging back in as hyunwoo makes the app's later calls his again.
        vip("hyunwoo", 4);
        p.findViewById(R.id.tv_profile).performClick();
        // Leaving for the profile tab removes the comment list, so comments reports -1; reopening
        // the review tab reloads it with the answer button.
        ServerRule.await(() -> comments(p) == -1);
        p.findViewById(R.id.tv_review).performClick();
        ServerRule.await(() -> comments(p) == 2 && comment(p, true).findViewById(R.id.btn_open_answer).getVisibility() == View.VISIBLE);
        comment(p, true).findViewById(R.id.btn_open_answer).performClick();
        ServerRule.await(() -> texts(comment(p, true)).contains("고마워요"));

        // The labelled button toggles between his comment alone, one row labelled 전체댓글, and all
        // comments again.
        p.findViewById(R.id.btn_write_review).performClick();
        assertEquals(1, comments(p));
        assertEquals("전체댓글", text(p, R.id.btn_write_review));
        p.findViewById(R.id.btn_write_review).performClick();
        ServerRule.await(() -> comments(p) == 2);
        // Deleting his comment and confirming leaves minjun's one and restores the 댓글달기 label.
        comment(p, true).findViewById(R.id.btn_delete_review).performClick();
        click(R.id.btnOk);
        ServerRule.await(() -> comments(p) == 1 && text(p, R.id.btn_write_review).equals("댓글달기"));
    }

    private static int comments(Activity p) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = p.findViewById(R.id.recycler_view);
        // -1 stands for no list or no adapter, which the waits use to tell the profile tab from an
        // empty comment tab.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The viewer's own comment row (it has no report button), or another's. */
    private static View comment(Activity p, boolean own) {
        RecyclerView list = p.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // A row's report button is hidden on the viewer's own comment, so its visibility decides
        // own or other; null comes back when no row matches.
        for (int i = 0; i < list.getChildCount(); i++)
            if ((list.getChildAt(i).findViewById(R.id.btn_report).getVisibility() == View.GONE) == own) return list.getChildAt(i);
        return null;
    }

    @Test
    public void moreCardsAreBoughtWithPointsOrTheRechargeIsOffered() {
        // sora is DENIED while the grid first loads and ACTIVE again before the extra-card
        // request.
        rule.server.setVipStatus("sora@vip.test", "DENIED");
        openVipTab();
        rule.server.setVipStatus("sora@vip.test", "ACTIVE"); // a woman with a profile badge he has no card of
        main.findViewById(R.id.btn_select_card).performClick();
        Intent selectIntent = shadowOf(main).getNextStartedActivity();
        VipSelectCardManActivity select = Robolectric.buildActivity(VipSelectCardManActivity.class, selectIntent).setup().get();
        // The select screen is ready when the server's count of free extra cards, two, is shown.
        ServerRule.await(() -> text(select, R.id.textFreeCard).equals("무료 추가카드 (2)"));
        select.findViewById(R.id.btn_request_card).performClick();
        // Requesting without a condition only toasts.
        assertEquals("조건을 선택해주세요.", ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.btn_select_01).performClick();
        select.findViewById(R.id.btn_request_card).performClick();
        Intent countIntent = shadowOf(select).getNextStartedActivity();
        // The first condition button sends the type PROFILE to the count screen.
        assertEquals("PROFILE", countIntent.getStringExtra("type"));
        VipNumberOfCardActivity count = Robolectric.buildActivity(VipNumberOfCardActivity.class, countIntent).setup().get();

        // Too few points: the points dialog leads to the recharge screen and nothing is spent.
        count.findViewById(R.id.btn_one).performClick();
        click(R.id.btnOk);
        assertEquals(PointRechargeActivity.class.getName(), shadowOf(count).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rule.server.points("vip-hyunwoo"));

        rule.server.setPoints("vip-hyunwoo", 1000);
        AppGlobals.prefs.setPoint(1000);
        count.findViewById(R.id.btn_one).performClick();
        // With 1000 points one card costs 900, leaving 1000 - 900 = 100 on the server and in
        // prefs.
        assertTrue(click(R.id.btnOk).contains("900포인트로 1장의 추가 카드를 받습니다."));
        ServerRule.await(count::isFinishing);
        assertEquals(100, AppGlobals.prefs.getPoint());
        assertEquals(100, rule.server.points("vip-hyunwoo"));
        // Results are passed on by hand: the count screen's result finishes the select screen, and
        // main, told RESULT_CANCELED, still reloads with one more row.
        shadowOf(select).receiveResult(countIntent, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(selectIntent, Activity.RESULT_CANCELED, null);
        grid(4);

        // A free extra card (no ad here): a tap on its label, while the server says some are left.
        main.findViewById(R.id.btn_select_card).performClick();
        Intent freeIntent = shadowOf(main).getNextStartedActivity();
        VipSelectCardManActivity free = Robolectric.buildActivity(VipSelectCardManActivity.class, freeIntent).setup().get();
        ServerRule.await(() -> text(free, R.id.textFreeCard).equals("무료 추가카드 (2)"));
        // Tapping the free label while cards are left finishes with result code 2222, and the grid
        // gains another row, 4 + 1 = 5.
        free.findViewById(R.id.textFreeCard).performClick();
        ServerRule.await(free::isFinishing);
        assertEquals(2222, shadowOf(free).getResultCode());
        shadowOf(main).receiveResult(freeIntent, 2222, shadowOf(free).getResultIntent());
        grid(5);
    }

    @Test
    public void listMatchingOpensTheMatchFilter() {
        openVipTab();
        // The fourth title image selects list matching and starts the filter screen built below.
        main.findViewById(R.id.fourthImage).performClick();
        assertTrue(shown() instanceof VipListMatchingFragment);
        assertTrue(main.findViewById(R.id.fourthImage).isSelected());
        VipMoreCardActivity more = Robolectric.buildActivity(VipMoreCardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.btn_next).performClick();
        assertEquals("성별을 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // Each pair is a button and the item index chosen in its list dialog; gender is required
        // first, as the toast shows.
        int[][] picks = {{R.id.tv_gender, 1}, {R.id.btn_age, 2}, {R.id.btn_body_shape, 2}, {R.id.tv_location, 1}, {R.id.btn_badge, 1}, {R.id.btn_num_card, 1}};
        for (int[] pick : picks) {
            more.findViewById(pick[0]).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick[1]);
        }
        more.findViewById(R.id.btn_next).performClick();
        String request = click(R.id.btnOk);
        // The confirm dialog sums up the picks, then the card count.
        assertTrue(request, request.contains("여성 / 연하 / 슬림한 / 서울 / 프로필|카드 개수 - 3장"));
    }
}
