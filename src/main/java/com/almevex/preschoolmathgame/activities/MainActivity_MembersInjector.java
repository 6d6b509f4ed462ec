/*
 * Fills a MainActivity with the same three fields that BaseActivity_MembersInjector fills, because
 * MainActivity declares no injected fields of its own. The providers are kept from construction,
 * and each injectMembers call reads every provider once. It passes the values to BaseActivity's
 * public static setters in the order injector, Global, PrefConfig. The create factory does nothing
 * but call the constructor.
 */
package com.almevex.preschoolmathgame.activities;

import android.app.Activity;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Activity>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new MainActivity_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Reuses the base setters because the fields are declared on BaseActivity.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseActivity_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
