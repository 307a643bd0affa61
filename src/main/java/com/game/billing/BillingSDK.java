/*
 * Runs the game's in-app purchase flow on top of the billingClient field and reports bought
 * product ids to AppActivity.onPurchaseResult. A buy goes in this order: buyPruduct stores the id
 * and type, queryProduct looks up details, afterQuery launches checkout, and the result comes back
 * through the listener built in init into onPurchasesUpdated and handlePurchase. handlePurchase
 * ends in purchaseOver. All state lives on the single static instance, so init must run before any
 * other static method. After each successful connection, querySubs reports every purchased
 * subscription again.
 */
package com.game.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.game.fallingpuzzle.AppActivity;

import java.util.ArrayList;
import java.util.List;

import q.g;

public class BillingSDK {

    private a_2 billingClient;
    //是否已与 Google Play 结算服务建立连接
    private boolean bConnected = false;
    private q.j_2 purchasesUpdatedListener;
    private static BillingSDK instance;

    final String TAG ="BillingSDK:";
    Activity context;

    public BillingSDK(){

    }

    /**
     * Hold the product of the buy in progress. handlePurchase later reads the type from here,
     * asynchronously, to choose between the "inapp" and "subs" branches, so a second buy started
     * before the first ends overwrites it.
     */
    private String purchasIngSKU = "";
    private String purchasIngType = "";

    static {
        // Runs when the class is first initialised, so the native library is loaded before any
        // static method body here executes.
        System.loadLibrary("MyGame");
    }

    /**
     * Needs init to have run, because instance is null until then. The stored type decides how the
     * resulting purchase is finished.
     */
    public static void buyPruduct(String sku,String type){
        instance.purchasIngSKU = sku;
        instance.purchasIngType = type;
        instance.queryProduct(sku,type);
    }

    /**
     * True only after a successful setup callback and until the next disconnect, so it stays false
     * while connect is still waiting.
     */
    public static boolean isConnected()
    {
        return instance.bConnected;
    }

    /**
     * Builds the checkout request from the first (and only) details entry that queryProduct passes
     * in. The request holds one params entry that pairs these details with an offer token.
     */
    private void afterQuery(e_2 productDetails) {
        Log.d(TAG, "afterQuery: 1 ");

        //选择第一个套餐
        if (productDetails.d() == null) {
            Log.d(TAG, "afterQuery: 2 ");
        }else
        {
            Log.d(TAG, "afterQuery: 3 ");
        }
        String offerToken;
        // When d() is null, the token stays empty. Otherwise the first element's a() is used, so
        // any later elements are never offered.
        if (productDetails.d() == null)
        {
            offerToken = "";
        }else
        {
            offerToken = productDetails.d().get(0).a();
        }
        Log.d(TAG, "afterQuery: selectedOfferToken=" + offerToken);

        //想要传给ProductDetails的productDetailsParamsList属性的
        List<c_2.b_2> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                c_2.b_2.a()
                        .c(productDetails)
                        .b(offerToken)
                        .a()
        );

        //实例化BillingFlow
        c_2 billingFlowParams = c_2
                .a()
                .b(productDetailsParamsList)
                .a();
        //拉起收银台
        d_2 responseC = billingClient.c(context, billingFlowParams);
        // A 0 here only means the checkout screen was launched; the actual outcome arrives later
        // through purchasesUpdatedListener. Any other code ends the buy through purchaseOver with
        // a null purchase, which only logs.
        if (responseC.b() == 0) {
            Log.d(TAG, "afterQuery: ok");
        } else{
            Log.d(TAG, "afterQuery: not ok " + responseC.a());
            purchaseOver(false, null);
        }
    }

    // 建立连接
    private void connect() {
        // Starts setup asynchronously. On success it marks the SDK connected and immediately
        // re-reports owned subscriptions through querySubs.
        billingClient.g(new q.c_2() {
            //连接结束
            @Override
            public void a(d_2 billingResult) {
                // The BillingClient is ready. You can query purchases here.
                if (billingResult.b() == 0) {
                    Log.d(TAG, "onBillingSetupFinished: ok");
                    bConnected = true;
                    querySubs();

                } else {
                    Log.d(TAG, "onBillingSetupFinished: not ok");
                }
            }
            // 断开连接，会重连
            @Override
            public void onBillingServiceDisconnected() {
                // Clears the flag first so isConnected reports false, then retries at once with no
                // delay or retry limit.
                bConnected = false;
                connect();
            }
        });
    }

    /**
     * Chooses the finishing step by the type saved in buyPruduct. "inapp" calls billingClient.b
     * with params built from purchase.d(). "subs" calls billingClient.a. Either callback passes
     * success (result 0) or failure to purchaseOver together with the purchase, so its ids reach
     * AppActivity.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchasIngType.equals("inapp"))
        {
            // 1 = 已购买
            if (purchase.c() != 1) {
                return;
            }
            q.d_2 params = q.d_2.b()
                    .b(purchase.d())
                    .a();
            q.e_2 listener = new q.e_2() {
                @Override
                public void a(@NonNull d_2 billingResult, @NonNull String s) {
                    if (billingResult.b() == 0)
                    {
                        Log.d(TAG, "onConsumeResponse: success");
                        instance.purchaseOver(true, purchase);
                    }else
                    {
                        instance.purchaseOver(false, purchase);
                    }
                }
            };
            billingClient.b(params,listener);
        }else if (purchasIngType.equals("subs"))
        {
            // 确认之后才会生效，异步方法
            q.b_2 acknowledgePurchaseResponseListener = new q.b_2() {
                @Override
                public void a(@NonNull d_2 billingResult) {
                    if (billingResult.b() == 0)
                    {
                        Log.d(TAG, "onConsumeResponse: success");
                        instance.purchaseOver(true, purchase);
                    }else
                    {
                        instance.purchaseOver(false, purchase);
                    }
                }
            };
            // 1 = 已购买
            if (purchase.c() == 1) {
                // Only a purchase whose f() is false is sent to billingClient.a. Otherwise no
                // listener fires, and purchaseOver is not called for this purchase.
                if (!purchase.f()) {
                    q.a_2 acknowledgePurchaseParams =
                            q.a_2.b()
                                    .b(purchase.d())
                                    .a();
                    billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }

        }
    }

    /**
     * Asks for all "subs" purchases and forwards every id of each purchase in state 1 to
     * AppActivity as a success. For example, one purchase listing "subs_noad_one_month" unlocks
     * the no-ad mode again on every connect. A non-zero result or a null list only logs.
     */
    public void querySubs(){
        q.k_2 params =
                q.k_2.a()
                        .b("subs")
                        .a();
//建立一个query，只能访问到该用户购买的或者还没过期的
        q.i_2 listener = new q.i_2() {
            @Override
            public void a(@NonNull d_2 billingResult, @NonNull List<Purchase> list) {
                if (billingResult.b() == 0 && list != null) {
                    Log.d(TAG, "onQueryPurchasesResponse: 1 " + billingResult.toString());
                    Log.d(TAG, "onQueryPurchasesResponse: 1 " + list.toString());
                    for (int i = 0; i < list.size() ; i++) {
                        // 1 = 已购买
                        if (list.get(i).c() != 1) {
                            continue;
                        }
                        // A purchase can list several ids in b(), and each one is reported in its
                        // own call.
                        for (int j = 0; j < list.get(i).b().size(); j++) {
                            String curPurSub = list.get(i).b().get(j);
                            AppActivity.instance.onPurchaseResult(true,curPurSub);
                        }
                    }
                }else
                {
                    Log.d(TAG, "onQueryPurchasesResponse: 2 ");
                }
            }
        };
//查询是否有购买的或者还没过期的
        billingClient.f(params, listener);
    }

    /**
     * Gets every purchase update from the listener set in init. Only code 0 with a non-null list
     * reaches handlePurchase. Code 1 and every other code take the same route, a purchaseOver with
     * null, which only logs.
     */
    private void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                //Google支付后需要处理消费
                handlePurchase(purchase);
            }
        } else if (billingResult.b() == 1) {
            // 用户取消
            purchaseOver(false, null);
        } else {
            // Handle any other error codes.
            purchaseOver(false, null);
        }
    }

    /**
     * Wraps the single product id and type into a one-entry details query. The listener continues
     * to afterQuery only when the returned list is non-empty. An empty list ends the buy as a
     * failure with no purchase.
     */
    private void queryProduct(String productId,String productType) {
        f_2.b_2 query = f_2.b_2
                .a()
                .b(productId)
                .c(productType)
                .a();
        List<f_2.b_2> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(query);
        f_2 params = f_2
                .a()
                .b(productDetailsParamsList)
                .a();
        //作为queryProductDetailsParams的属性，实例化ProductDetailsResponseListener
        g productDetailsResponseListener = new g() {
            @Override
            public void a(@NonNull d_2 responseC, @NonNull List<e_2> productDetailsList) {
                Log.d(TAG, "onProductDetailsResponse: " + responseC.toString());
                if (productDetailsList.size() > 0) {
                    Log.d(TAG, "onProductDetailsResponse: afterQuery");
                    afterQuery(productDetailsList.get(0));
                }
                else {
                    instance.purchaseOver(false, null);
                }
            }
        };
        billingClient.e(params, productDetailsResponseListener);
    }


    //---初始化商业化sdk
    public static void init(Activity context)
    {
        // A repeated call keeps the first activity and client, so re-initialising from another
        // activity has no effect.
        if (instance != null)
            return;
        instance = new BillingSDK();
        instance.context = context;
        // Routes every purchase update, including ones not started by buyPruduct, into
        // onPurchasesUpdated on the single instance.
        instance.purchasesUpdatedListener= new q.j_2() {
            @Override
            public void a(d_2 billingResult, List<Purchase> list) {
                instance.onPurchasesUpdated(billingResult,list);
            }
        };
        instance.billingClient = a_2.d(context)
                .c(instance.purchasesUpdatedListener)
                .b()
                .a();
        // Called last, because connect uses billingClient, which must already be built with the
        // listener above.
        instance.connect();
    }

    /**
     * Sends the outcome to AppActivity once per id listed in the purchase's b(). Logging happens
     * first, so even a null purchase leaves a trace.
     */
    public void purchaseOver(boolean isSuccess,Purchase purchase){
        Log.d(TAG, "purchaseOver: " + (isSuccess ? 1 : 0) + " "+ purchase);
        // Every failure path without a purchase (launch, query, cancel, other codes) stops here,
        // so AppActivity hears nothing about it.
        if (purchase == null) {
            return;
        }
        for (int i = 0; i < purchase.b().size(); i++) {
            String curPurSub = purchase.b().get(i);
            AppActivity.instance.onPurchaseResult(isSuccess,curPurSub);
        }
    }

}
