/*
 * Keeps the app's subscription state in step with Google Play Billing. The constructor builds a
 * BillingClient with this object as purchase listener and connects. Once connected, it queries the
 * monthly and yearly subscription products, passes their details to SubscriptionInfoActivity when
 * that is the context, and queries owned subscriptions. Every purchase result passes through
 * handlePurchase and setSubscription, which mirror the state into the fields and into the
 * PrefConfig keys subscription, currentPlan and purchaseToken, then report a status string to the
 * static callBack. getUserSubscription is a separate static path that only refreshes the
 * subscription key with a short-lived client. After destroy the client is null, so no other
 * instance method may be called.
 */
package com.almevex.preschoolmathgame.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Static and shared by every instance. Each new BillingManager overwrites it, so the listener
     * passed last receives notifications from all instances.
     */
    private static CallBackListener callBack;
    private final Context context;
    private BillingClient billingClient;
    private String currentPlan = null;
    /**
     * Starts empty but is set to null, not back to an empty string, whenever the subscription is
     * cleared, so the getter may return null.
     */
    private String currentPurchaseToken = "";
    private boolean isCurrentlySubscribed = false;
    private final PrefConfig prefConfig;
    private Global global;

    public BillingManager(Context ctx, CallBackListener callback) {
        prefConfig = new PrefConfig(ctx);
        context = ctx;
        global = new Global(prefConfig, context);
        BillingManager.callBack = callback;
        // The field is always null while the constructor runs, so a client is always built here.
        // enablePendingPurchases must be called before build.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        startConnection();
    }

    /**
     * Requests details for the two subscription product ids in one query, then starts the purchase
     * check without waiting for that query.
     */
    private void getProductDetailsList() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premathgame_monthly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premathgame_yearly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.from(productList))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // Product details are delivered only when the query succeeds and the context
                    // is a SubscriptionInfoActivity. In every other case they are dropped.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && context instanceof SubscriptionInfoActivity) {
                        ((SubscriptionInfoActivity) context).getProductDetailsList(productDetailsList);
                    }
                }
        );
        // The details callback and the purchases callback can arrive in either order.
        checkSubscription(false);
    }

    /**
     * Uses its own client, whose purchase listener ignores updates, so it never touches any
     * BillingManager instance or callBack. On a successful setup it stores whether any
     * subscription purchase is in the PURCHASED state. When one is, it also clears Global's points
     * and game counts.
     */
    public static void getUserSubscription(Context context) {
        Global global = new Global(context);
        BillingClient billingClient1 = BillingClient.newBuilder(context)
                .enablePendingPurchases().setListener((billingResult, purchases) -> { }).build();

        if (!billingClient1.isReady()) {
            billingClient1.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        PurchasesResponseListener purchasesResponseListener = (result, purchases) -> {
                            // store whether an active subscription was found
                            boolean subscribed = false;
                            // One purchased entry is enough, and pending purchases do not count.
                            // An empty list stores false.
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    subscribed = true;
                                    break;
                                }
                            }
                            new PrefConfig(context).setSharedPrefBoolean("subscription", subscribed);
                            if (subscribed) {
                                global.clearCurrentPoints();
                                global.clearGameCounts();
                            }
                            // The connection is ended only inside the purchases response, after
                            // the preference has been written.
                            billingClient1.endConnection();
                        };

                        billingClient1.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                                purchasesResponseListener);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Grants access only for the PURCHASED state. A purchase not yet acknowledged is acknowledged
     * first and granted only when Play answers OK. An acknowledged one is granted directly when
     * its quantity is at most 6, and otherwise cleared. Example: an acknowledged purchase with
     * quantity 1 reaches setSubscription; quantity 7 wipes the fields and the three preference
     * keys.
     */
    private void handlePurchase(boolean showToast, @NonNull Purchase purchase, int index) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The acknowledgement runs asynchronously, so setSubscription for this purchase
                // happens after handlePurchase has already returned.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        setSubscription(purchase, index);
                    }
                });
            } else {
                if (purchase.getQuantity() <= 6 ) { // purchases with a quantity above 6 are rejected
                    setSubscription(purchase, index);
                    // The toast is posted through a cast to SubscriptionInfoActivity, so showToast
                    // may be true only when the context is that activity.
                    if (showToast) {
                        ((SubscriptionInfoActivity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.nothing_to_restore), Toast.LENGTH_SHORT).show());

                    }

                } else {
                    // Clears the same fields and keys as the branch for purchases that are not in
                    // the PURCHASED state.
                    isCurrentlySubscribed = false;
                    currentPurchaseToken = null;
                    currentPlan = null;
                    prefConfig.setSharedPrefBoolean("subscription", false);
                    prefConfig.setSharedPrefString("currentPlan", null);
                    prefConfig.setSharedPrefString("purchaseToken", null);
                }
            }

        } else {

            isCurrentlySubscribed = false;
            currentPurchaseToken = null;
            currentPlan = null;
            prefConfig.setSharedPrefBoolean("subscription", false);
            prefConfig.setSharedPrefString("currentPlan", null);
            prefConfig.setSharedPrefString("purchaseToken", null);
        }
    }

    /**
     * Marks the user as subscribed for any index. Only the first purchase in the list (index 0)
     * records plan and token, so with several purchases the stored plan comes from the first. The
     * plan is the first product id of that purchase. It is also passed to global.setFreeTrialUsed.
     */
    private void setSubscription(Purchase purchase, int index) {
        isCurrentlySubscribed = true;
        prefConfig.setSharedPrefBoolean("subscription", true);
        if (index == 0) {

            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                currentPlan = purchase.getProducts().get(0);
                currentPurchaseToken = purchase.getPurchaseToken();
                prefConfig.setSharedPrefString("currentPlan", currentPlan);
                prefConfig.setSharedPrefString("purchaseToken", currentPurchaseToken);

                global.setFreeTrialUsed(currentPlan);

            } else {
                isCurrentlySubscribed = false;
                currentPurchaseToken = null;
                currentPlan = null;
                prefConfig.setSharedPrefBoolean("subscription", false);
                prefConfig.setSharedPrefString("currentPlan", null);
                prefConfig.setSharedPrefString("purchaseToken", null);
            }
        }
        // Example: a purchase with auto-renew off reports "canceled", and one still renewing
        // reports an empty string.
        String status = "";

        if (!purchase.isAutoRenewing()) {
            status = "canceled";
        }
        // The callback is posted to the UI thread and fires only when the context is a
        // SubscriptionInfoActivity and a listener is set.
        if (context instanceof SubscriptionInfoActivity && callBack != null) {
            String finalStatus = status;
            ((SubscriptionInfoActivity) context).runOnUiThread(() -> callBack.onCallBack(finalStatus));
        }
    }

    /**
     * Connects when the client is neither ready nor already connected. A successful setup loads
     * products and then reports the connection to the activity. A failed setup loads products only
     * when the context is SubscriptionInfoActivity. A client that is already ready loads products
     * straight away.
     */
    private void startConnection() {
        if (!billingClient.isReady()) {
            if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
                billingClient.startConnection(new BillingClientStateListener() {

                    @Override
                    public void onBillingServiceDisconnected() {
                        // A disconnect is only reported to the activity. No reconnect is attempted
                        // here.
                        if (context instanceof SubscriptionInfoActivity) {
                            ((SubscriptionInfoActivity) context).notConnectedToGooglePlay();
                        }
                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            getProductDetailsList();
                            ((SubscriptionInfoActivity) context).connectedToGooglePlay();

                        } else if (context instanceof SubscriptionInfoActivity) {
                            getProductDetailsList();
                        }
                    }

                });
            }
        } else {
            // The BillingClient is ready. You can query purchases here.
            getProductDetailsList();
        }
    }

    /**
     * Queries owned subscriptions. An empty list clears all state, posts an empty status to
     * callBack and, when showToast is set, shows the "nothing to restore" message. A non-empty
     * list sends each purchase with its position to handlePurchase. Points and game counts are
     * cleared after that loop whatever each purchase's state turned out to be.
     */
    public void checkSubscription(boolean showToast) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<Purchase> list) {
                        // The response code is not consulted, so an empty list from any cause
                        // clears the stored subscription.
                        if (list.isEmpty()) {
                            isCurrentlySubscribed = false;
                            currentPurchaseToken = null;
                            currentPlan = null;
                            prefConfig.setSharedPrefBoolean("subscription", false);
                            prefConfig.setSharedPrefString("currentPlan", null);
                            prefConfig.setSharedPrefString("purchaseToken", null);
                            if (context instanceof Activity && callBack != null) {
                                ((SubscriptionInfoActivity) context).runOnUiThread(() -> callBack.onCallBack(""));
                            }
                            if (showToast) {
                                Toast.makeText(context, context.getString(R.string.nothing_to_restore), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // The position i matters because setSubscription records plan and
                            // token only for index 0.
                            for (int i = 0; i < list.size(); i++) {
                                Purchase purchase = list.get(i);
                                handlePurchase(showToast, purchase, i);
                            }
                            global.clearCurrentPoints(); // reset points when subscribed
                            global.clearGameCounts(); // reset limited games count when subscribed
                        }
                    }
                }
        );
    }

    /**
     * Later calls to checkSubscription, launchBillingFlow or startConnection on this instance
     * would dereference a null client.
     */
    public void destroy() {
        billingClient.endConnection();
        billingClient = null;
    }

    public static CallBackListener getCallBack() {
        return callBack;
    }

    /**
     * Null until a purchase at index 0 is granted, and null again after any clearing path.
     */
    public String getCurrentPlan() {
        return currentPlan;
    }

    public String getCurrentPurchaseToken() {
        return currentPurchaseToken;
    }

    public boolean isCurrentlySubscribed() {
        return isCurrentlySubscribed;
    }

    /**
     * Starts checkout for the first subscription offer of productDetails. The context must be an
     * Activity. The outcome is not returned here; it arrives later in onPurchasesUpdated.
     */
    public void launchBillingFlow(ProductDetails productDetails, int replaceProrationMode, boolean replaceSubscription) {



        // get(0) requires the product to have at least one subscription offer.
        ImmutableList productDetailsParamsList =
                ImmutableList.from(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()

                );


            // The purchaseToken string is generated per user per subscription product;
            // when replaceSubscription is set and a purchaseToken is already stored in preferences,
            // the existing subscription is replaced

            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

            builder.setProductDetailsParamsList(
                    productDetailsParamsList);
        // A stored purchase token together with replaceSubscription turns the purchase into a plan
        // change. The old token and replaceProrationMode are passed, so switching from monthly to
        // yearly replaces the existing subscription rather than adding a second one.
        if (!prefConfig.getSharedPrefString("purchaseToken").isEmpty() && replaceSubscription) {
                    builder.setSubscriptionUpdateParams(
                                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(prefConfig.getSharedPrefString("purchaseToken"))
                                    .setReplaceProrationMode(replaceProrationMode)
                                    .build());

                }
        // Launch the billing flow
        BillingFlowParams billingFlowParams = builder.build();
        // The BillingResult returned by launchBillingFlow is ignored, so a failure to open the
        // flow is not reported here.
        billingClient.launchBillingFlow( (Activity) context, billingFlowParams);

    }

    /**
     * Receives results of purchase flows started by launchBillingFlow. An OK result with a list
     * either clears state, when the list is empty, or runs every purchase through handlePurchase
     * without a toast. Unlike checkSubscription, this path does not clear points or game counts.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            if (list.isEmpty()) {
                isCurrentlySubscribed = false;
                currentPurchaseToken = null;
                currentPlan = null;
                prefConfig.setSharedPrefBoolean("subscription", false);
                prefConfig.setSharedPrefString("currentPlan", null);
                prefConfig.setSharedPrefString("purchaseToken", null);
                
            } else {
                for (int i = 0; i < list.size(); i++) {
                    handlePurchase(false, list.get(i), i);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("Tag", "USER_CANCELED");
        }
        // Checked separately from the chain above and only logged. No purchase query is started
        // for an item that is already owned.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d("Tag", "ITEM_ALREADY_OWNED");

        }
    }

}
