/*
 * Robolectric tests of the settings screen. Each test reaches the screen through openSettings,
 * taps one row, and checks what that tap left behind: the next intent the activity started, a
 * stored preference and its icon, a toast, or the activity finishing. openSettings is static and
 * package-visible, so SubscriptionTest takes the same route to the screen.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.click;
import static com.almevex.preschoolmathgame.AppDriver.follow;
import static com.almevex.preschoolmathgame.AppDriver.passGate;
import static com.almevex.preschoolmathgame.AppDriver.pictureOf;
import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.SettingsActivity;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Home, the settings button, the parental gate, then the settings screen. */
    static SettingsActivity openSettings() {
        MainActivity main = startApp();
        click(main, R.id.settings);
        passGate();
        return follow(main);
    }

    /**
     * getNextStartedActivity consumes an intent that this activity started, so the same intent is
     * not returned twice. If a click starts nothing, it gives null, and the caller's next call on
     * the intent fails with a NullPointerException.
     */
    private static Intent clickAndCatch(SettingsActivity settings, int id) {
        click(settings, id);
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenSubscriptionStoreShareAndWebsite() {
        SettingsActivity settings = openSettings();
        // The subscription row starts SubscriptionInfoActivity by explicit component, so the test
        // compares the target class name.
        assertEquals(SubscriptionInfoActivity.class.getName(),
                clickAndCatch(settings, R.id.subscription_info).getComponent().getClassName());

        Intent rate = clickAndCatch(settings, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(settings.getString(R.string.store_url), rate.getDataString());

        Intent share = clickAndCatch(settings, R.id.share);
        // Sharing goes through a chooser. The actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT and is unpacked on the next line.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // Only the start of the text is pinned to share_info, so anything the screen appends after
        // it goes unchecked.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_info)));

        Intent website = clickAndCatch(settings, R.id.almevex);
        assertEquals("http://studio.example", website.getDataString());
    }

    @Test
    public void feedbackMailsTheDeviceDetailsOrSaysThereIsNoMailApp() {
        SettingsActivity settings = openSettings();
        Intent mail = clickAndCatch(settings, R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.feedback_email), mail.getDataString());
        // The mail body must carry the app's version name, so this literal has to change whenever
        // the build's version changes.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.1.5"));

        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // that no registered activity handles, and no activity handles mailto here. The second tap
        // therefore takes the no-mail-app path, which shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings, R.id.feedback);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundMusicAndHintRowsFlipTheirSettings() {
        SettingsActivity settings = openSettings();
        PrefConfig prefs = new PrefConfig(settings);

        click(settings, R.id.sound_ll);
        // The default passed is true, the starting value, so this read gives false only if the tap
        // actually stored false.
        assertFalse(prefs.getSharedPrefBoolean("sound", true));
        assertEquals("ic_sound_off", pictureOf(settings.findViewById(R.id.sound_iv)));

        click(settings, R.id.background_music_ll);
        assertFalse(prefs.getSharedPrefBoolean("background_music", true));
        assertEquals("ic_music_off", pictureOf(settings.findViewById(R.id.background_music_iv)));

        // The hint switch starts checked. Two taps on its row turn it off and back on, and each
        // tap must move the switch and the stored value together.
        SwitchMaterial hint = settings.findViewById(R.id.show_hint_switch);
        assertTrue(hint.isChecked());
        click(settings, R.id.show_hint_ll);
        assertFalse(hint.isChecked());
        assertFalse(prefs.getSharedPrefBoolean("show_hint", true));
        click(settings, R.id.show_hint_ll);
        assertTrue(hint.isChecked());
        // Reading with default false proves that true was written back, not merely left unset.
        assertTrue(prefs.getSharedPrefBoolean("show_hint", false));
    }

    @Test
    public void fiveTapsOnTheVersionShowTheVersionCodeAndCloseLeaves() {
        SettingsActivity settings = openSettings();
        // Four taps must show nothing, which the null latest toast confirms. Only the fifth tap
        // shows the version code.
        for (int tap = 1; tap <= 4; tap++) {
            click(settings, R.id.version_name);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        click(settings, R.id.version_name);
        // The expected text is the build's version code as a string, so it changes with the build.
        assertEquals("48", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.close);
        assertTrue(settings.isFinishing());

        // A new screen is opened because the first one is already finishing; the back button must
        // finish it just as close did.
        SettingsActivity again = openSettings();
        click(again, R.id.back_btn);
        assertTrue(again.isFinishing());
    }
}
