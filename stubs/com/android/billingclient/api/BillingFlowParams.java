// Stand-in for Google Play Billing (not served by any registry here): parameters of a purchase flow.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The products to buy and, when a subscription is replaced, the one it replaces. */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList,
                              SubscriptionUpdateParams subscriptionUpdateParams) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.subscriptionUpdateParams = subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    /** Builds {@link BillingFlowParams}. */
    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        /**
         * Builds even with no products, leaving an empty list; the Play Billing library's build()
         * throws IllegalArgumentException when no product details are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParamsList, subscriptionUpdateParams);
        }
    }

    /** One product to buy, with the offer chosen. */
    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        ProductDetails getProductDetails() {
            return productDetails;
        }

        /** Builds {@link ProductDetailsParams}. */
        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Builds even when no ProductDetails was set; the library's build() requires the
             * ProductDetails and throws when it is missing.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    /** The subscription being replaced and how the change is prorated. */
    public static final class SubscriptionUpdateParams {
        private final String oldPurchaseToken;
        private final int replaceProrationMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replaceProrationMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replaceProrationMode = replaceProrationMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds {@link SubscriptionUpdateParams}. */
        public static final class Builder {
            private String oldPurchaseToken;
            private int replaceProrationMode;

            private Builder() {
            }

            public Builder setOldPurchaseToken(String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            public Builder setReplaceProrationMode(int replaceProrationMode) {
                this.replaceProrationMode = replaceProrationMode;
                return this;
            }

            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(oldPurchaseToken, replaceProrationMode);
            }
        }
    }
}
