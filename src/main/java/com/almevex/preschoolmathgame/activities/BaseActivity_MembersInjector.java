/*
 * Fills the three injected fields of a BaseActivity from providers given at construction. Each
 * injectMembers call asks every provider for one value, in the order injector, Global, PrefConfig,
 * and passes it to a static setter. The setters are public and static, so injectors for subclasses
 * can reuse them, as MainActivity_MembersInjector does.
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
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Activity>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new BaseActivity_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  // The providers are queried again on every call, so injecting twice performs two lookups per
  // field.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectInjector(instance, injectorProvider.get());
    injectGlobal(instance, globalProvider.get());
    injectPrefConfig(instance, prefConfigProvider.get());
  }

  // This assigns straight to the public field, so the injected fields in BaseActivity cannot be
  // private.
  public static void injectInjector(BaseActivity instance,
      DispatchingAndroidInjector<Activity> inject) {
    instance.dispatchingInjector = inject;
  }

  public static void injectGlobal(BaseActivity instance, Global global) {
    instance.global = global;
  }

  public static void injectPrefConfig(BaseActivity instance, PrefConfig prefConfig) {
    instance.prefConfig = prefConfig;
  }
}
