/*
 * Fills an Adding1Fragment's injected fields, all declared in BaseFragment, by delegating to the
 * static setters of BaseFragment_MembersInjector. Each injectMembers call asks each of the three
 * providers for a value at that moment, so injection has to finish before the fragment's code uses
 * global.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class Adding1Fragment_MembersInjector implements MembersInjector<Adding1Fragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public Adding1Fragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<Adding1Fragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    return new Adding1Fragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(Adding1Fragment instance) {
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseFragment_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
