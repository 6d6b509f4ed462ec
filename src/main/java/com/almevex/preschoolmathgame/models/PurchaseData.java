/*
 * Holds the subscription fields Gson reads from a Google Play purchase lookup, each kept as the
 * string the JSON gives, so the serialized names must match the response keys.
 */
package com.almevex.preschoolmathgame.models;

import com.google.gson.annotations.SerializedName;

public class PurchaseData {

    @SerializedName("acknowledgementState")
    public final String acknowledgementState;

    @SerializedName("startTime")
    public final String startTime;

    @SerializedName("subscriptionState")
    public final String subscriptionState;


    /**
     * Parameters run start time, subscription state, acknowledgement state, which differs from the
     * field order, so positional calls must follow this signature.
     */
    public PurchaseData(String startTime,
                        String subscriptionState,
                        String acknowledgementState) {

        this.acknowledgementState = acknowledgementState;
        this.startTime = startTime;
        this.subscriptionState = subscriptionState;
    }
}
