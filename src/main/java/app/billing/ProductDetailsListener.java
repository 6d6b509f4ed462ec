/*
 * Receives subscription product details and writes each product's formatted price and micros
 * amount into the shared Global object, or ends the billing connection when the query fails.
 * PurchaseQueryListener creates it with the same Global and BillingClient it holds, after it has
 * already written the purchase state to preferences.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.almevex.preschoolmathgame.Global;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final Global global;
    public final BillingClient billingClient;

    public ProductDetailsListener(Global global,
                                  BillingClient billingClient) {
        this.global = global;
        this.billingClient = billingClient;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult,
                                         List<ProductDetails> list) {
        // Prices are stored only for an OK response; any other code skips the loop entirely.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (ProductDetails productDetails : list) {
                // Takes the last pricing phase of the first offer: with a list of two phases, such
                // as a trial then a regular phase, size 2 minus 1 gives index 1, the regular
                // price. An empty offer or phase list throws here.
                ProductDetails.PricingPhase pricingPhase = productDetails.getSubscriptionOfferDetails()
                        .get(0).getPricingPhases().getPricingPhaseList().get(productDetails.getSubscriptionOfferDetails()
                                .get(0).getPricingPhases().getPricingPhaseList().size() - 1);
                // Only the monthly ID is matched; every other product, including the yearly one,
                // lands in the yearly fields.
                if (productDetails.getProductId().equals("premathgame_monthly")) {
                    global.setSubscriptionPriceMonthly(pricingPhase.getFormattedPrice());
                    global.setSubscriptionPriceMonthlyMicros(pricingPhase.getPriceAmountMicros());
                } else {
                    global.setSubscriptionPriceYearly(pricingPhase.getFormattedPrice());
                    global.setSubscriptionPriceYearlyMicros(pricingPhase.getPriceAmountMicros());
                }
            }
        } else {
            // On failure no price is written and the connection to the billing service is closed.
            billingClient.endConnection();
        }
    }
}
