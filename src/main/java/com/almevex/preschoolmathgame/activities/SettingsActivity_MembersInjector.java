/*
 * Fills a SettingsActivity with its three dependencies (the dispatching Android injector, the
 * Global object and PrefConfig) from providers given at construction. On each injectMembers call
 * it asks every provider for a value and stores it through BaseActivity_MembersInjector's static
 * setters, so the fields live on BaseActivity. create is a static factory that does the same as
 * the constructor. SettingsActivity reads global from onCreate onward, so injection has to happen
 * before then.
 */
package com.almevex.preschoolmathgame.activities;

import android.app.Activity;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Activity>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new SettingsActivity_MembersInjector(
        injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Provider.get runs on every injection; whether it returns a new or a shared instance depends
    // on the provider.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseActivity_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
