/*
 * Shows a VIP subscription screen with the days left, and lets the user buy one of four
 * subscription periods or a one-day pass through Google Play Billing. init loads the cached
 * profile from preferences and opens two billing clients, one for subscriptions and one for in-app
 * products. Each connection result is posted to its own Handler, which then queries product
 * details into the fields that the buy buttons read. Finished purchases reach onPurchasesUpdated,
 * where each one is consumed, sent to the server for checking and acknowledged. A successful
 * server answer triggers a status refresh that rewrites the cached profile and the expiry text, so
 * the profile DTO is the state that init, the refresh and setExpiryDate share.
 */
package com.renledor.matching;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipPaymentBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.util.AppGlobals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives purchase results from both of its billing clients, since each client is built with this
 * activity as its PurchasesUpdatedListener.
 */
public class VipPaymentActivity extends BaseClickActivity implements PurchasesUpdatedListener {
    private static final int RC_REQUEST = 2000;
    private BillingClient billingClient;
    private int itemPrice = 0;
    private boolean isSetup = false;
    private String packageName = "com.renledor";
    /**
     * Product details for each option, filled in asynchronously by the detail queries. Each stays
     * null until Play answers with that product id, and until then the matching button shows the
     * unavailable toast instead of a purchase flow.
     */
    SkuDetails skuDetails1;
    SkuDetails skuDetails3;
    SkuDetails skuDetails6;
    SkuDetails skuDetails12;
    SkuDetails skuDetailsOneDay;
    private BillingClient inAppBillingClient;
    private VipPaymentBinding bind;
    private String reservedId;
    /**
     * Profile loaded from preferences in init or from the server in checkStatus. setExpiryDate
     * reads its expiration date, so it must be set before layout runs.
     */
    private VipLoginResponseDTO loginResponseDTO;
    /**
     * Original JSON and signature of the most recent purchase seen in onPurchasesUpdated; each
     * purchase in a batch overwrites the values of the one before it.
     */
    private String oriJson;
    private String signature;

    /**
     * Opens a separate billing client with an empty purchase listener and reports only a failed
     * setup, through onUnstableServer. A successful setup produces no callback.
     */
    public static void checkPurchaseAppCache(Context context, String productId, final VipPaymentActivity.CheckPurchaseCallback callback) {
        BillingClient billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }
        }).build();
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK, so any other setup result is reported as an
                // unstable server.
                if (billingResult.getResponseCode() != 0) {
                    callback.onUnstableServer();
                }

            }

            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void init() {
        this.bind = (VipPaymentBinding) DataBindingUtil.setContentView(this, R.layout.activity_vip_payment);
        this.bind.setActivity(this);


        String loginResponseStr = AppGlobals.prefs.getVipMyProfile();
        // Deserializes the profile cached as JSON in preferences. Both billing connections start
        // only after it is in place.
        this.loginResponseDTO = new GsonBuilder().create().fromJson(loginResponseStr, VipLoginResponseDTO.class);
        this.initBilling();
        this.initInAppBilling();
    }

    public void layout() {
        // Draws the remaining days from the profile loaded in init.
        setExpiryDate();
    }

    private void handlePurchase(Purchase purchase) {
        // The server receives the purchase's original JSON, while the Play purchase token goes to
        // the consume call.
        String purchaseToken = purchase.getOriginalJson();
        String purchaseId = purchase.getPurchaseToken();
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseId).build();
        // Consumption runs asynchronously through mConsumeResponseListener and is not awaited. The
        // server request below starts at once, so the two results can arrive in either order.
        this.billingClient.consumeAsync(consumeParams, this.mConsumeResponseListener);
        Log.d("======", "서버검증 요청");
        // On success the server status is read again, so the cached profile and the expiry text
        // reflect the purchase. On failure only a toast is shown and nothing is retried.
        AppGlobals.api.purchaseSubscription(purchaseToken, new ApiClient.ResultCallback<VipBaseEnty>() {
            public void onResult(boolean isSuccess, VipBaseEnty object) {
                if (isSuccess) {
                    Log.d("======", object.toString());
                    checkStatus();
                } else {
                    Log.d("======", "구독권 구매 실패");
                    AppGlobals.toaster.showToast("구독권 구매에 실패했습니다. 관리자에게 문의해주세요.");
                }

            }
        });
    }

    /**
     * Fetches the current VIP status. On success it stores the profile as JSON and its status
     * field in preferences, replaces the in-memory profile and redraws the expiry text. A failed
     * call leaves everything unchanged.
     */
    private void checkStatus() {
        AppGlobals.api.getVipStatus(new ApiClient.ResultCallback<VipLoginResponseDTO>() {

            @Override
            public void onResult(boolean isSuccess, VipLoginResponseDTO object) {
                if (isSuccess) {
                    String loginResponseStr = new GsonBuilder().create().toJson(object);
                    AppGlobals.prefs.setVipMyProfile(loginResponseStr);
                    AppGlobals.prefs.setVipUserStatus(object.getStatus());
                    loginResponseDTO = object;
                    setExpiryDate();
                }
            }
        });
    }

    private void setExpiryDate() {

        // The pattern carries no zone, so SimpleDateFormat reads the server timestamp in the
        // device's default time zone.
        SimpleDateFormat disFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormat
                = new SimpleDateFormat(
                "yyyy-MM-dd");

        try {
            Date currentDate = new Date();
            Date startDate = disFormatter.parse(loginResponseDTO.getExpirationDate());
            // Both dates come from the same expiration value: the first drives the day count and
            // the second the displayed end date.
            Date endDate = disFormatter.parse(loginResponseDTO.getExpirationDate());


            long diff = startDate.getTime() - currentDate.getTime();
            // The conversion truncates toward zero. An expiry 36 hours ahead gives 129,600,000 ms,
            // which is 1 day. One 12 hours past gives -43,200,000 ms, which is 0 days, so it still
            // takes the else branch and shows the end date.
            long diffDate = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);


            // Only an expiry at least a full day in the past reports that there is no
            // subscription.
            if (diffDate < 0) {
                bind.tvRemainingDays.setText("0 일");
                bind.tvSubscriptionPeriod.setText("구독기간 : " + "현재 VIP 구독권이 없습니다.");

            } else {
                bind.tvRemainingDays.setText(diffDate + " 일");
                bind.tvSubscriptionPeriod.setText("구독기간 : " + simpleDateFormat.format(endDate) + " 까지");
            }
        } catch (ParseException e) {
            // A timestamp that does not match the pattern leaves both text views as they were.
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play purchase sheet for the chosen product. Results come back through
     * onPurchasesUpdated, not onActivityResult.
     */
    private void showBilling(SkuDetails s) {
        // No details when Play billing is unavailable or has not answered yet.
        if (s == null) {
            AppGlobals.toaster.showToast("지금은 결제를 할 수 없습니다. 잠시 후 다시 이용해주세요.");
            return;
        }
        BillingFlowParams ifBillingParams = BillingFlowParams.newBuilder().setSkuDetails(s).build();
        this.billingClient.launchBillingFlow(this, ifBillingParams);
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void click(int viewId) {
        // Each buy button passes its cached details; a field that is still null is handled in
        // showBilling.
        switch (viewId) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_1mo:
                showBilling(skuDetails1);
                break;

            case R.id.btn_3mo:
                showBilling(skuDetails3);
                break;

            case R.id.btn_6mo:
                showBilling(skuDetails6);
                break;

            case R.id.btn_12mo:
                showBilling(skuDetails12);
                break;

            case R.id.btn_one_day:
                showBilling(skuDetailsOneDay);
                break;
        }
    }

    /**
     * Connection states for a billing client; connectStatus starts at waiting.
     */
    public enum ConnectStatusTypes {
        waiting,
        connected,
        fail,
        disconnected
    }

    public ConnectStatusTypes connectStatus = ConnectStatusTypes.waiting;

    /**
     * Product ids that the detail queries send to Play and then match exactly against each
     * returned SkuDetails. The four period ids are queried as subscriptions and the one-day id as
     * an in-app product.
     */
    String sku1mo = "newchat.matching.subs1";
    String sku3mo = "newchat.matching.subs3";
    String sku6mo = "newchat.matching.subs6";
    String sku12mo = "newchat.matching.subs12";
    String skuOneDay = "newchat.matching.membership.oneday";

    public void initBilling() {
        // Subscription client. Its setup result is posted to billingHandler, so the product query
        // and any toast run on the Handler's thread rather than inside the billing callback.
        this.billingClient = BillingClient.newBuilder(super.context).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    billingHandler.sendEmptyMessage(2);
                } else {
                    billingHandler.sendEmptyMessage(6);
                }

            }

            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Asks Play for the four subscription products and stores each returned detail in its field by
     * exact id match. A non-OK response or a null list stores nothing. Ids that Play does not
     * return keep their previous value, which is null on first load.
     */
    public void getContentsList() {
        List<String> contents = new ArrayList<>();
        contents.add(sku1mo);
        contents.add(sku3mo);
        contents.add(sku6mo);
        contents.add(sku12mo);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(contents);
        // "subs" is the subscription SkuType, so in-app ids are not returned by this query.
        builder.setType("subs");
        SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != 0) {
                    return;
                }

                if (list == null) {
                    return;
                }


                try {
                    for (SkuDetails detail : list) {
                        detail.getPrice();
                        String sku = detail.getSku();
                        detail.getTitle();

                        if (sku.equals(sku1mo)){
                            skuDetails1 = detail;
                        }
                        else if (sku.equals(sku3mo)){
                            skuDetails3 = detail;
                        }
                        else if (sku.equals(sku6mo)){
                            skuDetails6 = detail;
                        }
                        else if (sku.equals(sku12mo)){
                            skuDetails12 = detail;
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        billingClient.querySkuDetailsAsync(builder.build(), skuDetailsListener);
    }

    /**
     * Works like getContentsList, but for the single one-day product. It queries type "inapp" on
     * the separate in-app client, which initInAppBilling must connect first.
     */
    public void getInAppContentsList() {
        List<String> contentsIds = new ArrayList<>();
        contentsIds.add(skuOneDay);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(contentsIds);
        builder.setType("inapp");

        SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != 0) {
                    return;
                }

                if (list == null) {
                    return;
                }


                try {
                    for (SkuDetails detail : list) {
                        detail.getPrice();
                        String sku = detail.getSku();
                        detail.getTitle();

                        if (sku.equals(skuOneDay)){
                            skuDetailsOneDay = detail;
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        inAppBillingClient.querySkuDetailsAsync(builder.build(), skuDetailsListener);
    }

    // 1: reconnect, 2: load products, 6: billing unavailable
    public Handler billingHandler = new Handler() {
        // Runs on the Looper of the thread that built the activity, because the no-argument
        // Handler constructor binds to the current thread. Case 2 is the last branch, so it needs
        // no break.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    VipPaymentActivity.this.initBilling();
                    break;

                case 6:
                    AppGlobals.toaster.showToast("지금은 결제를 할 수 없습니다. 잠시 후 다시 이용해주세요.");
                    break;

                case 2:
                    VipPaymentActivity.this.getContentsList();
            }
        }
    };

    public void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles results from both clients. Only an OK result with a non-null list is processed, so
     * cancellations and errors are ignored without notice. Every purchase in the list is consumed
     * and sent to the server by handlePurchase, then acknowledged by confirmPurchase.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                oriJson = purchase.getOriginalJson();
                signature = purchase.getSignature();

                handlePurchase(purchase);
                this.confirmPurchase(purchase);
            }
        }

    }

    /**
     * Acknowledges only purchases that are in state 1, which is PurchaseState.PURCHASED, and not
     * yet acknowledged. Pending or already acknowledged purchases pass through without a call. The
     * success toast is shown from the acknowledge callback.
     */
    public void confirmPurchase(Purchase purchase) {
        Log.d("======", "구매확정 : " + purchase.toString());
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        AppGlobals.toaster.showToast("VIP 구독권이 정상적으로 구매되었습니다.");
                    }
                });
            }
        }

    }

    /**
     * Runs checkPurchaseAppCache with this activity as the context and the given type as the
     * product id.
     */
    private void checkInAppbilling(final String type) {
        checkPurchaseAppCache(this, type, new VipPaymentActivity.CheckPurchaseCallback() {
            public void onSubscribe(BillingStateVO billingStateVO) {
                billingStateVO.isAutoRenewing();
            }

            public void onNotPurchased(String productId) {
            }

            public void onUnstableServer() {
            }

            public void onSubscribePending() {
            }

            public void onSubscribeEND(BillingStateVO billingStateVO) {
            }
        });
    }

    /**
     * Consume listener shared by every handlePurchase call. It logs the consumed token on an OK
     * response and does nothing otherwise.
     */
    ConsumeResponseListener mConsumeResponseListener = new ConsumeResponseListener() {
        public void onConsumeResponse(final BillingResult billingResult, String outToken) {
            if (billingResult.getResponseCode() == 0) {
                Log.d("======", "상품 소모 됨 : " + outToken);
            }

        }
    };

    /**
     * Outcomes of a purchase check; checkPurchaseAppCache calls onUnstableServer when its billing
     * setup fails.
     */
    public interface CheckPurchaseCallback {
        void onSubscribe(BillingStateVO billingState);

        void onNotPurchased(String productId);

        void onUnstableServer();

        void onSubscribePending();

        void onSubscribeEND(BillingStateVO billingState);
    }

    public Handler inAppBillingHandler = new Handler() {
        // Mirrors billingHandler for the in-app client, using the same message codes.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    VipPaymentActivity.this.initInAppBilling();
                    break;

                case 6:
                    AppGlobals.toaster.showToast("지금은 결제를 할 수 없습니다. 잠시 후 다시 이용해주세요.");
                    break;

                case 2:
                    VipPaymentActivity.this.getInAppContentsList();
            }
        }
    };

    /**
     * Second client, for in-app products. It shares this activity as purchase listener, so its
     * purchases also go through onPurchasesUpdated. Its setup result is posted to
     * inAppBillingHandler.
     */
    public void initInAppBilling() {
        this.inAppBillingClient = BillingClient.newBuilder(super.context).enablePendingPurchases().setListener(this).build();
        this.inAppBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    inAppBillingHandler.sendEmptyMessage(2);
                } else {
                    inAppBillingHandler.sendEmptyMessage(6);
                }

            }

            public void onBillingServiceDisconnected() {
            }
        });
    }

}
