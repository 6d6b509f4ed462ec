/*
 * Gives the app's activities a shared shell. onCreate injects the dependencies, sets activity_base
 * as the real content view and keeps its container frame and back button. Later setContentView
 * calls from subclasses add their layout into that container at full size instead of replacing the
 * shell, so the back button stays part of every screen. Clicks on the back button go through
 * onClick to onBackPressed, and onDestroy asks the injected Global to free memory before teardown.
 */
package com.almevex.preschoolmathgame.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;
import com.almevex.preschoolmathgame.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, HasActivityInjector {

    @Inject
    public DispatchingAndroidInjector<Activity> dispatchingInjector;
    @Inject
    public Global global;
    @Inject
    public PrefConfig prefConfig;

    /**
     * Back button from activity_base. It stays null until onCreate has looked it up, which is why
     * the show and hide methods check it.
     */
    private ConstraintLayout backIv;
    private FrameLayout container;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingInjector;
    }

    /**
     * While backIv has not been found yet, this retries every 300 ms on a new Handler. Once it is
     * found, the hide is queued on the view's own message queue rather than applied at once.
     */
    public void hideBackButton() {
        if (backIv != null) {
            backIv.post(() -> backIv.setVisibility(View.GONE));
        } else {
            // Views are not ready yet; retry shortly
            new Handler().postDelayed(this::hideBackButton, 300);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @CallSuper
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so global and prefConfig are already set when
        // subclass code after super.onCreate uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        // Goes to the superclass directly, because this class's own setContentView overrides add
        // into container, which does not exist yet at this point.
        super.setContentView(R.layout.activity_base);

        container = findViewById(R.id.container);
        backIv = findViewById(R.id.back_btn);
    }

    @Override
    public void onDestroy() {
        global.freeMemory();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        backIv.setOnClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // If this is called before onCreate has found container, the layout is silently dropped.
        if (container != null) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(inflater.inflate(layoutResID, container, false), params);
        }
    }

    public void showBackButton() {
        if (backIv != null) {
            backIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(View view) {
        if (container != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, params);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (container != null) container.addView(view, params);
    }

}
