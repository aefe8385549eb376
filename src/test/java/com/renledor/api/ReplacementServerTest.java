/*
 * Drives the app's api client against the test server that ServerRule starts, checking sign-in and
 * the server's error codes end to end. Each request goes through ServerRule.call, which idles the
 * main looper until the callback sets success, so every assertion reads a finished answer and the
 * steps run in order.
 */
package com.renledor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renledor.ServerRule;
import com.renledor.db.AuthDbHelper;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.SessionInfo;
import com.renledor.enty.TalkList;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own VipApiClient against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {

    /**
     * The rule resets the prefs singleton and starts a fresh server before each test, so neither
     * users nor points carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void phoneCodeSignInAuthenticatesRefreshesAndKeepsTheAuthorization() {
        String phone = "010-1234-5678";
        AppGlobals.prefs.setAuthUid("test-uid-1");
        assertTrue(ServerRule.<BaseResponse>call(a -> AppGlobals.api.requestAuthCode(phone, "hash", a)).success);
        String code = rule.server.lastPhoneCode(phone);
        assertNotNull(code);
        // Guarantees a code different from the issued one: if the server sent 000000 the wrong
        // guess is 111111, otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(ServerRule.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, wrong, a)).success);
        assertTrue(ServerRule.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, code, a)).success);

        ServerRule.Answer<SessionInfo> session = ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a));
        assertTrue(session.success);
        assertNotNull(session.result.token);
        // authenticate must leave a Bearer Authorization header stored locally; the later location
        // call depends on it.
        assertTrue(AuthDbHelper.queryAuthorization().startsWith("Bearer "));
        AppGlobals.prefs.setServerToken(session.result.token);
        assertTrue(ServerRule.<BaseResponse>call(a -> AppGlobals.api.refreshAuth(a)).success);

        // The location call carries no token: only the saved Authorization header names the user.
        ServerRule.Answer<BaseResponse> located = ServerRule.<BaseResponse>call(a -> AppGlobals.api.updateLocation(37.5, 127.0, a));
        assertTrue(located.success);
    }

    @Test
    public void expiredTokenGives600AndTooFewPointsGive402WithoutSpending() {
        SessionInfo session = rule.signIn("test-uid-2", "010-2222-3333", 0, "tester");
        // With zero points the send must fail with 402 and the balance must still read 0, so
        // nothing is charged on refusal.
        rule.server.setPoints("test-uid-2", 0);
        ServerRule.Answer<ChannelListResponse> send = ServerRule.<ChannelListResponse>call(a -> AppGlobals.api.sendNewMessage("seed-m1", 0, "hello", a));
        assertFalse(send.success);
        assertEquals(402, send.result.responseMsgCode);
        assertEquals(0, rule.server.points("test-uid-2"));

        // Once the server treats this token as expired, the next call must fail with 600 in
        // responseMsgCode.
        rule.server.expireToken(session.token);
        ServerRule.Answer<TalkList> talks = ServerRule.<TalkList>call(a -> AppGlobals.api.getTalkMyInfo(a));
        assertFalse(talks.success);
        assertEquals(600, talks.result.responseMsgCode);
    }
}
