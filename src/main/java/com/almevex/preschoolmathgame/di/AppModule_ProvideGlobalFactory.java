/*
 * Supplies the Global object to Dagger by taking a PrefConfig and a Context from their providers
 * and passing both to AppModule.provideGlobal. get calls provideInstance, which resolves both
 * providers and hands them to proxyProvideGlobal, where a null result is rejected. No instance is
 * cached here, so each get call runs provideGlobal again.
 */
package com.almevex.preschoolmathgame.di;

import android.content.Context;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGlobalFactory implements Factory<Global> {
  private final AppModule module;

  private final Provider<PrefConfig> prefConfigProvider;

  private final Provider<Context> contextProvider;

  /**
   * Instantiates a new App module provide global factory.
   *
   * @param module the module
   */
  public AppModule_ProvideGlobalFactory(AppModule module, Provider<PrefConfig> prefConfigProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.prefConfigProvider = prefConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideGlobalFactory create(AppModule module, Provider<PrefConfig> prefConfigProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideGlobalFactory(module, prefConfigProvider, contextProvider);
  }

  public static Global provideInstance(AppModule module, Provider<PrefConfig> prefConfigProvider, Provider<Context> contextProvider) {
    // The providers are resolved in argument order, PrefConfig first and then Context, before the
    // module method runs.
    return proxyProvideGlobal(module, prefConfigProvider.get(), contextProvider.get());
  }

  /**
   * Proxy provide global.
   *
   * @param instance the module
   * @return the global, never null
   */
  public static Global proxyProvideGlobal(AppModule instance, PrefConfig prefConfig, Context context) {
    // A null from provideGlobal throws a NullPointerException with this message instead of letting
    // null enter the graph.
    return Preconditions.checkNotNull(
        instance.provideGlobal(prefConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Global get() {
    return provideInstance(module, prefConfigProvider, contextProvider);
  }
}
