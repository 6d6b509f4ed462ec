/*
 * Runs the settings screen, where the user turns hints, sound effects and background music on or
 * off, sends feedback by email, shares or rates the app, and opens subscription info. onCreate
 * sets the layout, hides the system UI and calls init. init syncs the hint switch with the shared
 * global object and registers this activity as the click listener for every row. onClick sends the
 * close button to back navigation and every other tap to onClickListener, which dispatches by view
 * id. onStart refreshes the volume icons, and onPause and onStop stop the background sound
 * service.
 */
package com.almevex.preschoolmathgame.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.OpenWebsiteClickListener;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.almevex.preschoolmathgame.BuildConfig;
import com.almevex.preschoolmathgame.R;

import java.util.Calendar;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hint switch, assigned in init and reused by the show_hint_ll branch, so init must run before
     * any row tap.
     */
    private SwitchMaterial switchMaterial;
    /**
     * Counts taps on the version label and resets to 0 on the fifth, so the toast shows on taps 5,
     * 10, 15 and so on.
     */
    private int versionTapCount = 0;

    /**
     * Upper-cases only the first character, e.g. "samsung" becomes "Samsung"; null or empty gives
     * "", and a string already starting upper-case comes back unchanged.
     */
    private String capitalize(String string) {
        if (string == null || string.length() == 0) {
            return "";
        }
        char firstChar = string.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return string;
        } else {
            return Character.toUpperCase(firstChar) + string.substring(1);
        }
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ConstraintLayout subscription_info = findViewById(R.id.subscription_info);
        LinearLayout feedback = findViewById(R.id.feedback);
        LinearLayout share = findViewById(R.id.share);
        LinearLayout rate = findViewById(R.id.rate);
        LinearLayout sound_ll = findViewById(R.id.sound_ll);
        LinearLayout background_music_ll = findViewById(R.id.background_music_ll);
        LinearLayout show_hint_ll = findViewById(R.id.show_hint_ll);
        switchMaterial = findViewById(R.id.show_hint_switch);
        // Checked state and track tint both come from the same global flag: carolina_blue when on,
        // grey when off, the same rule the show_hint_ll branch applies.
        switchMaterial.setChecked(global.isShowHintActivated());
        if (global.isShowHintActivated()) {
            switchMaterial.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.carolina_blue)));
        } else {

            switchMaterial.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }


        TextView copyright = findViewById(R.id.almevex);
        // The year is read from the device calendar each time the screen is built.
        copyright.setText("Example Studio © " + Calendar.getInstance().get(Calendar.YEAR));
        copyright.setOnClickListener(new OpenWebsiteClickListener(this));

        TextView versionName = findViewById(R.id.version_name);
        // Shows the app name, a space, then the version name.
        versionName.setText(getString(R.string.app_name).concat(" ").concat(BuildConfig.VERSION_NAME));
        // Tapping the version five times shows the version code
        versionName.setOnClickListener(v -> {
            versionTapCount++;
            if (versionTapCount == 5) {
                versionTapCount = 0;
                Toast.makeText(SettingsActivity.this
                        , String.valueOf(BuildConfig.VERSION_CODE)
                        , Toast.LENGTH_SHORT).show();
            }
        });

        // All seven rows share onClick, which tells them apart by view id.
        subscription_info.setOnClickListener(this);
        feedback.setOnClickListener(this);
        share.setOnClickListener(this);
        rate.setOnClickListener(this);
        sound_ll.setOnClickListener(this);
        background_music_ll.setOnClickListener(this);
        show_hint_ll.setOnClickListener(this);
    }

    /**
     * Ids not listed in the switch fall through and do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    private void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.background_music_ll:
                // Row taps pass true as the third argument, while onStart passes false for the
                // same icons.
                global.volumeControl(findViewById(R.id.background_music_iv), "background_music", true);
                break;
            case R.id.feedback:
                sendFeedback();
                break;
            case R.id.rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.store_url))));
                break;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Body is share_info, then an iOS label and link, then an Android label and link,
                // each on its own line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_info)
                        + "\nIOS: \n" + "https://apps.apple.com/us/app/math-for-kids-cool-fun-games/idAPP_STORE_ID_PLACEHOLDER"
                        + "\nAndroid: \n" + "https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID_PLACEHOLDER");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                // The chooser lets the user pick the target app, with share_title as its heading.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)));
                break;
            case R.id.show_hint_ll:
                // The new state is the inverse of the switch's current checked state, read before
                // it changes; the switch, its tint and the global flag are then all set to it, so
                // the three stay in step.
                boolean shouldHintBeActivated = !((SwitchMaterial) findViewById(R.id.show_hint_switch)).isChecked();
                switchMaterial.setChecked(shouldHintBeActivated);
                if (shouldHintBeActivated) {
                    switchMaterial.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.carolina_blue)));
                } else {

                    switchMaterial.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
                }
                global.setShowHintActivated(shouldHintBeActivated);
                break;
            case R.id.sound_ll:
                global.volumeControl(findViewById(R.id.sound_iv), "sound", true);
                break;
            case R.id.subscription_info:
                startActivity(new Intent(this, SubscriptionInfoActivity.class));
                break;
        }
    }

    private void sendFeedback() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // Four leading newlines leave empty lines at the top of the body, then app version,
        // Android release and capitalized manufacturer plus model, one per line.
        String data = "\n\n\n\nApp version: " + BuildConfig.VERSION_NAME +
                "\nAndroid version: " + version +
                "\nDevice name: " + capitalize(manufacturer) + " " + model + "\n";
        Uri uri = Uri.parse("mailto:" + getResources().getString(R.string.feedback_email));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from Math Games!");
        intent.putExtra(Intent.EXTRA_TEXT, data);
        // A mailto URI with ACTION_SENDTO matches only email apps; if none is installed,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(SettingsActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        // The parent handler runs first for every tap, before close and the rows are told apart.
        super.onClick(view);
        if (view.getId() != R.id.close) {
            onClickListener(view);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks its views up by id in it.
        setContentView(R.layout.activity_settings);
        global.hideSystemUI(this);
        init();
    }

    public void onPause() {
        super.onPause();
        // Stops the background sound service whenever the screen leaves the foreground; onStop
        // makes the same call again.
        global.stopBackgroundSoundService();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the icons match the current settings after returning from
        // another screen.
        global.volumeControl(findViewById(R.id.background_music_iv), "background_music", false);
        global.volumeControl(findViewById(R.id.sound_iv), "sound", false);
    }

    public void onStop() {
        super.onStop();
        global.stopBackgroundSoundService();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system UI again each time focus changes, such as after the share chooser
        // closes.
        global.hideSystemUI(this);
    }

}
