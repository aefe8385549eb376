/*
 * Shows the terms agreement screen, where the user can open each terms document and must tick all
 * three checkboxes before going on. init binds the layout and reads the launch extra, and click
 * routes every tap by view id. Text documents open in TermsTextActivity with lowercase keys, and
 * web documents open in TermsWebActivity with the upper-case keys it switches on. Acceptance
 * stores a prefs flag and moves to MainActivity.
 */
package com.renledor.act;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityAgreementBinding;
import com.renledor.util.AppGlobals;

public class AgreementActivity extends BaseClickActivity {

	private ActivityAgreementBinding binding;
	private String extra;
	private StringBuilder text = new StringBuilder();

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_warning);
		binding.setActivity(this);
		extra = getStringExtra();
	}

	@Override
	public void layout() {

	}

	@Override
	public void click(int id) {
		switch (id) {
			case R.id.txtService:
				AppGlobals.navigator.startActivityWithExtra(TermsTextActivity.class,
						"service");
				break;
			case R.id.txtPrivacy:
				AppGlobals.navigator.startActivityWithExtra(TermsWebActivity.class,
						"TERMS_PRIVATE");
				break;
			case R.id.txtPersonal:
				AppGlobals.navigator.startActivityWithExtra(TermsWebActivity.class,
						"TERMS_PERSONAL");
				break;
			case R.id.txtLocation:
				AppGlobals.navigator.startActivityWithExtra(TermsTextActivity.class,
						"location");
				break;
			case R.id.btnCancel:
				finish();
				break;
			// All three boxes are checked at tap time, so ticking them in any order works.
			case R.id.btnOk:
				// all three agreements must be checked before continuing
				if (binding.checkFirst.isChecked() && binding.checkSecond.isChecked() && binding.checkThird.isChecked()) {
					// The flag is written before navigating, so it is already saved when
					// MainActivity starts.
					AppGlobals.prefs.setWarningChecked(true);
					AppGlobals.navigator.finishAndStart(pAct, MainActivity.class);
				} else {
					// Otherwise the screen stays open and a toast says that every term must be
					// agreed to.
					AppGlobals.toaster.showToast("모든 약관에 동의해야 합니다.");
				}
				break;

		}
	}


}
