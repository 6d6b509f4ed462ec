/*
 * Serves as the game's home menu. onCreate builds static sub-game lists from saved star and count
 * values, then wires nine section tiles and a settings button. Tapping a tile starts TaskActivity
 * with an "action" extra naming the section, while settings first has to pass SAParentalGate. A
 * self-rescheduling loop shakes one of five tiles every two seconds. Music is stopped on pause and
 * stop and reapplied from the volume switch on resume, and a view remembered in selectedSection is
 * clicked again on resume once the subscription preference is true.
 */
package com.almevex.preschoolmathgame.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ScreenHeightRunnable;

import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.SAParentalGate;
import com.almevex.preschoolmathgame.models.SubGame;
import com.almevex.preschoolmathgame.services.BackgroundSoundService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    // Lists of subgames
    public static List<SubGame> counting, shapes, adding, sorting,
            multiplication, subtracting, schulte, compare, division;

    private LinearLayout
            countingLayout, shapesLayout, addingLayout,
            sortingLayout, schulteLayout,
            subtractingLayout, compareLayout,
            multiplicationLayout, divisionLayout;

    /**
     * Set only after a passed parental gate for a view other than settings, and cleared whenever a
     * click starts TaskActivity. onResume reads it to replay that click.
     */
    private TextView selectedSection;

    /**
     * Needs to run after setContentView(R.layout.activity_main) has placed the layout inside the
     * base container, or these findViewById calls return null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initAnimation() {
        shapesLayout = findViewById(R.id.shapes_ll);
        shapesLayout.setOnClickListener(this);
        subtractingLayout = findViewById(R.id.subtracting_ll);
        subtractingLayout.setOnClickListener(this);
        addingLayout = findViewById(R.id.adding_ll);
        addingLayout.setOnClickListener(this);
        compareLayout = findViewById(R.id.compare_ll);
        compareLayout.setOnClickListener(this);
        countingLayout = findViewById(R.id.counting_ll);
        countingLayout.setOnClickListener(this);
        divisionLayout = findViewById(R.id.division_ll);
        divisionLayout.setOnClickListener(this);
        sortingLayout = findViewById(R.id.sorting_ll);
        sortingLayout.setOnClickListener(this);
        schulteLayout = findViewById(R.id.schulte_ll);
        schulteLayout.setOnClickListener(this);
        multiplicationLayout = findViewById(R.id.multiplication_ll);
        multiplicationLayout.setOnClickListener(this);

        startAnimation();
    }

    /**
     * Attaches the exit-to-bottom layout animation to the content layout. It posts a
     * ScreenHeightRunnable on the background image so it runs after the image is attached, and
     * wires the settings button.
     */
    private void initViews() {
        ConstraintLayout cl = findViewById(R.id.content_layout);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this,
                R.anim.layout_animation_exit_to_bottom);
        cl.setLayoutAnimation(animationController);

        ConstraintLayout settings = findViewById(R.id.settings);

        ImageView defaultImage = findViewById(R.id.background);
        defaultImage.post(new ScreenHeightRunnable(this, defaultImage));
        settings.setOnClickListener(this);
    }

    /**
     * Sets the SAParentalGate listener and shows the gate. On success, the settings view opens
     * SettingsActivity and any other view is stored before SubscriptionInfoActivity opens. On
     * failure nothing happens.
     */
    private void showParentalGate(View view) {
        SAParentalGate.setListener(new SAParentalGate.Interface() {
            @Override
            public void parentalGateSuccess() {
                if (view.getId() == R.id.settings) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                } else {
                    // Stored so that onResume can replay this click once the subscription flag is
                    // true.
                    selectedSection = (TextView) view;
                    startActivity(new Intent(MainActivity.this, SubscriptionInfoActivity.class));
                }
            }

            @Override
            public void parentalGateFailure() {
            }
        });

        SAParentalGate.show(MainActivity.this);
    }

    /**
     * Shakes one randomly chosen tile from counting, shapes, adding, compare and subtracting; the
     * other four tiles never shake. lls.get accepts only 0 to 4 here, so generateRandomNumber must
     * return a value below lls.size().
     */
    private void startAnimation() {
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.layout_shake);
        final List<LinearLayout> lls = Arrays.asList(countingLayout, shapesLayout,
                addingLayout, compareLayout, subtractingLayout);
        final LinearLayout ll = lls.get(global.generateRandomNumber(0, lls.size()));
        ll.startAnimation(shake);

        final Handler handler = new Handler();
        // Each run schedules the next one, giving one shake every 2000 ms until the activity is
        // finishing or destroyed.
        handler.postDelayed(() -> {
            if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                startAnimation();
            }
        }, 2000);
    }

    /**
     * Text steps down in size as length passes 10, 100 and 1000. Tablets use twice the phone size
     * at every step except the last (10 sp against 6 sp). For example, a length of 42 falls in the
     * under-100 band, giving 12 sp on a phone and 24 sp on a tablet.
     */
    public void autoTextSize(TextView tv, int length) {
        if (!global.isTablet()) {
            if (length < 10) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (length < 100) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else if (length < 1000) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            }
        } else {
            if (length < 10) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            } else if (length < 100) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            } else if (length < 1000) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Base handling runs first, as its @CallSuper annotation requires.
        super.onClick(view);

        // Settings is the only tap that goes through the parental gate; every other clicked view
        // starts TaskActivity.
        if (view.getId() == R.id.settings) {
            showParentalGate(view);
        } else {
            Intent intent = new Intent(this, TaskActivity.class);
            // Each tile id maps to the "action" string that TaskActivity receives. An id not
            // listed here leaves the extra unset.
            switch (view.getId()) {
                case R.id.counting_ll:
                    intent.putExtra("action", "counting");
                    break;
                case R.id.shapes_ll:
                    intent.putExtra("action", "shapes");
                    break;
                case R.id.sorting_ll:
                    intent.putExtra("action", "sorting");
                    break;
                case R.id.adding_ll:
                    intent.putExtra("action", "adding");
                    break;
                case R.id.subtracting_ll:
                    intent.putExtra("action", "subtracting");
                    break;
                case R.id.multiplication_ll:
                    intent.putExtra("action", "multiplication");
                    break;
                case R.id.division_ll:
                    intent.putExtra("action", "division");
                    break;
                case R.id.compare_ll:
                    intent.putExtra("action", "compare");
                    break;
                case R.id.schulte_ll:
                    intent.putExtra("action", "schulte");
            }
            startActivity(intent);

            // Clearing it here keeps onResume from replaying a click after the user comes back
            // from a task.
            selectedSection = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to come first, because it injects global and prefConfig and installs the shell whose
        // container receives activity_main below.
        super.onCreate(savedInstanceState);

        // backIv is already set by the base onCreate, so the button is hidden without the retry
        // delay.
        hideBackButton();
        setContentView(R.layout.activity_main);

        global.hideSystemUI(MainActivity.this);

        // Every SubGame gets a key, a title built from a string resource plus a number, a key
        // ending in _scr, and two ints read from prefConfig. Because these lists are static
        // fields, each onCreate replaces them for the whole class.
        counting = Arrays.asList(
                new SubGame("counting_1", getString(R.string.counting).concat(" 1"),
                        "counting_1_scr", prefConfig.getSharedPrefInt("counting_1_stars"),
                        prefConfig.getSharedPrefInt("counting_1_count")),
                new SubGame("counting_2", getString(R.string.counting).concat(" 2"),
                        "counting_2_scr", prefConfig.getSharedPrefInt("counting_2_stars"),
                        prefConfig.getSharedPrefInt("counting_2_count"))
        );

        shapes = Arrays.asList(
                new SubGame("shapes_1", getString(R.string.shapes).concat(" 1"),
                        "shapes_1_scr", prefConfig.getSharedPrefInt("shapes_1_stars"),
                        prefConfig.getSharedPrefInt("shapes_1_count")),
                new SubGame("shapes_2", getString(R.string.shapes).concat(" 2"),
                        "shapes_2_scr", prefConfig.getSharedPrefInt("shapes_2_stars"),
                        prefConfig.getSharedPrefInt("shapes_2_count"))
        );

        adding = Arrays.asList(
                new SubGame("adding_1", getString(R.string.adding).concat(" 1"),
                        "adding_1_scr", prefConfig.getSharedPrefInt("adding_1_stars"),
                        prefConfig.getSharedPrefInt("adding_1_count"))
        );

        // Sorting titles come from their own string resources instead of a section name plus a
        // number.
        sorting = Arrays.asList(
                new SubGame("sorting_ascending", getString(R.string.ascending),
                        "ascending_scr", prefConfig.getSharedPrefInt("sorting_ascending_stars"),
                        prefConfig.getSharedPrefInt("sorting_ascending_count")),
                new SubGame("sorting_descending", getString(R.string.descending),
                        "descending_scr", prefConfig.getSharedPrefInt("sorting_descending_stars"),
                        prefConfig.getSharedPrefInt("sorting_descending_count")),
                new SubGame("sorting_learning", getString(R.string.learning),
                        "learning_scr", prefConfig.getSharedPrefInt("sorting_learning_stars"),
                        prefConfig.getSharedPrefInt("sorting_learning_count"))
        );

        multiplication = Arrays.asList(
                new SubGame("multiplication_1", getString(R.string.multiplication).concat(" 1"),
                        "multiplication_1_scr", prefConfig.getSharedPrefInt("multiplication_1_stars"),
                        prefConfig.getSharedPrefInt("multiplication_1_count")),
                new SubGame("multiplication_2", getString(R.string.multiplication).concat(" 2"),
                        "multiplication_2_scr", prefConfig.getSharedPrefInt("multiplication_2_stars"),
                        prefConfig.getSharedPrefInt("multiplication_2_count")),
                new SubGame("multiplication_3", getString(R.string.multiplication).concat(" 3"),
                        "multiplication_3_scr", prefConfig.getSharedPrefInt("multiplication_3_stars"),
                        prefConfig.getSharedPrefInt("multiplication_3_count"))
        );

        // compare has a single entry, so it uses an immutable singleton list.
        compare = Collections.singletonList(
                new SubGame("compare", getString(R.string.compare),
                        "compare_scr", prefConfig.getSharedPrefInt("compare_stars"),
                        prefConfig.getSharedPrefInt("compare_count"))
        );

        // The count keys here are "division_count" and "division2_count", not the "<key>_count"
        // form used by the other sections.
        division = Arrays.asList(
                new SubGame("division_1", getString(R.string.division).concat(" 1"),
                        "division_1_scr", prefConfig.getSharedPrefInt("division_1_stars"),
                        prefConfig.getSharedPrefInt("division_count")),
                new SubGame("division_2", getString(R.string.division).concat(" 2"),
                        "division_2_scr", prefConfig.getSharedPrefInt("division_2_stars"),
                        prefConfig.getSharedPrefInt("division2_count"))
        );

        subtracting = Arrays.asList(
                new SubGame("subtracting_1", getString(R.string.subtracting).concat(" 1"),
                        "subtracting_1_scr", prefConfig.getSharedPrefInt("subtracting_1_stars"),
                        prefConfig.getSharedPrefInt("subtracting_1_count"))
        );

        schulte = Arrays.asList(
                new SubGame("schulte_classic", getString(R.string.classic),
                        "schulte_classic_scr", prefConfig.getSharedPrefInt("schulte_classic_stars"),
                        prefConfig.getSharedPrefInt("schulte_classic_count")),
                new SubGame("schulte_step_by_step", getString(R.string.step_by_step),
                        "schulte_step_by_step_scr", prefConfig.getSharedPrefInt("schulte_step_by_step_stars"),
                        prefConfig.getSharedPrefInt("schulte_step_by_step_count"))
        );

        // Views are looked up only now, after setContentView has added activity_main to the base
        // container.
        initViews();
        initAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy has already asked global to free memory.
        stopService(new Intent(this, BackgroundSoundService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        global.stopBackgroundSoundService();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume and passes false as the last argument, whereas a tap through
        // onVolumePressed passes true.
        global.volumeControl(findViewById(R.id.volume_switch), "background_music", false);
        super.onResume();
        // Reopen the section chosen before subscribing
        if (selectedSection != null && prefConfig.getSharedPrefBoolean("subscription")) {
            // performClick calls onClick right away, which starts TaskActivity and clears
            // selectedSection, so each stored click is replayed at most once.
            selectedSection.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Music is stopped here as well as in onPause.
        global.stopBackgroundSoundService();
    }

    /**
     * Public, with a single View parameter: the signature an XML android:onClick attribute
     * requires.
     */
    public void onVolumePressed(View view) {
        global.volumeControl(view, "background_music", true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI is hidden again on every focus change, whether focus is gained or lost, not
        // only in onCreate.
        global.hideSystemUI(MainActivity.this);
    }

}
