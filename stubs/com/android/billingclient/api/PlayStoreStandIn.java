// Stand-in for Google Play Billing (not served by any registry here): the stand-in store's state and its
// test entry points. The app never calls these; tests do, and call reset() between tests.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The store behind every {@link BillingClient}: the products it sells, the purchases the account
 * owns and the purchase flows launched. It is empty until a test fills it. Use it on the main
 * thread.
 */
public final class PlayStoreStandIn {
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> launchedProductIds = new ArrayList<>();
    private static final List<BillingClient> connectedClients = new ArrayList<>();

    private PlayStoreStandIn() {
    }

    /** Sets the products the store sells. */
    public static void setProducts(ProductDetails... productDetails) {
        products.clear();
        products.addAll(Arrays.asList(productDetails));
    }

    /**
     * Sets the purchases the account owns. A purchase has the type of the store product with
     * its id, or SUBS when the store lists no such product.
     */
    public static void setPurchases(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    /** Adds the purchase to the owned ones and posts OK with it to every connected client. */
    public static void reportPurchase(Purchase purchase) {
        purchases.add(purchase);
        for (BillingClient client : new ArrayList<>(connectedClients)) {
            client.deliverPurchasesUpdated(new ArrayList<>(Collections.singletonList(purchase)));
        }
    }

    /** Drops every connected client: each becomes not ready and its state listener is told. */
    public static void disconnect() {
        List<BillingClient> clients = new ArrayList<>(connectedClients);
        connectedClients.clear();
        for (BillingClient client : clients) {
            client.serviceDisconnected();
        }
    }

    /** The product ids of the purchase flows launched, in order. */
    public static List<String> getLaunchedProductIds() {
        return new ArrayList<>(launchedProductIds);
    }

    /** Empties the store and forgets its clients. */
    public static void reset() {
        products.clear();
        purchases.clear();
        launchedProductIds.clear();
        connectedClients.clear();
    }

    static void addClient(BillingClient client) {
        if (!connectedClients.contains(client)) {
            connectedClients.add(client);
        }
    }

    static void removeClient(BillingClient client) {
        connectedClients.remove(client);
    }

    static List<ProductDetails> findProducts(List<QueryProductDetailsParams.Product> asked) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails product : products) {
            for (QueryProductDetailsParams.Product wanted : asked) {
                if (Objects.equals(product.getProductId(), wanted.getProductId())
                        && Objects.equals(product.getProductType(), wanted.getProductType())) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }

    static List<Purchase> findPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (Objects.equals(typeOf(purchase), productType)) {
                found.add(purchase);
            }
        }
        return found;
    }

    /** Marks the owned purchase with this token acknowledged; false when there is none. */
    static boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (Objects.equals(purchase.getPurchaseToken(), purchaseToken)) {
                purchase.acknowledge();
                return true;
            }
        }
        return false;
    }

    static void recordLaunch(String productId) {
        launchedProductIds.add(productId);
    }

    private static String typeOf(Purchase purchase) {
        String productId = purchase.getProducts().get(0);
        for (ProductDetails product : products) {
            if (Objects.equals(product.getProductId(), productId)) {
                return product.getProductType();
            }
        }
        return BillingClient.ProductType.SUBS;
    }
}
