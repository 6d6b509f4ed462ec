/*
 * Handles the result of a purchases query by recording in shared preferences whether a purchased
 * subscription exists, tagging crash reports with that flag, then starting a details query for the
 * monthly and yearly subscription products. The keys subscription, currentPlan and purchaseToken
 * are always written together, either all set from one purchase or all cleared. The details answer
 * goes to a new ProductDetailsListener sharing this listener's Global and BillingClient, so
 * preference state is settled before the price query is even sent.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final Context context;
    public final BillingClient billingClient;
    public final Global global;

    public PurchaseQueryListener(Context context,
                                 BillingClient billingClient,
                                 Global global) {
        this.context = context;
        this.billingClient = billingClient;
        this.global = global;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult,
                                         List<Purchase> list) {
        Context context = this.context;
        BillingClient billingClient = this.billingClient;
        Global global = this.global;
        // A fresh PrefConfig over the stored context per callback; every read and write below goes
        // through it.
        PrefConfig prefConfig = new PrefConfig(context);
        Purchase activePurchase = null;
        // Picks the first purchase in PURCHASED state and stops; purchases in any other state are
        // passed over, so a list holding only those counts as no subscription.
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                activePurchase = purchase;
                break;
            }
        }
        // With no purchased entry, including an empty list, the flag becomes false and both
        // strings are cleared to null.
        if (activePurchase == null) {
            prefConfig.setSharedPrefBoolean("subscription", false);
            prefConfig.setSharedPrefString("currentPlan", null);
            prefConfig.setSharedPrefString("purchaseToken", null);
        } else {
            prefConfig.setSharedPrefBoolean("subscription", true);
            // Only the first product ID of the purchase is kept as the current plan.
            prefConfig.setSharedPrefString("currentPlan",
                    activePurchase.getProducts().get(0));
            prefConfig.setSharedPrefString("purchaseToken",
                    activePurchase.getPurchaseToken());
        }
        // Reads the flag back from preferences just written, so the crash key always matches the
        // stored value.
        FirebaseCrashlytics.getInstance().setCustomKey("SUBSCRIPTION",
                prefConfig.getSharedPrefBoolean("subscription"));
        // Subscription products whose details are queried
        ArrayList<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        // Both products are queried as SUBS because ProductDetailsListener reads subscription
        // offer details from every result.
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premathgame_monthly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premathgame_yearly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        // Make the query for available products
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.from(skuList))
                .build(), new ProductDetailsListener(global, billingClient));
    }
}
