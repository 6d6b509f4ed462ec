// Stand-in for Google Play Billing (not served by any registry here): a client of the stand-in store,
// which answers unpaid. Callbacks are posted to the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to {@link PlayStoreStandIn}: it finds only the products and purchases a test put
 * there, and a launched purchase flow ends canceled. After {@link #endConnection()} the client
 * is not ready and gets no more callbacks.
 */
public final class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingClientStateListener stateListener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored in this stub, unlike Play Billing, which connects to the Play Store
     * service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** Connects; the listener then gets onBillingSetupFinished with OK. */
    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            return;
        }
        stateListener = listener;
        if (connectionState != ConnectionState.CONNECTED) {
            connectionState = ConnectionState.CONNECTING;
        }
        // Setup always finishes with OK in this stub, whereas Play Billing can report failures
        // such as billing being unavailable.
        post(() -> {
            connectionState = ConnectionState.CONNECTED;
            PlayStoreStandIn.addClient(this);
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Closes the client for good. */
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
        PlayStoreStandIn.removeClient(this);
    }

    /** Answers OK with the store's products whose id and type were asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = PlayStoreStandIn.findProducts(params.getProductList());
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Answers OK with the owned purchases of the asked product type, maybe none. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> found = PlayStoreStandIn.findPurchases(params.getProductType());
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Marks the owned purchase with the given token acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onAcknowledgePurchaseResponse(notConnected()));
            return;
        }
        BillingResult answer = PlayStoreStandIn.acknowledge(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * Records the flow's products and returns OK; the purchases listener then gets
     * USER_CANCELED and a null list, as nothing is bought.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens in this stub: every flow is recorded and then canceled, while
        // Play Billing shows Google Play's purchase dialog.
        if (!isReady()) {
            return notConnected();
        }
        for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
            PlayStoreStandIn.recordLaunch(product.getProductDetails().getProductId());
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "Purchase flow canceled"), null));
        return result(BillingResponseCode.OK, "");
    }

    /** Delivers a purchase update from the store. */
    void deliverPurchasesUpdated(List<Purchase> purchases) {
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.OK, ""), purchases));
    }

    /** Marks the client not ready and tells its state listener the service was lost. */
    void serviceDisconnected() {
        connectionState = ConnectionState.DISCONNECTED;
        BillingClientStateListener listener = stateListener;
        if (listener != null) {
            post(listener::onBillingServiceDisconnected);
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (connectionState != ConnectionState.CLOSED) {
                callback.run();
            }
        });
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage(debugMessage)
                .build();
    }

    /** Builds a {@link BillingClient}; a purchases listener is required. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op in this stub, and build accepts a client without it, whereas Play Billing's
         * build throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    /** Response codes of billing calls. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** Connection states of a client. */
    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }
}
