package com.renledor.act;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityIntroBinding;
import com.renledor.dialog.ServerDialog;
import com.renledor.dialog.VersionDialog;
import com.renledor.enty.ImageConfig;
import com.renledor.enty.SessionInfo;
import com.renledor.enty.VersionInfo;
import com.renledor.util.AppGlobals;
import com.renledor.util.LocationUtil;

import java.util.UUID;

/**
 * Entry screen and re-login target. Checks the app version and the server state, stores the image
 * config, then authenticates the stored uid. A session with a profile opens MainActivity (the terms
 * first, until they are agreed, and the phone code first, while the phone is unverified); a
 * penalised account goes to JoinActivity; 401, any other failure or a uid without a profile goes to
 * phone verification, which leads on to JoinActivity. The
 * AppGlobals values "menu" and "channelId" are left for MainActivity to take.
 */
public class LoginActivity extends BaseClickActivity {

	private ActivityIntroBinding binding;

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
	}

	@Override
	public void layout() {
		// The location is asked for first, before sign-up sends it; the start goes on whatever the
		// answer.
		if (LocationUtil.hasPermission())
			checkVersion();
		else
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Refused, the location stays unknown (LocationUtil answers with the stored one).
		checkVersion();
	}

	private void checkVersion() {
		VersionInfo version = new VersionInfo();
		version.osType = "android";
		version.appName = "newchat";
		version.currentVersion = "1.0.5";
		AppGlobals.api.checkVersion(version, new ApiClient.ResultCallback<VersionInfo>() {
			@Override
			public void onResult(boolean isSuccess, VersionInfo info) {
				// The server down or unreachable: a notice, then the app closes.
				if (!isSuccess || info.versionDTO == null || !info.versionDTO.serverStatus) {
					ServerDialog.create(context).setOkListener(() -> finish()).show();
				} else if (info.versionDTO.needUpdate) {
					// The update is required: every exit of the dialog opens the store and closes.
					VersionDialog.create(context).setOkListener(() -> {
						if (AppGlobals.isNotEmpty(info.versionDTO.updateUrl))
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.versionDTO.updateUrl)));
						else
							AppGlobals.navigator.openAppInStore();
						finish();
					}).show();
				} else {
					loadConfig();
				}
			}
		});
	}

	/**
	 * The image URLs, the notice and the review flag come from the config. A failure keeps the
	 * stored values.
	 */
	private void loadConfig() {
		AppGlobals.api.getConfig(new ApiClient.ResultCallback<ImageConfig>() {
			@Override
			public void onResult(boolean isSuccess, ImageConfig config) {
				if (isSuccess) {
					AppGlobals.prefs.setCdnUrl(config.cdn_Url);
					AppGlobals.prefs.setProfileImagePath(config.profileImagePath);
					AppGlobals.prefs.setTalkImagePath(config.talkImagePath);
					AppGlobals.prefs.setMessageImagePath(config.messageImagePath);
					AppGlobals.prefs.setThumbnailImagePath(config.thumbnailImagePath);
					AppGlobals.prefs.setNoticeMsg(config.noticeMsg);
					AppGlobals.prefs.setShowReviewAndroid(config.showReviewAndroid);
					AppGlobals.prefs.setShowReviewAndroidMessage(config.showReviewAndroidMessage);
				}
				login();
			}
		});
	}

	private void login() {
		// The uid is the user's identity on the server. A first run, or a cleared session, makes a
		// new one.
		if (AppGlobals.isEmpty(AppGlobals.prefs.getAuthUid()))
			AppGlobals.prefs.setAuthUid(UUID.randomUUID().toString());

		AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
			@Override
			public void onResult(boolean isSuccess, SessionInfo session) {
				if ((isSuccess && session.userProfile.isBlock) || (!isSuccess && session != null && session.responseMsgCode == 406)) {
					AppGlobals.toaster.showToast(R.string.penalty_basic);
					AppGlobals.prefs.clearAll();
					AppGlobals.navigator.finishAndStart(pAct, JoinActivity.class);
				} else if (isSuccess) {
					AppGlobals.prefs.applyUserProfile(session);
					if (session.token != null)
						AppGlobals.prefs.setServerToken(session.token);
					if (AppGlobals.isEmpty(session.userProfile.nickname))
						AppGlobals.navigator.finishAndStart(pAct, MainAuthActivity.class);
					else if (!AppGlobals.prefs.isWarningChecked())
						AppGlobals.navigator.finishAndStart(pAct, AgreementActivity.class);
					else if (AppGlobals.isEmpty(session.userProfile.authPhone)) {
						// A profile without a verified phone: the code, then straight to the main screen.
						startActivity(new Intent(pAct, MainAuthActivity.class).putExtra("EXTRA_BOOL", true));
						finish();
					} else
						AppGlobals.navigator.finishAndStart(pAct, MainActivity.class);
				} else {
					AppGlobals.navigator.finishAndStart(pAct, MainAuthActivity.class);
				}
			}
		});
	}

	@Override
	public void click(int id) {
	}
}
