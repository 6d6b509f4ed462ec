/*
 * Assigns BaseFragment's injector, global and prefConfig fields for Dagger, either one at a time
 * through static setters that subclass injectors such as Adding1Fragment's reuse, or all three
 * through injectMembers. The setters write the fields directly, so those fields cannot be private.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    return new BaseFragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  /**
   * A plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectGlobal(BaseFragment instance, Global global) {
    instance.global = global;
  }

  public static void injectInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  public static void injectPrefConfig(BaseFragment instance, PrefConfig prefConfig) {
    instance.prefConfig = prefConfig;
  }

  /**
   * Asks each provider once per call and sets the fields in the same order as
   * Adding1Fragment_MembersInjector.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectInjector(instance, injectorProvider.get());
    injectGlobal(instance, globalProvider.get());
    injectPrefConfig(instance, prefConfigProvider.get());
  }
}
