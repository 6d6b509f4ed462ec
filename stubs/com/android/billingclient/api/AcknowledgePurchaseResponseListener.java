// Stand-in for Google Play Billing (not served by any registry here): listener for an acknowledgement.
package com.android.billingclient.api;

/** Told whether a purchase was acknowledged. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
