// Stand-in for Google Play Billing (not served by any registry here): a product the store sells.
package com.android.billingclient.api;

import java.util.List;

/** Id, type and subscription offers of one product. Tests create it with the public constructors. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * Public so tests can build a product from fields; the library's ProductDetails is parsed from
     * the store's JSON and offers no public constructor.
     */
    public ProductDetails(String productId, String productType,
                          List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    /** {@link BillingClient.ProductType#SUBS} or {@link BillingClient.ProductType#INAPP}. */
    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** One offer of a subscription: a token and its pricing phases. */
    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, List<PricingPhase> pricingPhaseList) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(pricingPhaseList);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    /** The pricing phases of an offer, in order (a free trial comes first). */
    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** One pricing phase: its price and an ISO 8601 billing period such as P1M. */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
