/*
 * Supplies a Shapes1Fragment with three dependencies: the dispatching fragment injector, the
 * shared Global helper and PrefConfig. Each is taken from its Provider when injection runs and
 * stored through BaseFragment_MembersInjector.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class Shapes1Fragment_MembersInjector implements MembersInjector<Shapes1Fragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<Global> globalProvider;

  private final Provider<PrefConfig> prefConfigProvider;

  public Shapes1Fragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    this.injectorProvider = injectorProvider;
    this.globalProvider = globalProvider;
    this.prefConfigProvider = prefConfigProvider;
  }

  /**
   * Static factory that only wraps the three providers; nothing is obtained from them until
   * injectMembers runs.
   */
  public static MembersInjector<Shapes1Fragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
    return new Shapes1Fragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
  }

  @Override
  public void injectMembers(Shapes1Fragment instance) {
    // Each call asks its provider again, so whether the same object is reused depends on that
    // provider's scope.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectGlobal(instance, globalProvider.get());
    BaseFragment_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
  }
}
