package app.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.almevex.preschoolmathgame.activities.SettingsActivity;

import java.util.Objects;

/**
 * Click listener that opens the studio site with a VIEW intent, so the system picks the handler.
 */
public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenWebsiteClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException at click time if the activity is null.
        Objects.requireNonNull(activity).startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("http://studio.example")));
    }
}
