/*
 * Lists the activities that can receive members injection. For each abstract method Dagger
 * generates a subcomponent and registers its factory in the activity injector map, and App hands
 * that map to the framework through activityInjector.
 */
package com.almevex.preschoolmathgame.di

import com.almevex.preschoolmathgame.activities.MainActivity
import com.almevex.preschoolmathgame.activities.SettingsActivity
import com.almevex.preschoolmathgame.activities.SplashActivity
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity
import com.almevex.preschoolmathgame.activities.TaskActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuildersModule {
    /**
     * The empty annotation means no extra modules, so this subcomponent sees only bindings from
     * the app graph.
     */
    @ContributesAndroidInjector()
    abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector()
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector()
    abstract fun bindSettingsActivity(): SettingsActivity

    @ContributesAndroidInjector()
    abstract fun bindSubscriptionInfoActivity(): SubscriptionInfoActivity

    @ContributesAndroidInjector()
    abstract fun bindTaskActivity(): TaskActivity
}
