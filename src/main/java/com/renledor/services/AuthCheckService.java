/*
 * A started service that re-checks the login session every four minutes while it runs. onCreate
 * schedules a Timer whose task posts checkAuth() to a main-thread Handler, and onDestroy cancels
 * the timer. checkAuth asks the server to refresh authorization and acts on responseMsgCode. Code
 * 406 clears preferences and opens the join screen. Code 200 with a token stores the token. Code
 * 401 opens the login screen. Code 600 triggers a full authenticate(), which either treats the
 * account as blocked or applies the returned profile. onBind returns null, so clients cannot bind
 * to the service.
 */
package com.renledor.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.renledor.R;
import com.renledor.act.JoinActivity;
import com.renledor.act.LoginActivity;
import com.renledor.api.ApiClient;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.SessionInfo;
import com.renledor.util.AppGlobals;

import java.util.Timer;
import java.util.TimerTask;

public class AuthCheckService extends Service {
    /**
     * Created in the constructor and scheduled once in onCreate; a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer timer;
    /**
     * Created in onCreate, which runs on the main thread, so posted checks run on the main looper.
     */
    private Handler handler;

    public AuthCheckService() {
        timer = new Timer();
    }


    /**
     * Issues one refresh request, and all decisions happen in its callback. result tells whether
     * the call succeeded, and data carries responseMsgCode and, for code 200, the new token in
     * desc.
     */
    private void checkAuth() {
        AppGlobals.api.refreshAuth(new ApiClient.ResultCallback<BaseResponse>() {
            @Override
            public void onResult(boolean result, BaseResponse data) {
                if (result) {
                    // Code 406 is checked first and returns early, so a 406 reply never saves a
                    // token or triggers re-authentication.
                    if (data != null && data.responseMsgCode == 406) {

                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                        AppGlobals.prefs.clearAll();
                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                        return;
                    }

                    String jwt = data.desc;
                    // The stored token changes only when desc is non-null and the code is exactly
                    // 200.
                    if (jwt != null && data.responseMsgCode == 200) {
                        AppGlobals.prefs.setServerToken(jwt);
                    }

                    // After a successful refresh, codes other than 406, 401 and 600 do nothing
                    // further.
                    if (data.responseMsgCode == 401) {
                        AppGlobals.toaster.showToast(R.string.reauth);

                        //재인증이 필요하다면
                        AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
                    } else if (data.responseMsgCode == 600) {
                        // Code 600 calls authenticate() for a full session. Inside that callback,
                        // data refers to the SessionInfo result, not the refresh response.
                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                            @Override
                            public void onResult(boolean result, SessionInfo data) {
                                if (result == true) {
                                    // A blocked profile is handled like 406: preferences are
                                    // cleared and the join screen starts. Otherwise the profile is
                                    // applied, and any returned token replaces the stored one.
                                    if (data.userProfile.isBlock) {

                                        AppGlobals.toaster.showToast(R.string.penalty_basic);

                                        //차단계정이면
                                        // 세션을 초기화 하고
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                                    } else {
                                        AppGlobals.prefs.applyUserProfile(data);

                                        if (data.token != null) {
                                            AppGlobals.prefs.setServerToken(data.token);
                                        }
                                    }

                                } else {
                                    // A failed authenticate() acts only on 406. Other failures
                                    // leave the session as it is until the next tick.
                                    if (data != null && data.responseMsgCode == 406) {

                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                                    }
                                }
                            }
                        });
                    }
                } else {
                    // A failed refresh is checked for the same codes, with a null check on data
                    // before each comparison.
                    if (data != null && data.responseMsgCode == 406) {

                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                        AppGlobals.prefs.clearAll();
                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                        return;
                    } else if (data != null && data.responseMsgCode == 401) {

                        AppGlobals.toaster.showToast(R.string.reauth);

                        //재인증이 필요하다면
                        AppGlobals.navigator.startActivityNewTask(LoginActivity.class);

                        return;
                    } else if (data != null && data.responseMsgCode == 600) {
                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                            @Override
                            public void onResult(boolean result, SessionInfo data) {
                                if (result == true) {
                                    if (data.userProfile.isBlock) {

                                        AppGlobals.toaster.showToast(R.string.penalty_basic);

                                        //차단계정이면
                                        // 세션을 초기화 하고
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                                    } else {
                                        AppGlobals.prefs.applyUserProfile(data);
                                        if (data.token != null) {
                                            AppGlobals.prefs.setServerToken(data.token);
                                        }
                                    }

                                } else {
                                    if (data != null && data.responseMsgCode == 406) {

                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

                                    }
                                }
                            }
                        });
                    } else {

                        // Any other failure, including a null response, sends the user to the
                        // login screen. On the success path, unknown codes do nothing.
                        AppGlobals.toaster.showToast(R.string.reauth);

                        //재인증이 필요하다면
                        AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
                    }


                }
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        // Initial delay 0 runs the first check immediately. The period is 1000 * 60 * 4 = 240,000
        // ms, which is four minutes.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Posting to the handler runs checkAuth, with its toasts and activity starts, on
                // the main thread instead of the Timer thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkAuth();
                    }
                });
            }
        }, 0, 1000 * 60 * 4); // 1000 = 1 초 / 4분마다 한번씩 요청한다
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
