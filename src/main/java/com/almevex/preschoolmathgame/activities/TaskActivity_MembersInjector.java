/*
 * Fills the three fields a TaskActivity inherits from BaseActivity, using Dagger providers held
 * since construction. Each call to injectMembers asks every provider for a value again, so whether
 * activities share an instance is up to the provider. The field writes are done by
 * BaseActivity_MembersInjector's static helpers, and only these three base fields are set here.
 */
package com.almevex.preschoolmathgame.activities;

import android.app.Activity;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TaskActivity_MembersInjector implements MembersInjector<TaskActivity> {
  private final Provider<DispatchingAndroidInjector<Activity>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public TaskActivity_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  /**
   * Static entry point that builds the injector from the same three providers the constructor
   * takes.
   */
  public static MembersInjector<TaskActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new TaskActivity_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(TaskActivity instance) {
    // The order is injector, then global, then prefConfig. Each provider is queried once per
    // injected activity.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseActivity_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
