// Stand-in for Google Play Billing (not served by any registry here): listener for a client's connection.
package com.android.billingclient.api;

/** Told when a connection is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
