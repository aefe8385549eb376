/*
 * Shows a manual read from a bundled asset file, routes terms buttons to the text or web terms
 * screens, and handles account deactivation. layout reads the asset into the shared text buffer
 * and only then puts that buffer into the content view. Deactivation goes through a confirmation
 * dialog and a server delete, and on success it clears local chat data, prefs and the stored auth
 * record.
 */
package com.renledor.act;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityMoreInfoNewBinding;
import com.renledor.dialog.DeactivationDialog;
import com.renledor.db.AuthDbHelper;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.enty.BaseResponse;
import com.renledor.util.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MoreInfoNewActivity extends BaseClickActivity {

	private ActivityMoreInfoNewBinding binding;
	/**
	 * Holds the text that readAssetsFile builds up. It is never cleared, so every read adds to
	 * what is already there.
	 */
	private StringBuilder text = new StringBuilder();

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more8_info_new);
		binding.setActivity(this);
	}

	@Override
	public void layout() {
		// Must run before the setText below, because the view shows whatever the buffer holds at
		// that moment.
		readAssetsFile("manual.txt");
		binding.txtContent.setText(text);

	}

	/**
	 * Appends each line and a newline, so a file with the two lines "a" and "b" gives "a\nb\n". If
	 * an IOException occurs, the lines read so far stay in the buffer. The reader is closed in
	 * finally even after a failure, and a failure while closing is ignored.
	 */
	private void readAssetsFile(String fileName) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
			String line;
			while ((line = reader.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	public void click(int id) {
		if (R.id.btnBack == id) {
			finish();
		} else if (R.id.btnRetire == id) {
			DeactivationDialog.create(context)
					.setOkListener(() ->
							AppGlobals.api.deleteUserProfile(new ApiClient.ResultCallback<BaseResponse>() {
								@Override
								public void onResult(boolean success, BaseResponse response) {
									if (success) {
										AppGlobals.toaster.showToast(R.string.deactivate_success);
										ChatDatabaseHelper.deleteAll();
										AppGlobals.prefs.clearAll();
										AppGlobals.navigator.startActivityNewTask(MainActivity.class);
										// The auth record is deleted after startActivityNewTask is
										// called, so it is removed in this same callback once the
										// navigation call returns.
										AuthDbHelper.deleteAuth();
									} else {
										AppGlobals.toaster.showToast(R.string.deactivate_fail);
									}
								}
							}))
					.show();
		} else {
			// Service and location use the bundled text screen with lowercase keys, and privacy
			// and personal use the web screen with the keys it switches on.
			switch (id) {
				case R.id.btnTermsService:
					AppGlobals.navigator.startActivityWithExtra(TermsTextActivity.class,
							"service");
					break;
				case R.id.btnTermsPrivacy:
					AppGlobals.navigator.startActivityWithExtra(TermsWebActivity.class,
							"TERMS_PRIVATE");
					break;
				case R.id.btnTermsPersonal:
					AppGlobals.navigator.startActivityWithExtra(TermsWebActivity.class,
							"TERMS_PERSONAL");
					break;
				case R.id.btnTermsLocation:
					AppGlobals.navigator.startActivityWithExtra(TermsTextActivity.class,
							"location");
					break;
			}
		}
	}
}
