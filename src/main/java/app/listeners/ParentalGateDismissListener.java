package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;

import com.almevex.preschoolmathgame.SAParentalGate;
import com.almevex.preschoolmathgame.activities.TaskActivity;

/**
 * When the parental gate dialog closes, this clears the host activity's show flag.
 */
public final class ParentalGateDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public ParentalGateDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Context c = context;
        // Reads the gate's static background bounds; the value is not used.
        Rect backgroundRect = SAParentalGate.backgroundRect;
        // Only a TaskActivity host is reset. For any other Context, dismissing has no effect.
        if (c instanceof TaskActivity) {
            ((TaskActivity) c).setShowParentalGate(false);
        }
    }
}
