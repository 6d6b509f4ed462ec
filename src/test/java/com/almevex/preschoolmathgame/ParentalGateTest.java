/*
 * Robolectric tests of the gate dialog opened by the settings button. Its message names one colour
 * in capitals, its four balls show four different colours, the named ball closes it and starts
 * SettingsActivity, a wrong ball swaps the balls for guidance, and the close button reports
 * failure to the SAParentalGate listener. Colours are read off the balls' drawable names by
 * dropping "ic_" and "_ball".
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.BALLS;
import static com.almevex.preschoolmathgame.AppDriver.click;
import static com.almevex.preschoolmathgame.AppDriver.passGate;
import static com.almevex.preschoolmathgame.AppDriver.pictureOf;
import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ParentalGateTest {

    private static Dialog openGate(MainActivity main) {
        // The newest dialog after the settings click is the gate, and it must be showing.
        click(main, R.id.settings);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        return gate;
    }

    @Test
    public void theNamedColourAmongFourDifferentBallsOpensSettings() {
        MainActivity main = startApp();
        Dialog gate = openGate(main);
        String message = ((TextView) gate.findViewById(R.id.message)).getText().toString();
        Set<String> balls = new HashSet<>();
        boolean named = false;
        for (int id : BALLS) {
            // A drawable named ic_red_ball gives red, looked for as RED in the message; named
            // turns true if any ball's colour appears.
            String colour = pictureOf(gate.findViewById(id)).replace("ic_", "").replace("_ball", "");
            balls.add(colour);
            named |= message.contains(colour.toUpperCase(Locale.ROOT));
        }
        // Four distinct colours means no two balls repeat a colour.
        assertEquals(4, balls.size());
        assertTrue(named);

        passGate();
        assertFalse(gate.isShowing());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongBallShowsGuidanceAndHidesTheBalls() {
        MainActivity main = startApp();
        Dialog gate = openGate(main);
        TextView message = gate.findViewById(R.id.message);
        // The first ball whose colour the message does not name is clicked, so the click is always
        // wrong; the loop stops there so only one wrong answer is given.
        for (int id : BALLS) {
            ImageView ball = gate.findViewById(id);
            String colour = pictureOf(ball).replace("ic_", "").replace("_ball", "");
            if (!message.getText().toString().contains(colour.toUpperCase(Locale.ROOT))) {
                ball.performClick();
                break;
            }
        }
        // A wrong answer keeps the gate open with the guidance text, hides the balls, shows
        // wrong_message and starts no activity.
        assertEquals(main.getString(R.string.seek_guidance), message.getText().toString());
        assertEquals(View.GONE, gate.findViewById(R.id.colors_layout).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.wrong_message).getVisibility());
        assertTrue(gate.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void closeReportsFailureAndCloses() {
        MainActivity main = startApp();
        Dialog gate = openGate(main);
        // A one-element array lets the anonymous listener record the call, since a captured local
        // must be effectively final.
        boolean[] failed = {false};
        SAParentalGate.setListener(new SAParentalGate.Interface() {
            @Override
            public void parentalGateSuccess() {
            }

            @Override
            public void parentalGateFailure() {
                failed[0] = true;
            }
        });
        gate.findViewById(R.id.close).performClick();
        assertTrue(failed[0]);
        assertFalse(gate.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
