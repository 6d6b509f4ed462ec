/*
 * Fills the fields a Counting2Fragment inherits from BaseFragment, as a Dagger MembersInjector.
 * The constructor, or the static create factory, stores the three providers. Each injectMembers
 * call takes one instance from each provider and passes it to BaseFragment_MembersInjector's
 * static setters. The fragment receives its fragment injector first, then Global, then PrefConfig.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Counting2Fragment_MembersInjector implements MembersInjector<Counting2Fragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public Counting2Fragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  public static MembersInjector<Counting2Fragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new Counting2Fragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(Counting2Fragment instance) {
    // Each provider is asked for an instance on every injection rather than once in the
    // constructor, so whether fragments share an instance depends on each provider's binding.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseFragment_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
