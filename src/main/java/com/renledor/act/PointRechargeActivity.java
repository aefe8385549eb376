/*
 * Sells point packages through either Google Play billing or a web payment page, with the server
 * choosing the route for each purchase. init connects the billing client, whose setup callback
 * loads Play product details, and fills a list of six priced items whose taps reach click as
 * prices. click maps a price to a product string for purchaseProduct, which reserves with the
 * server, then launches the Play flow or opens the payment page in a full-screen dialog. Play
 * results pass through onPurchasesUpdated, consumption and a server report; web results arrive
 * through JsBridge.
 */
package com.renledor.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.renledor.R;
import com.renledor.adapter.PaymentListAdapter;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.PaymentBinding;
import com.renledor.enty.IdType;
import com.renledor.enty.PointResponse;
import com.renledor.enty.SessionInfo;
import com.renledor.model.PaymentItem;
import com.renledor.util.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PointRechargeActivity extends BaseClickActivity implements PurchasesUpdatedListener {

    private PaymentBinding binding;

    private String logTag = "Aaa_8";
    /**
     * Starts empty and is replaced by the Play product query result; purchaseProduct searches it
     * by product id.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();

    private int selectedPrice = 0;
    private boolean billingEnabled = false;

    public enum ConnectionState {
        waiting, connected, fail, disconnected
    }

    public ConnectionState connectionState = ConnectionState.waiting;

    private BillingClient billingClient;
    public PaymentListAdapter adapter;


    /**
     * purchaseProduct sends these strings to the server and matches them against Play product ids,
     * so the Play route works only for a string equal to an id in productDetails.
     */
    String point3000Sku = "newchat.point.3000";
    String point5000Sku = "newchat.point.5000";
    String point10000Sku = "newchat.point.10000";
    String point30000Sku = "newchat.point.30000";
    String point50000Sku = "newchat.point.50000";
    String point100000Sku = "newchat.point.100000";

    /**
     * orderId, purchaseToken and userId carry state between asynchronous steps: onPurchasesUpdated
     * and purchaseProduct fill them, and purchaseListener reads them.
     */
    private String orderId;

    private String purchaseToken;

    private String userId;


    /**
     * Replaced by each openPgPayment call; the bridge dismisses whichever dialog this holds when
     * the page reports its result.
     */
    public Dialog paymentDialog;
    @Override
    public void init() {


        binding = DataBindingUtil.setContentView(this, R.layout.activity_more3_payment);
        binding.setActivity(this);

        // The activity itself is the listener, so every purchase update arrives in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

                // Only logged; nothing reconnects the client here.
                Log.d(logTag, "연결 실패");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(logTag, "연결 성공");


                // Runs whatever the setup result code is. The details arrive later, so a tap
                // before then finds no product and shows the not-available toast.
                loadProductDetails();
            }


        });

        // The third value is a price in plain digits; the item click handler parses the
        // txtItemPrice text as an int, so that text must stay plain digits.
        ArrayList<PaymentItem> dataList = new ArrayList<>();
        dataList.add(new PaymentItem("3,000P (3,300원)", "결제", "3300"));
        dataList.add(new PaymentItem("5,000P (5,500원)", "결제", "5500"));
        dataList.add(new PaymentItem("10,000P (11,000원)", "결제", "11000"));
        dataList.add(new PaymentItem("30,000P (33,000원)", "결제", "33000"));
        dataList.add(new PaymentItem("50,000P (55,000원)", "결제", "55000"));
        dataList.add(new PaymentItem("100,000P (110,000원)", "결제", "110000"));

        adapter = new PaymentListAdapter(context, dataList);

        adapter.setOnItemClickListener(new PaymentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                View view = v;
                LinearLayout parent = (LinearLayout) view;
                TextView txtItemPrice = parent.findViewById(R.id.txtItemPrice);

                // For example, "11000" parses to 11000, which click maps to point10000Sku; text
                // such as "11,000" would throw NumberFormatException.
                click(Integer.parseInt(txtItemPrice.getText().toString()));

            }

        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // 구분선 넣기
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));

    }
    @Override
    public void layout() {


        // %,d groups digits with the default locale's separator, so 12345 is shown as "12,345P".
        binding.txtPoint.setText(String.format("%,d",AppGlobals.prefs.getPoint())+"P");

    }

    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        // The page calls this on the WebView's bridge thread, so the work runs on the UI thread.
        @JavascriptInterface
        public void webview_finish(boolean isSuccess, int point) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    paymentDialog.dismiss();
                    if (isSuccess) {
                        AppGlobals.toaster.showToast(R.string.point_recharge_success);
                    } else {
                        AppGlobals.toaster.showToast(R.string.point_recharge_fail);
                    }
                    // point is stored as the new balance even when isSuccess is false, replacing
                    // the stored value rather than adding to it; the view then shows only the
                    // grouped number, without the P suffix that layout adds.
                    AppGlobals.prefs.setPoint( point);
                    binding.txtPoint.setText(String.format("%,d",AppGlobals.prefs.getPoint()));
                    binding.txtPoint.invalidate();
                }
            });
        }
    }

    @SuppressLint("JavascriptInterface")
    private void openPgPayment(String productCode) {
        // A new WebView is built for each payment, so page state does not carry over between
        // attempts.
        final WebView webView = new WebView(this);
        webView.clearCache(true);

        String postDataRealEnc;

        try {
            // The body is a URL-encoded form, such as uid=a%2Bb&prodCode=newchat.point.3000;
            // encoding keeps a & or + in the uid from splitting or changing the fields.
            postDataRealEnc = "uid=" + URLEncoder.encode(AppGlobals.prefs.getAuthUid(), "UTF-8");
            postDataRealEnc = postDataRealEnc + "&" + "prodCode="
                    + URLEncoder.encode(productCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch only satisfies the checked
            // exception.
            e.printStackTrace();
            AppGlobals.toaster.showToast(R.string.point_recharge_not_available);
            return;
        }
        // postUrl sends the bytes as a POST body; the encoded string is plain ASCII, so the
        // default charset of getBytes leaves it unchanged.
        webView.postUrl("https://payment.example/pg/index.php", postDataRealEnc.getBytes());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        // With clearCache above, each payment session loads fresh from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        paymentDialog = new Dialog(this);

        paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 전체 화면
        paymentDialog.setContentView(webView);
        // Dialog windows wrap their content by default, so width and height are widened to fill
        // the screen before show.
        WindowManager.LayoutParams params = paymentDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        paymentDialog.getWindow().setAttributes(params);
        paymentDialog.show();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                paymentDialog.dismiss();
            }
        });
        // The page calls the bridge from JavaScript as android.webview_finish(...).
        webView.addJavascriptInterface(new JsBridge(this), "android");

        webView.setWebChromeClient(new WebChromeClient() {

            public void onCloseWindow(WebView w) {
                super.onCloseWindow(w);
            }

            // Handles pages that open a new window, which setSupportMultipleWindows allows. A
            // child WebView is added inside the current one and brought to the front. It is handed
            // back through the WebViewTransport in resultMsg, sendToTarget delivers it, and
            // returning true reports that the window was created.
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(context);
                if (Build.VERSION.SDK_INT >= 19) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                // The popup gets the same bridge, so a payment step inside it can still report its
                // result.
                newWebView.addJavascriptInterface(new JsBridge(PointRechargeActivity.this), "android");
                newWebView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 웹 주소가 아닌 스킴은 외부 앱으로 연다
                        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // The BROWSABLE category and the cleared component and selector
                                // leave only implicit resolution to apps that accept browsable
                                // links, so the URL cannot name a specific component.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                view.getContext().startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                // A failure, for example when no app handles the scheme, is only
                                // logged; returning true still keeps the WebView from loading the
                                // URL.
                                Log.i("======", "shouldOverrideUrlLoading Exception:" + e);
                                return true;
                            }
                        }
                        // http(s) links stay in the popup only for the payment host; any other
                        // host returns true and is not loaded. A null url skips the scheme check,
                        // fails isPaymentHost and is blocked as well.
                        if (isPaymentHost(url))
                            return false;
                        else
                            return true;
                    }
                });
                // A plain chrome client does not create windows, so the popup cannot open further
                // windows of its own.
                newWebView.setWebChromeClient(new WebChromeClient());
                newWebView.setHorizontalScrollBarEnabled(false);
                newWebView.setVerticalScrollBarEnabled(true); // 세로 스크롤 줌
                newWebView.getSettings().setJavaScriptEnabled(true); // 자바스크립트 사용 설정
                newWebView.getSettings().setUseWideViewPort(true); // 웹뷰내 html의 메타태그 사용
                newWebView.setInitialScale(1); // 전체 로딩시 초기배율
                newWebView.getSettings().setLoadWithOverviewMode(true); // 웹뷰내 컨텐츠를 웹뷰 크기에 맞추서 표시함
                newWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 컨텐츠 캐시 정책
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON); // 플러그인 사용 설정
                newWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 우선 순위 설정
                newWebView.getSettings().setLoadsImagesAutomatically(true); // 웹페이지 로딩시 이미지 자동 로딩 여부
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
                newWebView.getSettings().setDomStorageEnabled(true);

                view.addView(newWebView);
                newWebView.bringToFront();
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        webView.setNetworkAvailable(true);
    }

    private static boolean isPaymentHost(String url) {
        if (url == null) {
            return false;
        }
        // getHost gives null for strings without an authority, such as "about:blank", and those
        // count as foreign.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps case mapping independent of the device language. Because of the
        // leading dot, "pay.payment.example" matches while "evilpayment.example" does not.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("payment.example") || host.endsWith(".payment.example");
    }
    private void purchaseProduct(String productId){
        // The server reply picks the route: type "google" starts Play billing, "pg" opens the web
        // page, and any other type does nothing.
        AppGlobals.api.vipReserve(productId, new ApiClient.ResultCallback<IdType>() {
            @Override
            public void onResult(boolean isSuccess, IdType id) {
                if(isSuccess) {
                    if(id.id != null) {
                        if(id.type.equals("google")){
                            // Kept for purchaseListener, which sends it with the order after
                            // consumption.
                            userId = id.id;
                            List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                            // Only Play products whose id equals productId are added.
                            for(ProductDetails product: productDetails){
                                if(product.getProductId().equals(productId)){
                                    list.add(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(product)
                                            .build()
                                    );
                                }
                            }
                            // No product details when Play billing is unavailable or has not answered yet.
                            if (list.isEmpty()) {
                                AppGlobals.toaster.showToast(R.string.point_recharge_not_available);
                                return;
                            }
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(list)
                                .build();
                            billingClient.launchBillingFlow(
                                PointRechargeActivity.this,
                                flowParams
                            );
                        }
                        else if(id.type.equals("pg"))
                            openPgPayment(productId);
                    }
                    else{
                        AppGlobals.toaster.showToast(R.string.point_purchase_request_fail);
                    }
                }
                else{
                    // The purchase is not retried. Code 600 only triggers a fresh authenticate
                    // call, and the user then has to tap again.
                    AppGlobals.toaster.showToast(R.string.point_purchase_request_fail);

                    if(id != null && (id.responseMsgCode == 600)) {
                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                            @Override
                            public void onResult(boolean isSuccess,  SessionInfo sessionInfo) {

                                // A blocked profile, or a failed authentication with code 406,
                                // clears all preferences and restarts at JoinActivity in a new
                                // task. Otherwise the new profile is applied and, when present,
                                // the new token is saved.
                                if(isSuccess) {
                                    if (sessionInfo.userProfile.isBlock) {
                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                    } else {
                                        AppGlobals.prefs.applyUserProfile(sessionInfo);
                                        if (sessionInfo.token != null)
                                            AppGlobals.prefs.setServerToken(sessionInfo.token);
                                    }
                                }
                                else  if(sessionInfo != null && (sessionInfo.responseMsgCode == 406)) {
                                    AppGlobals.toaster.showToast(R.string.penalty_basic);
                                    AppGlobals.prefs.clearAll();
                                    AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                }

                            }

                        });
                    }
                }
            }
        });
    }

    private void loadProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        List<String> productIdList = new ArrayList<String>();

        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_3000));
        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_5000));
        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_10000));
        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_30000));
        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_50000));
        productIdList.add(AppGlobals.appContext.getString(R.string.iab_point_100000));
        if (productIdList.size() > 0) {
            for (String productId : productIdList) {
                // "inapp" marks one-time products, which handlePurchase consumes so they can be
                // bought again.
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build());
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                BillingResult billingResult,
                                List<ProductDetails> aProductDetails) {
                            Log.d(logTag, String.valueOf(aProductDetails));

                            // Whatever list arrives, whatever the result code, replaces the list
                            // that purchaseProduct searches.
                            productDetails = aProductDetails;

                        }
                    }
            );
        } else {
            Log.d(logTag, "no list");
        }
    }

    void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // Consuming lets the same product be bought again; the outcome arrives in
        // purchaseListener.
        billingClient.consumeAsync(consumeParams, purchaseListener);


    }

    ConsumeResponseListener purchaseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String s) {
            // 0 is the billing library's OK code. Any other result asks the user to contact an
            // administrator and sends nothing to the server.
            if (billingResult.getResponseCode() == 0) {
                // The zero delay only moves the server call and the view update onto the main
                // thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends orderId, purchaseToken and userId as they stand when this runs,
                        // not the token passed in as s.
                        AppGlobals.api.sendPurchaseHistory(orderId, purchaseToken, userId, new ApiClient.ResultCallback<PointResponse>() {
                            @Override
                            public void onResult(boolean isSuccess, PointResponse response) {

                                if(isSuccess) {
                                    AppGlobals.toaster.showToast(R.string.point_recharge_success);
                                    // afterPoint is the server's new balance, stored as given
                                    // rather than added.
                                    AppGlobals.prefs.setPoint(response.afterPoint);
                                    binding.txtPoint.setText(String.format("%,d",AppGlobals.prefs.getPoint()));

                                }
                                else{
                                    AppGlobals.toaster.showToast(R.string.point_recharge_ask_admin);
                                    // Same recovery as in purchaseProduct: code 600
                                    // reauthenticates, and a blocked or 406 result clears
                                    // preferences and returns to JoinActivity.
                                    if(response != null && (response.responseMsgCode == 600)) {
                                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                                            @Override
                                            public void onResult(boolean isSuccess,  SessionInfo sessionInfo) {

                                                if(isSuccess) {
                                                    if (sessionInfo.userProfile.isBlock) {
                                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                        AppGlobals.prefs.clearAll();
                                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                                    } else {
                                                        AppGlobals.prefs.applyUserProfile(sessionInfo);
                                                        if (sessionInfo.token != null)
                                                            AppGlobals.prefs.setServerToken(sessionInfo.token);
                                                    }
                                                }
                                                else  if(sessionInfo != null && (sessionInfo.responseMsgCode == 406)) {
                                                    AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                    AppGlobals.prefs.clearAll();
                                                    AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                                }

                                            }

                                        });
                                    }
                                }
                            }
                        });

                    }
                }, 0);
            } else {
                AppGlobals.toaster.showToast(R.string.point_recharge_ask_admin);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK with a list, each purchase's order id and token are saved to the fields before
        // that purchase is consumed.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                orderId = purchase.getOrderId();
                purchaseToken = purchase.getPurchaseToken();
                handlePurchase(purchase);
            }
        } else {
            // Other results, such as a user cancel, end here with no message.
            billingResult.getResponseCode();
        }
    }

    @Override
    public void click(int price) {

        // One switch takes both view ids and item prices. A price picks its product string, so
        // 55000 goes to point50000Sku, and any unlisted value is ignored.
        switch (price) {
            case R.id.btnBack: {
                finish();
                break;
            }

            case 3300:
            {
                // selectedPrice records the last price chosen.
                selectedPrice = price;
                purchaseProduct(point3000Sku);

                break;
            }
            case 5500:
            {
                selectedPrice = price;
                purchaseProduct(point5000Sku);

                break;
            }
            case 11000:
            {
                selectedPrice = price;
                purchaseProduct(point10000Sku);

                break;
            }
            case 33000:
            {
                selectedPrice = price;
                purchaseProduct(point30000Sku);

                break;
            }
            case 55000:
            {
                selectedPrice = price;
                purchaseProduct(point50000Sku);

                break;
            }
            case 110000:
            {
                selectedPrice = price;
                purchaseProduct(point100000Sku);

                break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
