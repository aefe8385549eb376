/*
 * Applies the result of re-authentication after a code 600 reply. A blocked profile, or a failed
 * call with code 406, clears all prefs and restarts at JoinActivity in a new task; otherwise the
 * profile is saved.
 */
package com.renledor.act;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.enty.SessionInfo;
import com.renledor.util.AppGlobals;

class ProfileResultCallback extends ApiClient.ResultCallback<SessionInfo> {

    final ImageSendCallback imageSendCallback;

    ProfileResultCallback(ImageSendCallback imageSendCallback) {
        this.imageSendCallback = imageSendCallback;
    }

    @Override
    public void onResult(boolean result, SessionInfo obj) {
        if (result) {
            if (obj.userProfile.isBlock) {
                AppGlobals.toaster.showToast(R.string.penalty_basic);
                AppGlobals.prefs.clearAll();
                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
            } else {
                // update session
                AppGlobals.prefs.applyUserProfile(obj);

                // A null token leaves the stored server token unchanged.
                if (obj.token != null) {
                    AppGlobals.prefs.setServerToken(obj.token);
                }

            }
        } else if (obj != null && obj.responseMsgCode == 406) {
            AppGlobals.toaster.showToast(R.string.penalty_basic);
            AppGlobals.prefs.clearAll();
            AppGlobals.navigator.startActivityNewTask(JoinActivity.class);

        }
    }
}
