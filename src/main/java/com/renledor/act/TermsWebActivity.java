/*
 * Shows a terms document in a WebView, picking the title and URL string resources from the launch
 * extra. layout switches on four upper-case keys. Any click finishes the screen.
 */
package com.renledor.act;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityTermsBinding;

public class TermsWebActivity extends BaseClickActivity {

	private ActivityTermsBinding binding;

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
		binding.setActivity(this);
	}

	@Override
	public void layout() {
		// A switch on a String dereferences it, so a missing extra throws here. A key that matches
		// no case leaves the title unchanged and the WebView blank.
		String extra = getStringExtra();

		//@formatter:off
		switch (extra) {
			case "TERMS_SERVICE":
			{
				binding.txtTitle.setText(R.string.terms_service);
				String url = getString(R.string.terms_service_url);
				binding.webView.loadUrl(url);
				break;
			}

			case "TERMS_PRIVATE":
			{
				binding.txtTitle.setText(R.string.terms_privacy);
				String url = getString(R.string.terms_privacy_url);
				binding.webView.loadUrl(url);
				break;
			}

			case "TERMS_PERSONAL":
			{
				binding.txtTitle.setText(R.string.terms_personal);
				String url = getString(R.string.terms_personal_url);
				binding.webView.loadUrl(url);
				break;
			}

			case "TERMS_LOCATION":
			{
				binding.txtTitle.setText(R.string.terms_location);
				String url = getString(R.string.terms_location_url);
				binding.webView.loadUrl(url);
				break;
			}
		}
		//@formatter:on
	}

	@Override
	public void click(int id) {
		// Every click id closes the screen, whichever view was tapped.
		finish();
	}
}
