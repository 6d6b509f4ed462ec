// Stand-in for Google Play Billing (not served by any registry here): listener for a purchases query.
package com.android.billingclient.api;

import java.util.List;

/** Gets the purchases the account owns; the list is never null. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
