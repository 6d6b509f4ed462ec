/*
 * Dagger members injector for Shapes2Fragment: it keeps three providers, and for each
 * injectMembers call it fetches one value from each provider. It hands those values to
 * BaseFragment's injection helpers, so all of Shapes2Fragment's injected fields belong to
 * BaseFragment.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class Shapes2Fragment_MembersInjector implements MembersInjector<Shapes2Fragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public Shapes2Fragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<Shapes2Fragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider,
      Provider<PrefConfig> prefConfigProvider) {
    return new Shapes2Fragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(Shapes2Fragment instance) {
    // Each call asks the providers again, so any scoping of the providers decides whether
    // fragments share these instances.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseFragment_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
