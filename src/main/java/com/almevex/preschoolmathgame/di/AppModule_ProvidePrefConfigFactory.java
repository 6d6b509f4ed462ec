package com.almevex.preschoolmathgame.di;

import android.content.Context;

import com.almevex.preschoolmathgame.PrefConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefConfigFactory implements Factory<PrefConfig> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Instantiates a new App module provide pref config factory.
   *
   * @param module the module
   */
  public AppModule_ProvidePrefConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvidePrefConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePrefConfigFactory(module, contextProvider);
  }

  /**
   * Supply pref config.
   *
   * @param module the module
   * @return the pref config
   */
  public static PrefConfig provideInstance(AppModule module, Provider<Context> contextProvider) {
    // Context is pulled from its provider on every call, so each request for a PrefConfig runs the
    // module method again.
    return proxyProvidePrefConfig(module, contextProvider.get());
  }

  /**
   * Proxy provide pref config.
   *
   * @param instance the module
   * @return the pref config, never null
   */
  public static PrefConfig proxyProvidePrefConfig(AppModule instance, Context context) {
    // A null from providePrefConfig throws a NullPointerException with the message below, at the
    // point of provision rather than in a consumer.
    return Preconditions.checkNotNull(
        instance.providePrefConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrefConfig get() {
    return provideInstance(module, contextProvider);
  }
}
