/*
 * Stateless listener that accepts purchase-update notifications and discards them, so nothing
 * changes through this path when purchases update.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class EmptyPurchasesUpdateListener implements PurchasesUpdatedListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final EmptyPurchasesUpdateListener INSTANCE = new EmptyPurchasesUpdateListener();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Purchase updates are ignored here.
    }
}
