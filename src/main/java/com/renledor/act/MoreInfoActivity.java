/*
 * Shows the app manual text with three tabs, links out to terms web pages, and offers account
 * deactivation. layout fills the content with the manual string. click handles back and
 * deactivation first, and sends every other id through a tab-reset step before choosing a terms
 * URL or the manual tab.
 */
package com.renledor.act;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityMoreInfoBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.dialog.DeactivationDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.util.AppGlobals;

public class MoreInfoActivity extends BaseClickActivity {

	private ActivityMoreInfoBinding binding;

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more8_info);
		binding.setActivity(this);
	}

	@Override
	public void layout() {
		binding.txtContent.setText(R.string.user_manual);
	}

	@Override
	public void click(int id) {
		if (R.id.btnBack == id) {
			finish();
		} else if (R.id.btnRetire == id) {
			// Nothing is deleted until the dialog's OK fires, and then only the server call runs;
			// the local cleanup waits for its callback.
			DeactivationDialog.create(context)
					.setOkListener(() ->
							AppGlobals.api.deleteUserProfile(new ApiClient.ResultCallback<BaseResponse>() {
								@Override
								public void onResult(boolean success, BaseResponse response) {
									// On success, local chat rows and all prefs are cleared before
									// MainActivity is started as a new task. On failure no local
									// data is touched.
									if (success) {
										AppGlobals.toaster.showToast(R.string.deactivate_success);
										ChatDatabaseHelper.deleteAll();
										AppGlobals.prefs.clearAll();
										AppGlobals.navigator.startActivityNewTask(MainActivity.class);
									} else {
										AppGlobals.toaster.showToast(R.string.deactivate_fail);
									}
								}
							}))
					.show();
		} else {
			// Every other click first greys all three tabs. A terms button leaves them grey while
			// the web page opens, and an id with no matching case just leaves every tab grey.
			setBG(Color.parseColor("#eeeeee"), binding.tabAppDesc, binding.tabSecond, binding.tabThird);
			switch (id) {
				case R.id.btnTermsLocation:
					AppGlobals.navigator.startActivityWithExtra(WebPageActivity.class,
							getString(R.string.terms_location_url));
					break;

				case R.id.btnTermsPrivacy:
					AppGlobals.navigator.startActivityWithExtra(WebPageActivity.class,
							getString(R.string.terms_privacy_url));
					break;

				case R.id.btnTermsService:
					AppGlobals.navigator.startActivityWithExtra(WebPageActivity.class,
							getString(R.string.terms_service_url));
					break;

				case R.id.btnAppDesc:
					binding.txtContent.setText(R.string.user_manual);
					// Only the app-description tab is turned back to white after the reset above,
					// which marks it as the selected one.
					setBG(Color.parseColor("#ffffff"), binding.tabAppDesc);
					break;
			}
		}
	}
}
