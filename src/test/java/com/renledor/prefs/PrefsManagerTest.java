/*
 * Tests PrefsManager.AppPrefs straight against Robolectric's shared preferences: the dismissed and
 * friend sets, storing a server session, and clearAll. Before each test the static cached instance
 * is set to null by reflection, so getInstance builds a new one over the current test's
 * Application. onDisk reads the preferences XML file itself, so passing checks show the values
 * were written to the file, not only held in memory.
 */
package com.renledor.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renledor.enty.SessionInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

    /**
     * A fresh instance per test, set by freshPrefs.
     */
    private PrefsManager.AppPrefs prefs;

    @Before
    public void freshPrefs() throws Exception {
        // PrefsManager keeps the AppPrefs of the previous test's Application
        Field cached = PrefsManager.class.getDeclaredField("appPrefs");
        cached.setAccessible(true);
        // The static field is set with a null receiver; the next getInstance then creates a new
        // AppPrefs.
        cached.set(null, null);
        prefs = PrefsManager.getInstance();
    }

    /** What a restarted app would read: the committed file. */
    private static String onDisk() throws Exception {
        // The preferences are read as raw XML from shared_prefs/ATok.xml in the app's data
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/ATok.xml");
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void blockAndFriendListsGrowShrinkAndReachTheFile() throws Exception {
        assertTrue(prefs.getDismissList().isEmpty());
        prefs.addDismissed("a");
        prefs.addDismissed("b");
        // Adding "a" twice leaves one entry, as the set comparison below requires.
        prefs.addDismissed("a");
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), prefs.getDismissList());
        prefs.removeDismissed("a");
        // Removing an id that was never added must neither throw nor disturb the rest.
        prefs.removeDismissed("never-added");
        assertFalse(prefs.isInDismissList("a"));
        assertTrue(prefs.isInDismissList("b"));

        prefs.addFriend("f1");
        prefs.addFriend("f2");
        assertTrue(prefs.isInFriendList("f2"));
        // The lists are separate: the dismissed "b" is not a friend.
        assertFalse(prefs.isInFriendList("b"));

        String file = onDisk();
        // The file text is the failure message; each set member is stored as a <string> element.
        assertTrue(file, file.contains("<string>b</string>") && file.contains("<string>f2</string>"));
        // The removed "a" must be gone from the file as well as from memory.
        assertFalse(file, file.contains("<string>a</string>"));
    }

    @Test
    public void sessionIsStoredOnLoginAndClearedOnLogout() {
        // The server sends dismissList as objects with a uid, "x" twice; only the uids are stored,
        // as a set.
        SessionInfo session = new Gson().fromJson("{\"token\":\"t\",\"userProfile\":{\"uid\":\"u1\",\"nickname\":\"nick\","
                + "\"gender\":1,\"age\":25,\"title\":\"hello\",\"point\":30,\"isReview\":false,\"isExistImage\":true,"
                + "\"isFirstTalk\":true,\"greeting\":\"hi\",\"status\":\"WAIT\","
                + "\"dismissList\":[{\"uid\":\"x\"},{\"uid\":\"y\"},{\"uid\":\"x\"}]}}", SessionInfo.class);
        // "stale" is absent afterwards, so applying a session replaces the dismissed set instead
        // of merging into it.
        prefs.addDismissed("stale");
        prefs.applyUserProfile(session);

        assertEquals("u1", prefs.getAuthUid());
        assertEquals("nick", prefs.getNickname());
        assertEquals(1, prefs.getGender());
        assertEquals(25, prefs.getAge());
        assertEquals("hello", prefs.getTitle());
        assertEquals(30, prefs.getPoint());
        assertFalse(prefs.isReview());
        assertTrue(prefs.isExistImage());
        assertTrue(prefs.isFirstTalk());
        assertEquals("hi", prefs.getGreeting());
        assertEquals("WAIT", prefs.getGreetingStatus());
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), prefs.getDismissList());

        prefs.setServerToken("token");
        prefs.addFriend("f");
        prefs.setTempMessage("draft");
        prefs.setCbMemoNoti(false);
        prefs.setCbTalkEnable(false);
        prefs.setFirstLogin(false);
        prefs.setCdnUrl("https://cdn/");
        prefs.setFireBaseToken("fcm");
        // clearAll resets session data to defaults, and some defaults are true: review, first
        // login, memo alerts and talk.
        prefs.clearAll();

        assertEquals("", prefs.getAuthUid());
        assertEquals("", prefs.getNickname());
        assertEquals(0, prefs.getPoint());
        assertEquals("", prefs.getServerToken());
        assertTrue(prefs.getDismissList().isEmpty());
        assertTrue(prefs.getFriendList().isEmpty());
        assertEquals("", prefs.getTempMessage());
        assertFalse(prefs.isExistImage());
        assertFalse(prefs.isFirstTalk());
        assertTrue(prefs.isReview());
        assertTrue(prefs.isFirstLogin());
        assertTrue(prefs.isCbMemoNoti());
        assertTrue(prefs.isCbTalkEnable());
        // kept for the next login
        assertEquals("https://cdn/", prefs.getCdnUrl());
        assertEquals("fcm", prefs.getFireBaseToken());
    }
}
