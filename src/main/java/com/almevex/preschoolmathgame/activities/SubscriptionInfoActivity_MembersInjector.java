/*
 * Dagger members injector for SubscriptionInfoActivity. It holds providers for the Android
 * injector, Global and PrefConfig, and on each injectMembers call it takes one value from each and
 * hands it to the BaseActivity injection helpers. No fields of the activity itself are set.
 */
package com.almevex.preschoolmathgame.activities;

import android.app.Activity;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscriptionInfoActivity_MembersInjector implements MembersInjector<SubscriptionInfoActivity> {
  private final Provider<DispatchingAndroidInjector<Activity>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public SubscriptionInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<SubscriptionInfoActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new SubscriptionInfoActivity_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(SubscriptionInfoActivity instance) {
    // get is called on each provider at every injection, so the providers' scoping decides whether
    // instances are shared.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseActivity_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
