// Stand-in for Google Play Billing (not served by any registry here): a purchase the account owns.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** One purchase of one product. Tests create it with the public constructor. */
public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;
    private final boolean autoRenewing;
    private final int quantity;

    /**
     * Unlike the library's Purchase, which is parsed from the store's JSON and a signature and
     * never changes, this one is built from fields and acknowledge() flips it in place.
     */
    public Purchase(String productId, String purchaseToken, int purchaseState,
                    boolean acknowledged, boolean autoRenewing, int quantity) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
        this.quantity = quantity;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }

    /** The one product this purchase is for. */
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /** Marks the purchase acknowledged; used by the stand-in store. */
    void acknowledge() {
        acknowledged = true;
    }

    /** States a purchase can be in. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
