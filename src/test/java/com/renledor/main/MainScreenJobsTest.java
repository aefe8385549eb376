/*
 * Drives MainActivity under Robolectric against the ServerRule server to check the main screen:
 * which fragment each tab shows, the selected state of tabs and title buttons, the formatted point
 * total, the unread badge fed from the chat database, and the megaphone bar fed by
 * MegaphoneService. Each test signs in first, seeds the chat store or app globals, then builds the
 * activity. The main looper is idled before fragments or views are read, so queued work has run.
 */
package com.renledor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.chat.ChatListFragment;
import com.renledor.chat.MoreFragment;
import com.renledor.chat.TalkFragment;
import com.renledor.chat.TalkListFragment;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.enty.ChatMessage;
import com.renledor.matching.VipFragment;
import com.renledor.services.MegaphoneService;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The main screen's tabs, title buttons, points, unread badge and megaphone bar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Seeds one message whose unread field holds the count, so the badge shows the sum of these
     * values over channels.
     */
    private static void unread(String channel, int count) {
        ChatMessage m = new ChatMessage();
        m.channelId = channel;
        m.otherUid = "seed-m1";
        m.msg = "hi";
        m.unread = count;
        ChatDatabaseHelper.insertMessage(m);
    }

    /**
     * Idling the main looper runs pending fragment transactions; without it the container could
     * still hold the previous fragment.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.flFrag);
    }

    @Test
    public void tabsOpenTheirFragmentsAndTheTitleShowsPointsUnreadAndGridMode() {
        rule.signIn("main-uid-1", "010-8000-0001", 0, "main");
        // With the menu value taken out, the activity opens on the talk tab, as asserted below;
        // the chat test puts "chat" there instead.
        AppGlobals.takeValue("menu");
        AppGlobals.prefs.setPoint(12345);
        unread("c1", 2);
        unread("c2", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof TalkFragment);
        assertTrue(main.findViewById(R.id.llTalk).isSelected());
        // Points are shown with a thousands separator and a P suffix, so 12345 becomes "12,345 P";
        // the badge sums 2 + 1 = 3.
        assertEquals("12,345 P", main.getPointsView().getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.txtMsgCount)).getText().toString());

        // the grid button reaches TalkFragment (also after its tab is tapped again), which sets the
        // title's grid mode back
        main.findViewById(R.id.llTalk).performClick();
        assertTrue(shown(main) instanceof TalkFragment);
        // The third title image is the grid button; selecting it deselects the second one.
        main.findViewById(R.id.thirdImage).performClick();
        assertTrue(main.findViewById(R.id.thirdImage).isSelected());
        assertFalse(main.findViewById(R.id.secondImage).isSelected());

        // Each tab is clicked in turn, ending back on the talk tab, and must show its matching
        // fragment and become selected.
        int[] tabs = {R.id.llAround, R.id.llVIP, R.id.llChat, R.id.llMore, R.id.llTalk};
        Class<?>[] frags = {TalkListFragment.class, VipFragment.class, ChatListFragment.class, MoreFragment.class, TalkFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertTrue(frags[i].getSimpleName(), frags[i].isInstance(shown(main)));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void chatMenuOpensTheChatTabAndTheBadgeFollowsActionUpdate() {
        rule.signIn("main-uid-2", "010-8000-0002", 1, "chat");
        AppGlobals.putValue("menu", "chat");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof ChatListFragment);
        assertTrue(main.findViewById(R.id.llChat).isSelected());
        TextView badge = main.findViewById(R.id.txtMsgCount);
        // With no unread messages stored, the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        unread("c3", 4);
        // After the new unread row, a refresh plus an idle of the main looper is what makes the
        // badge show 4.
        AppGlobals.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());
    }

    @Test
    public void megaphoneFromTheServerReachesTheBar() {
        rule.signIn("main-uid-3", "010-8000-0003", 0, "mega");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started;
        // Started services are drained in order until the MegaphoneService intent is found, and
        // that intent is used to build and create the service.
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!MegaphoneService.class.getName().equals(started.getComponent().getClassName()));
        ServiceController<MegaphoneService> service = Robolectric.buildService(MegaphoneService.class, started).create();
        // Robolectric's ViewAnimator shadow keeps its own shown index, so the switcher's views are read
        TextSwitcher bar = main.findViewById(R.id.megaphoneSwitcher);
        String text = "하늘(여27세) : 좋은 하루 보내세요!";
        // Either child of the switcher may hold the text, so both are checked while waiting for
        // the server's megaphone.
        ServerRule.await(() -> text.contentEquals(((TextView) bar.getChildAt(0)).getText())
                || text.contentEquals(((TextView) bar.getChildAt(1)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.megaphoneLayout).getVisibility());
        service.destroy();
    }
}
