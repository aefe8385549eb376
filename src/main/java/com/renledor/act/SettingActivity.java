package com.renledor.act;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityMore6SettingBinding;
import com.renledor.enty.BaseResponse;
import com.renledor.util.AppGlobals;

/**
 * App settings: the in-app chat popup and the message preview (read by the push service and the
 * lock screen) are stored locally; talk refresh is stored on the server first and kept locally only
 * when the server accepts it.
 */
public class SettingActivity extends BaseClickActivity {

	private ActivityMore6SettingBinding binding;

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more6_setting);
		binding.setActivity(this);
	}

	@Override
	public void layout() {
		binding.cbTalkEnable.setChecked(AppGlobals.prefs.isCbTalkEnable());
		binding.cbMemoPopNoti.setChecked(AppGlobals.prefs.isCbMemoPopNoti());
		binding.cbNotiPreview.setChecked(AppGlobals.prefs.isCbNotiPreview());
	}

	@Override
	public void click(int id) {
		switch (id) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.cbMemoPopNoti:
				AppGlobals.prefs.setCbMemoPopNoti(binding.cbMemoPopNoti.isChecked());
				break;
			case R.id.cbNotiPreview:
				AppGlobals.prefs.setCbNotiPreview(binding.cbNotiPreview.isChecked());
				break;
			case R.id.cbTalkEnable:
				boolean enable = binding.cbTalkEnable.isChecked();
				AppGlobals.api.setTalkRefresh(enable, new ApiClient.ResultCallback<BaseResponse>(context) {
					@Override
					public void onResult(boolean isSuccess, BaseResponse response) {
						if (isSuccess) {
							AppGlobals.prefs.setCbTalkEnable(enable);
						} else {
							binding.cbTalkEnable.setChecked(!enable);
							AppGlobals.toaster.showToast(R.string.server_fail);
						}
					}
				});
				break;
		}
	}
}
