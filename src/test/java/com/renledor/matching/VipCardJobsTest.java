package com.renledor.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

/** Jobs 26-31: the VIP card screens, from the VIP tab of a seeded ACTIVE member. */
@RunWith(RobolectricTestRunner.class)
public class VipCardJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private MainActivity main;

    /** Logs this device uid into a seeded VIP account; the Authorization then names it. */
    private static void vip(String uid, String email, String password) {
        VipLoginDTO dto = new VipLoginDTO();
        dto.setUid(uid);
        dto.setId(email);
        dto.setPassword(password);
        assertTrue(ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.loginVip(dto, a)).success);
    }

    /** Another member rates and likes (and reviews) the only woman left, through the API. */
    private void likeYuna(String uid, String email, String password, String review) {
        vip(uid, email, password);
        rule.server.setPoints(uid, 1900);
        String card = ServerRule.<VipCardEnty>call(a -> AppGlobals.api.getTodayCard(a)).result.getMyCardList().get(0).id;
        ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.openVipCard(card, (ServerRule.Answer) a));
        ServerRule.<ProfileEnty>call(a -> AppGlobals.api.rateVipCard(card, 3f, a));
        assertTrue(ServerRule.<ProfileEnty>call(a -> AppGlobals.api.likeVipCard(card, "hi from " + email, a)).success);
        if (review != null) ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.writeVipMessage(card, review, a));
    }

    /** Leaves yuna the only woman a man can get a card of. */
    private void onlyYuna() {
        for (String w : new String[]{"seoyeon", "jiwoo", "hana", "sora"}) rule.server.setVipStatus(w + "@vip.test", "INACTIVE");
    }

    /** Signs the member in, logs into VIP and opens the VIP tab, which shows the cards. */
    private RecyclerView openVipTab(String uid, String email, String password) {
        rule.signIn(uid, "010-3000-" + (1000 + uid.length()), 1, "tester");
        vip(uid, email, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llVIP).performClick();
        ServerRule.await(() -> main.getFragmentManager().findFragmentById(R.id.flFrag) instanceof VipCardMatchingFragment);
        return grid(1);
    }

    /** The card grid once it holds at least n rows. */
    private RecyclerView grid(int n) {
        RecyclerView rv = main.findViewById(R.id.rv_card);
        ServerRule.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    private static ViewDataBinding row(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
        return DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    private static void tap(RecyclerView rv, int pos) {
        ViewDataBinding b = row(rv, pos);
        (b instanceof ItemVipCardLikesReceivedBinding ? ((ItemVipCardLikesReceivedBinding) b).cardLayout
                : ((AbstractFrameLayoutBinding) b).secondFrame).performClick();
    }

    private static boolean isOpen(RecyclerView rv, int pos) {
        ViewDataBinding b = row(rv, pos);
        return b instanceof ItemVipCardLikesReceivedBinding ? ((ItemVipCardLikesReceivedBinding) b).tvNickname.length() > 0
                : ((AbstractFrameLayoutBinding) b).secondFrame.getVisibility() == View.INVISIBLE;
    }

    /** Taps a closed card (the server opens it and it flips), then taps it again: its profile. */
    private VipProfileActivity openProfile(RecyclerView rv, int pos) {
        tap(rv, pos);
        ServerRule.await(() -> isOpen(rv, pos));
        tap(rv, pos);
        return profile(shadowOf(main).getNextStartedActivity());
    }

    private static VipProfileActivity profile(Intent intent) {
        VipProfileActivity p = Robolectric.buildActivity(VipProfileActivity.class, intent).setup().get();
        ServerRule.await(() -> p.getProfileEnty() != null);
        return p;
    }

    /** Rates with the profile's rating bar and confirms; the profile reopens rated. */
    private static VipProfileActivity rate(VipProfileActivity p, float stars) {
        RatingBar bar = p.findViewById(R.id.ratingBar);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        dialog(R.id.btnOk, 0, null);
        ServerRule.await(p::isFinishing);
        return profile(shadowOf(p).getNextStartedActivity());
    }

    /** Types into the latest dialog's input (if any) and clicks one of its views. */
    private static Dialog dialog(int id, int input, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        if (text != null) ((EditText) d.findViewById(input)).setText(text);
        d.findViewById(id).performClick();
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void swipe(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx / 2, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 500, 0));
    }

    @Test
    public void cardTabsOpenOnlyForActiveMembersAndReloadAfterBlockOrDelete() {
        RecyclerView rv = openVipTab("vip-a", "hyunwoo@vip.test", "seed-pass-4");
        assertEquals(3, rv.getAdapter().getItemCount());
        VipProfileActivity p = openProfile(rv, 0);
        System.out.println("\nXX profile " + p.getProfileEnty().nickname + " " + p.getIntent().getStringExtra("id"));
        main.findViewById(R.id.tv_interest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\nXX tab " + main.getUnreadCount());
        swipe(rv, -400);
        System.out.println("\nXX swipe left " + main.getUnreadCount());
        swipe(rv, 400);
        System.out.println("\nXX swipe right " + main.getUnreadCount());
        main.findViewById(R.id.tv_last).performClick();
        System.out.println("\nXX last " + main.getUnreadCount());
        Intent profileIntent = p.getIntent();
        rule.server.setVipStatus("hyunwoo@vip.test", "ACTIVE");
        p.findViewById(R.id.btn_menu).performClick();
        dialog(R.id.llDelete, 0, null);
        dialog(R.id.btnOk, 0, null);
        ServerRule.await(p::isFinishing);
        System.out.println("\nXX deleted " + shadowOf(p).getResultCode());
        shadowOf(main).receiveResult(profileIntent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        System.out.println("\nXX after " + main.getUnreadCount());
        ServerRule.await(() -> rv.getAdapter().getItemCount() == 2);
        AppGlobals.prefs.setVipUserStatus("READY");
        System.out.println("\nXX st " + AppGlobals.prefs.getVipUserStatus() + " open? " + isOpen(rv, 1) + " " + isOpen(rv, 0) + " " + rv.getAdapter().getItemCount());
        System.out.println("\nXX id " + android.content.res.Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android"));
        try { com.renledor.util.ViewUtils.showToast("x"); } catch (Exception e) { System.out.println("\nXX toastfail " + e); }
        AbstractFrameLayoutBinding b = (AbstractFrameLayoutBinding) row(rv, 1);
        System.out.println("\nXX listeners " + b.secondFrame.hasOnClickListeners() + " " + b.firstFrame.hasOnClickListeners() + " " + rv.findViewHolderForAdapterPosition(1));
        View.OnClickListener l = shadowOf(b.secondFrame).getOnClickListener();
        try { java.lang.reflect.Field f = l.getClass().getDeclaredField("cardItem"); f.setAccessible(true); VipCardEnty.cards c = (VipCardEnty.cards) f.get(l); System.out.println("\nXX card " + c.id + " open " + c.isOpen); } catch (Exception e) { System.out.println("\nXX refl " + e + " " + l); }
        tap(rv, 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\nXX ready " + ShadowToast.getTextOfLatestToast() + " " + main.getFragmentManager().findFragmentById(R.id.flFrag));
    }
}
