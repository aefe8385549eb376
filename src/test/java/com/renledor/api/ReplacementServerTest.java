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

    @Rule
    public ServerRule rule = new ServerRule();

    /** Result of one call: whether it succeeded and what came back. */
    static class Answer<T> extends ApiClient.ResultCallback<T> {
        Boolean success;
        T result;

        @Override
        public void onResult(boolean success, T result) {
            this.success = success;
            this.result = result;
        }

        Answer<T> await() {
            ServerRule.await(() -> success != null);
            return this;
        }
    }

    private SessionInfo signIn(String uid, String phone) {
        AppGlobals.prefs.setAuthUid(uid);
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.requestAuthCode(phone, "hash", a)).success);
        String code = rule.server.lastPhoneCode(phone);
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, code, a)).success);
        Answer<SessionInfo> session = ReplacementServerTest.<SessionInfo>call(a -> AppGlobals.api.authenticate(a));
        assertTrue(session.success);
        AppGlobals.prefs.applyUserProfile(session.result);
        AppGlobals.prefs.setServerToken(session.result.token);
        return session.result;
    }

    private static <T> Answer<T> call(java.util.function.Consumer<Answer<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        return answer.await();
    }

    @Test
    public void phoneCodeSignInAuthenticatesRefreshesAndKeepsTheAuthorization() {
        String phone = "010-1234-5678";
        AppGlobals.prefs.setAuthUid("test-uid-1");
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.requestAuthCode(phone, "hash", a)).success);
        String code = rule.server.lastPhoneCode(phone);
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, wrong, a)).success);
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, code, a)).success);

        Answer<SessionInfo> session = ReplacementServerTest.<SessionInfo>call(a -> AppGlobals.api.authenticate(a));
        assertTrue(session.success);
        assertNotNull(session.result.token);
        assertTrue(AuthDbHelper.queryAuthorization().startsWith("Bearer "));
        AppGlobals.prefs.setServerToken(session.result.token);
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.refreshAuth(a)).success);

        // The location call carries no token: only the saved Authorization header names the user.
        Answer<BaseResponse> located = ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.updateLocation(37.5, 127.0, a));
        assertTrue(located.success);
    }

    @Test
    public void expiredTokenGives600AndTooFewPointsGive402WithoutSpending() {
        SessionInfo session = signIn("test-uid-2", "010-2222-3333");
        assertTrue(ReplacementServerTest.<BaseResponse>call(a -> AppGlobals.api.createUserProfile(0, "tester", 30, "hi", a)).success);
        rule.server.setPoints("test-uid-2", 0);
        Answer<ChannelListResponse> send = ReplacementServerTest.<ChannelListResponse>call(a -> AppGlobals.api.sendNewMessage("seed-m1", 0, "hello", a));
        assertFalse(send.success);
        assertEquals(402, send.result.responseMsgCode);
        assertEquals(0, rule.server.points("test-uid-2"));

        rule.server.expireToken(session.token);
        Answer<TalkList> talks = ReplacementServerTest.<TalkList>call(a -> AppGlobals.api.getTalkMyInfo(a));
        assertFalse(talks.success);
        assertEquals(600, talks.result.responseMsgCode);
    }
}
