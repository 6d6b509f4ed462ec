/*
 * Dismiss listener that clears the task activity's show-parental-gate flag once the dialog closes.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.almevex.preschoolmathgame.activities.TaskActivity;

public final class ParentalGateDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public ParentalGateDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // For any context that is not a TaskActivity, the dismissal changes nothing.
        if (context instanceof TaskActivity) {
            ((TaskActivity) context).setShowParentalGate(false);
        }
    }
}
