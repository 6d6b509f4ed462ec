/*
 * Settings click listener that opens a fixed web address in whatever app handles ACTION_VIEW,
 * launched from the settings activity.
 */
package app.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.almevex.preschoolmathgame.activities.SettingsActivity;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenWebsiteClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starting from an Activity context means no new-task flag is needed on the intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://studio.example")));
    }
}
