/*
 * Hosts an identity-check web page from the app's server in a WebView and hands the page's result
 * back to the caller as a "result" string extra with RESULT_OK. init sets up the view, registers a
 * JavaScript bridge named HtmlViewer and a custom WebViewClient, then loads the page. Two paths
 * can close the screen with a result. One is the bridge's showHTML, when the page passes HTML
 * containing REQ_SEQ while mPageUrl is on the server. The other is onPageFinished, which calls the
 * page's getResult() once a server URL containing verify/main has loaded. The client also records
 * each page URL in mPageUrl and hands intent and store links to other apps.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipSignupAuthWebviewBinding;

import java.net.URISyntaxException;

public class VipSignupAuthWebviewActivity extends BaseClickActivity {

    private ActivityVipSignupAuthWebviewBinding bind;
    private WebView mWebView;
    /** URL of the page currently loading or shown in the WebView, set on the UI thread. */
    private volatile String mPageUrl;
    /** The identity-check page is served by the app's server. */
    private final static String URL_INFO = ApiClient.serverUrl + "verify";

    @Override
    public void click(int i) {
        // Back only closes the screen, so the caller gets no result extra from this path.
        if (i == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void layout() {
        
    }

    @Override
    public void init() {
        // Inflates the layout and routes its clicks to click(int) through the binding's click
        // listener.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_signup_auth_webview);
        bind.setClickListener(this);

        // SMS 리트리버 시작 결과는 사용하지 않음
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });

        mWebView = bind.webView;

        // JavaScript must be on for both the HtmlViewer bridge and the evaluateJavascript call in
        // onPageFinished to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);//로컬스토리지 사용여부
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // With LOAD_NO_CACHE every load goes to the network, so the check page is never served
        // stale.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//화면 확대 축소 기능 사용 여부
        mWebView.getSettings().setSupportZoom(true);//줌 사용 여부
        mWebView.getSettings().setSupportMultipleWindows(true);//팝업 띄우기 사용여부

        mWebView.getSettings().setLoadWithOverviewMode(true);

        // Together with overview mode, a wide viewport makes the page fit the screen width when it
        // first appears.
        mWebView.getSettings().setUseWideViewPort(true);

        // JavaScript Interface 적용
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");

        // 외부 브라우저로 오픈 방지
        mWebView.setWebViewClient(new DemoWebViewClient());

        // 해당 URL로 접속
        mPageUrl = URL_INFO;
        // mPageUrl is set before loading so that showHTML's server check already passes if the
        // bridge is called before onPageStarted runs.
        mWebView.loadUrl(URL_INFO);

    }

    // javascript에서 임의의 맞춤 함수를 호출하기 위해서는 클래스를 따로 만들어야 한다.
    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void showHTML(String html) {

            // Bridge calls arrive on a background thread owned by the WebView, so the volatile
            // field is read once into a local and the check and any later use see the same URL.
            String pageUrl = mPageUrl;
            // HTML reported while the WebView is on a page outside ApiClient.serverUrl is ignored.
            if (pageUrl == null || !pageUrl.startsWith(ApiClient.serverUrl)) {
                return;
            }

            if (html.contains("REQ_SEQ")) {

                // Keeps the text from the first "{" through the last "}", inclusive. For example,
                // <pre>{"REQ_SEQ":"7"}</pre> becomes {"REQ_SEQ":"7"}.
                html = html.substring(html.indexOf("{"), (html.lastIndexOf("}") + 1));

                Intent intent = new Intent();
                intent.putExtra("result", html);

                // The caller reads the trimmed text from the "result" extra.
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

        }

    }

    public class DemoWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recording the URL at load start lets showHTML judge against the page now loading and
            // not the previous one.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("=======", "onPageFinished : " + url);
            // Only a finished page of the app's server whose URL contains "verify/main" triggers
            // reading the result. Other pages are only logged.
            if (url.startsWith(ApiClient.serverUrl) && url.contains("verify/main")) {
                // Posting queues the script call on the UI thread to run after this callback
                // returns.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // evaluateJavascript exists from API 19 (KitKat) up; on older devices
                        // nothing is read and the screen stays open.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript("javascript:getResult();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // The value is the JSON encoding of whatever getResult()
                                    // returns and is passed on unchanged. A string result
                                    // therefore arrives wrapped in quotes, and no value at all
                                    // arrives as the text null.
                                    String js = value.toString();

                                    Intent intent = new Intent();
                                    intent.putExtra("result", js);

                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                });
            }

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://")) {
                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                } catch (ActivityNotFoundException e) {
                    // When no app can take the intent, the store page for the package named in the
                    // URL is opened instead, but only if a package is given.
                    String packageName = intent.getPackage();
                    if (packageName != null && !packageName.equals("")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }

                }

                return true;
            }

            if (url.startsWith("https://play.google.com/store/apps/details?id=") ||
                    url.startsWith("market://details?id=")) {
                Uri uri = Uri.parse(url);
                String packageName = uri.getQueryParameter("id");

                if (packageName != null && !packageName.equals("")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    startActivity(intent);

                }
                return true;
            }

            // Returning false lets the WebView load every other URL itself, inside this screen.
            return false;
        }

    }
}
