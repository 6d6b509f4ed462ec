package com.almevex.preschoolmathgame.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.almevex.preschoolmathgame.R;
import com.almevex.preschoolmathgame.fragments.SubGamesFragment;
import com.almevex.preschoolmathgame.interfaces.CallBackListener;

import java.util.List;

public class TaskActivity extends BaseActivity implements CallBackListener {
    public int type;
    public int changedItemIndex = -1;
    private String action;
    /**
     * Defaults to false, so no gate is shown until a caller sets it.
     */
    private boolean showParentalGate = false;

    /**
     * this method is used to switch the relevant fragment at starting the activity.
     */
    private void startRequiredFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SubGamesFragment fragment = new SubGamesFragment();
        // The game counts are updated before the list is handed to the fragment. An unknown action
        // leaves the fragment without sub-games.
        switch (action) {
            case "adding":
                global.updateGameCounts(MainActivity.adding);
                fragment.setSubGames(MainActivity.adding);
                break;

            case "subtracting":
                global.updateGameCounts(MainActivity.subtracting);
                fragment.setSubGames(MainActivity.subtracting);
                break;

            case "multiplication":
                global.updateGameCounts(MainActivity.multiplication);
                fragment.setSubGames(MainActivity.multiplication);
                break;

            case "division":
                global.updateGameCounts(MainActivity.division);
                fragment.setSubGames(MainActivity.division);
                break;

            case "compare":
                global.updateGameCounts(MainActivity.compare);
                fragment.setSubGames(MainActivity.compare);
                break;

            case "shapes":
                global.updateGameCounts(MainActivity.shapes);
                fragment.setSubGames(MainActivity.shapes);
                break;

            case "counting":
                global.updateGameCounts(MainActivity.counting);
                fragment.setSubGames(MainActivity.counting);
                break;

            case "sorting":
                global.updateGameCounts(MainActivity.sorting);
                fragment.setSubGames(MainActivity.sorting);
                break;

            case "schulte":
                global.updateGameCounts(MainActivity.schulte);
                fragment.setSubGames(MainActivity.schulte);
                break;

            default:
                break;
        }
        // This runs on every onResume, so each resume replaces the fragment and adds another back
        // stack entry.
        transaction.replace(R.id.fragment_container, fragment, "SubGamesFragment");
        transaction.addToBackStack("SubGamesFragment");
        transaction.commit();
    }

    /**
     * to check whether to show the parental gate
     * @return true if the parental gate shall be shown
     */
    public boolean isShowParentalGate() {
        return showParentalGate;
    }

    /**
     * Method to set whether the parental gate shall be shown
     */
    public void setShowParentalGate(boolean showParentalGate) {
        this.showParentalGate = showParentalGate;
    }

    /**
     * this method is called while pressing the back device key.
     */
    @Override
    public void onBackPressed() {
        // With more than one fragment, the back stack is popped. The first fragment is then
        // resumed by hand when it is the sub-games list, so that it refreshes.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list.size() > 1) {
            super.onBackPressed();
            if (list.get(0).getTag() != null && list.get(0).getTag().equals("SubGamesFragment")) {
                list.get(0).onResume();
            }
        } else {
            // With a single fragment, the activity finishes instead of popping to an empty
            // container.
            finish();
        }
    }

    /**
     * this method is called when the activity gets created.
     *
     * @param savedInstanceState a mapping from String keys to various Parcelable values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        action = getIntent().getStringExtra("action");
        global.hideSystemUI(this);
    }

    /**
     * this method is used to call when the activity is getting destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * this method used to call while pausing the app
     */
    @Override
    public void onPause() {
        super.onPause();
        global.stopBackgroundSoundService();
    }

    /**
     * this method used to call while resuming the app
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no action extra, no fragment is shown, but the screen view is still logged with
        // null names.
        if (action != null) {
            startRequiredFragment();
        }
        global.freeMemory();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, action);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, action);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * this method is called at starting the activity
     */
    @Override
    public void onStart() {
        super.onStart();
        // The volume switch view is passed so that its state follows the background music setting.
        global.volumeControl(findViewById(R.id.volume_switch), "background_music", false);
    }

    /**
     * this method is called while stopping the activity
     */
    @Override
    public void onStop() {
        super.onStop();
        global.stopBackgroundSoundService();
    }

    public void onVolumePressed(View view) {
        global.volumeControl(view, "background_music", true);
    }

    /**
     * this method hides the system ui whenever the window focus changes.
     *
     * @param hasFocus boolean if the application have focus on it or not.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        global.hideSystemUI(this);
    }

    /**
     * this method is used for callback listener implementation, nothing to do here
     */
    @Override
    public void onCallBack() {
    }

    /**
     * this method is used for callback listener implementation, nothing to do here
     *
     * @param state state passed by the callback
     */
    @Override
    public void onCallBack(String state) {

    }
}
