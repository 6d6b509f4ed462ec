/*
 * Runs once at launch: asks BillingManager for the subscription with itself as context, opens
 * MainActivity and finishes, so Back never returns here.
 */
package com.almevex.preschoolmathgame.activities;

import android.content.Intent;
import android.os.Bundle;

import com.almevex.preschoolmathgame.billing.BillingManager;

/**
 * Launcher screen: syncs the stored subscription flag with the store, then opens the home screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingManager.getUserSubscription(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
