/*
 * Checks that every payment route ends with nothing credited when no payment can be completed:
 * points through the billing client, points through a card page shown in a dialog, and the VIP
 * subscription screen. Each test signs in through ServerRule, sets the server's starting points or
 * pay type, then taps from screen to screen; open() builds each screen from the intent the
 * previous tap started. Each test ends by comparing server points, stored prefs or server
 * subscription records with their starting values, after waiting for the failure toast.
 */
package com.renledor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.PointRechargeActivity;
import com.renledor.databinding.AbstractFrameLayoutBinding;
import com.renledor.matching.VipCardMatchingFragment;
import com.renledor.matching.VipMovePaymentDialog;
import com.renledor.matching.VipNumberOfCardActivity;
import com.renledor.matching.VipPaymentActivity;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying points and the VIP subscription. Robolectric has no Play service, so the
 * real billing client answers "unavailable"; nothing may end paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Supplies the sign-in helper and the server whose points, pay type and records these tests
     * set and read.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private static Intent next() {
        idle();
        // Idles first so starts posted by the last click are recorded; returns null when none are
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Unlike a tap helper, this expects the screen to have been started already and only checks
     * and builds it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        // Polls because the failure toast follows a billing or server answer that may arrive
        // later.
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the six items and taps the first (3,000 P). */
    private static void buyFirst(PointRechargeActivity shop) {
        RecyclerView rv = shop.findViewById(R.id.recyclerView);
        // A RecyclerView binds view holders only during layout; measuring it and laying it out in
        // a 1080x4000 box creates holders for the rows, without which
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals(6, rv.getAdapter().getItemCount());
        TextView price = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtItemPrice);
        // The first row's price text must read exactly "3300".
        assertEquals("3300", price.getText().toString());
        // Clearing toasts before the tap keeps an earlier toast from satisfying the wait that
        // follows.
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void pointsThroughPlayEndUnavailableWithNothingCredited() {
        rule.signIn("pay-uid-1", "010-7100-0001", 0, "payer");
        // Server and prefs both start at 1200, so a credit on either side would show as a change.
        rule.server.setPoints("pay-uid-1", 1200);
        AppGlobals.prefs.setPoint(1200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMore).performClick();
        while (next() != null) ;
        // The deposit image on the More tab starts the point shop.
        main.findViewById(R.id.imgDeposit).performClick();
        PointRechargeActivity shop = open(PointRechargeActivity.class);
        // The shop shows the stored points with a grouping separator and no space: 1200 becomes
        // "1,200P".
        assertEquals("1,200P", ((TextView) shop.findViewById(R.id.txtPoint)).getText().toString());
        buyFirst(shop);
        toast(shop.getString(R.string.point_recharge_not_available));
        assertEquals(1200, rule.server.points("pay-uid-1"));
        assertEquals(1200, AppGlobals.prefs.getPoint());
    }

    @Test
    public void pointsThroughTheCardPageEndUnpaid() throws Exception {
        rule.signIn("pay-uid-2", "010-7100-0002", 1, "carder");
        // The "pg" pay type sends the purchase to the card page instead of the billing client.
        rule.server.setPayType("pg");
        AppGlobals.prefs.setPoint(0);
        VipNumberOfCardActivity cards = Robolectric.buildActivity(VipNumberOfCardActivity.class).setup().get();
        // The card-count screen's button opens a dialog whose OK starts the point shop.
        cards.findViewById(R.id.btn_one).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        PointRechargeActivity shop = open(PointRechargeActivity.class);
        buyFirst(shop);
        // The payment dialog appears only after the tap is handled, so the test waits until it
        // shows.
        ServerRule.await(() -> shop.paymentDialog != null && shop.paymentDialog.isShowing());
        // The card page's WebView is the first child of the dialog's content frame.
        WebView page = (WebView) ((ViewGroup) shop.paymentDialog.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's WebView runs no page: play the page, which answers "unpaid" through the
        // app's bridge, on a thread of its own as a WebView's bridge does.
        PointRechargeActivity.JsBridge bridge = (PointRechargeActivity.JsBridge) shadowOf(page).getJavascriptInterface("android");
        // join() makes the bridge call finish before the test polls for the failure toast.
        Thread pageThread = new Thread(() -> bridge.webview_finish(false, 0));
        pageThread.start();
        pageThread.join();
        toast(shop.getString(R.string.point_recharge_fail));
        // The unpaid answer must close the dialog and leave zero points on both the server and the
        // device.
        assertFalse(shop.paymentDialog.isShowing());
        assertEquals(0, rule.server.points("pay-uid-2"));
        assertEquals(0, AppGlobals.prefs.getPoint());
    }

    @Test
    public void subscriptionOfferedAtAClosedCardEndsUnavailable() {
        rule.signIn("pay-uid-3", "010-7100-0003", 1, "member");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The VIP tab first shows a fragment whose btn_login switches to a login form; the form's
        // first two children are the email and password fields.
        main.findViewById(R.id.llVIP).performClick();
        idle();
        ViewGroup form = (ViewGroup) main.getFragmentManager().findFragmentById(R.id.flFrag).getView();
        form.findViewById(R.id.btn_login).performClick();
        idle();
        form = (ViewGroup) main.getFragmentManager().findFragmentById(R.id.flFrag).getView();
        ((EditText) form.getChildAt(0)).setText("doyoon@vip.test");  // approved (READY), no subscription
        ((EditText) form.getChildAt(1)).setText("seed-pass-6");
        form.findViewById(R.id.btn_login).performClick();
        // The login answer comes from the server, so the test waits until the card-matching
        // fragment replaces the form.
        ServerRule.await(() -> main.getFragmentManager().findFragmentById(R.id.flFrag) instanceof VipCardMatchingFragment);
        RecyclerView rv = main.getFragmentManager().findFragmentById(R.id.flFrag).getView().findViewById(R.id.rv_card);
        // Cards load after the fragment appears, so the list is awaited before it is laid out by
        // hand.
        ServerRule.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // Card rows use data binding; tapping a card's firstFrame offers a subscription to a user
        // without one, and the next line takes that offer dialog.
        DataBindingUtil.<AbstractFrameLayoutBinding>getBinding(rv.findViewHolderForAdapterPosition(0).itemView).firstFrame.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipMovePaymentDialog);
        // Idling lets the dialog bind its buttons before OK is tapped.
        idle();
        offer.findViewById(R.id.btnOk).performClick();

        VipPaymentActivity pay = open(VipPaymentActivity.class);
        String unavailable = "지금은 결제를 할 수 없습니다. 잠시 후 다시 이용해주세요.";
        toast(unavailable);
        // With no subscription, the screen shows zero remaining days and the no-subscription line.
        assertEquals("0 일", ((TextView) pay.findViewById(R.id.tvRemainingDays)).getText().toString());
        assertEquals("구독기간 : 현재 VIP 구독권이 없습니다.", ((TextView) pay.findViewById(R.id.tvSubscriptionPeriod)).getText().toString());
        // Clearing toasts means the wait below can only match a toast raised by the one-month
        // button itself.
        ShadowToast.reset();
        pay.findViewById(R.id.btn_1mo).performClick();
        toast(unavailable);
        // Nothing may reach the server's subscription records, and the stored VIP status stays
        // READY.
        assertTrue(rule.server.records("subscription").isEmpty());
        assertEquals("READY", AppGlobals.prefs.getVipUserStatus());
    }
}
