package com.almevex.preschoolmathgame.interfaces;

/**
 * Two abstract overloads mean this cannot be a lambda; implementers must supply both the
 * no-argument and the String callback.
 */
public interface CallBackListener {
    void onCallBack();

    void onCallBack(String value);

    /**
     * True while a callback is being handled; touches are then passed on unconsumed.
     */
    default boolean isCallBack() {
        return false;
    }
}
