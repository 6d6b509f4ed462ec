package com.almevex.preschoolmathgame.interfaces;

/**
 * Two abstract overloads mean this cannot be a lambda; implementers must supply both the
 * no-argument and the String callback.
 */
public interface CallBackListener {
    void onCallBack();

    void onCallBack(String value);
}
