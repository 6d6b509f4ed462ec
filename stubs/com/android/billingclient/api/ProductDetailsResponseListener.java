// Stand-in for Google Play Billing (not served by any registry here): listener for a product details query.
package com.android.billingclient.api;

import java.util.List;

/** Gets the details of the products asked for; the list is never null. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
