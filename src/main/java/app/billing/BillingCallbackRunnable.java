/*
 * Singleton task that, when run, invokes the callback currently held by BillingManager with an
 * empty string argument.
 */
package app.billing;

import com.almevex.preschoolmathgame.billing.BillingManager;

public final class BillingCallbackRunnable implements Runnable {
    public static final BillingCallbackRunnable INSTANCE = new BillingCallbackRunnable();

    @Override
    public void run() {
        BillingManager.getCallBack().onCallBack("");
    }
}
