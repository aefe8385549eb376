package com.renledor.act;

import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.WebViewBinding;

/**
 * Shows the page whose URL comes in the "EXTRA" extra, inside the app.
 */
public class WebPageActivity extends BaseClickActivity {

	private WebViewBinding binding;

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more7_warning);
		binding.setData(this);
	}

	@Override
	public void layout() {
		// Links and redirects stay in this WebView instead of opening the browser.
		binding.webView.setWebViewClient(new WebViewClient());
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.loadUrl(getStringExtra());
	}

	@Override
	public void click(int id) {
		// Only the back icon is clickable.
		finish();
	}
}
