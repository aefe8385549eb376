package com.renledor.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.databinding.ItemVipReviewBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 32-44: the VIP member's "my room" and the screens it opens, for a seeded ACTIVE member. */
@RunWith(RobolectricTestRunner.class)
public class VipMyRoomJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private MainActivity main;

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.flFrag);
    }

    /** Logs this uid into a seeded VIP account through the app's client; the Authorization then names it. */
    private static void vip(String uid, String email, String password) {
        VipLoginDTO dto = new VipLoginDTO();
        dto.setUid(uid);
        dto.setId(email);
        dto.setPassword(password);
        assertTrue(ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.loginVip(dto, a)).success);
    }

    /** Signs the device in, logs it into the VIP account, opens the VIP tab (the cards), then my room. */
    private void openMyRoom(String uid, String email, String password) {
        rule.signIn(uid, "010-6000-" + uid.substring(uid.length() - 4), 1, "tester");
        vip(uid, email, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llVIP).performClick();
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
        main.findViewById(R.id.fifthImage).performClick();
        ServerRule.await(() -> shown() instanceof VipMyRoomFragment && text(shown().getView(), R.id.tv_nickname).length() > 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps a view of my room and builds the screen it starts. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        shown().getView().findViewById(row).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into the latest dialog's input (if any) and clicks one of its views. */
    private static void dialog(int id, int input, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) d.findViewById(input)).setText(text);
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String expected) {
        ServerRule.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myRoomShowsTheProfileAndOpensTheInfoScreens() {
        openMyRoom("vip-room-0001", "yuna@vip.test", "seed-pass-1");
        View room = shown().getView();
        assertEquals("유나", text(room, R.id.tv_nickname));
        assertEquals("내 평균 별점 : 0.0", text(room, R.id.tv_score));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_badge1).getVisibility());
        Activity[] info = {open(R.id.rl_myroom_attendance, VipAttendanceActivity.class),
                open(R.id.btn_get_mission, VipGetMissionActivity.class), open(R.id.btn_current_mission, VipCurrentMissionActivity.class)};
        for (Activity a : info) {
            a.findViewById(R.id.btnBack).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void myRoomSendsAMemberNotAllowedBackToTheVipStart() {
        openMyRoom("vip-room-0002", "seoyeon@vip.test", "seed-pass-2");
        rule.server.setVipStatus("seoyeon@vip.test", "DENIED");
        main.findViewById(R.id.fifthImage).performClick();
        toast("잘못된 접근입니다.");
        assertTrue(shown() instanceof VipFragment);
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void myProfileShowsBadgesAndAnswersTheCommentsOnIt() {
        for (String w : new String[]{"seoyeon", "jiwoo", "hana", "sora"}) rule.server.setVipStatus(w + "@vip.test", "INACTIVE");
        vip("vip-room-man1", "minjun@vip.test", "seed-pass-5");
        String card = ServerRule.<VipCardEnty>call(a -> AppGlobals.api.getTodayCard(a)).result.getMyCardList().get(0).id;
        ServerRule.<CardEnty>call(a -> AppGlobals.api.openVipCard(card, a));
        ServerRule.<ProfileEnty>call(a -> AppGlobals.api.rateVipCard(card, 4f, a));
        assertTrue(ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.writeVipMessage(card, "nice profile", a)).success);

        openMyRoom("vip-room-0003", "yuna@vip.test", "seed-pass-1");
        VipMyProfileActivity profile = open(R.id.ll_my_profile, VipMyProfileActivity.class);
        assertEquals("유나님의 프로필", text(profile, R.id.tvTitle));
        profile.findViewById(R.id.iv_badge2).performClick();
        assertEquals("직업 뱃지", text(profile, R.id.tv_badge_title));

        profile.findViewById(R.id.tv_review).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = profile.findViewById(R.id.recycler_view);
        ServerRule.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        ItemVipReviewBinding item = DataBindingUtil.getBinding(row(rv, 0).itemView);
        assertEquals("nice profile", item.tvMessage.getText().toString());
        item.btnAction.performClick();
        ServerRule.await(() -> "답장하기".equals(((ItemVipReviewBinding) DataBindingUtil.getBinding(row(rv, 0).itemView)).btnAction.getText().toString()));
        ((ItemVipReviewBinding) DataBindingUtil.getBinding(row(rv, 0).itemView)).btnAction.performClick();
        dialog(R.id.btnOk, R.id.reviewInput, "thank you");
        toast("댓글을 남기셨습니다.");
        ServerRule.await(() -> "1".equals(text(profile, R.id.tv_reply_count)));
        ItemVipReviewBinding replied = DataBindingUtil.getBinding(row(rv, 0).itemView);
        assertEquals("thank you", replied.tvAnswerMessage.getText().toString());
        replied.btnDeleteAnswer.performClick();
        dialog(R.id.btnOk, 0, null);
        toast("답글을 삭제했습니다.");
        replied.btnReport.performClick();
        dialog(R.id.btnOk, R.id.reportInput, "rude");
        toast("댓글을 신고했습니다.");
        assertEquals("MESSAGE", rule.server.records("vipReport").get(0).get("target"));
        ServerRule.await(() -> "0".equals(text(profile, R.id.tv_reply_count)));
        ((ItemVipReviewBinding) DataBindingUtil.getBinding(row(rv, 0).itemView)).btnDeleteReview.performClick();
        dialog(R.id.btnOk, 0, null);
        toast("댓글을 삭제했습니다.");
        ServerRule.await(() -> rv.getAdapter().getItemCount() == 0);
    }
}
