package com.almevex.preschoolmathgame.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Handler depends only on the module, and this factory keeps no reference to any Handler it
 * returns.
 */
public final class AppModule_ProvideHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  /**
   * Instantiates a new App module provide handler factory.
   *
   * @param module the module
   */
  public AppModule_ProvideHandlerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideHandlerFactory create(AppModule module) {
    return new AppModule_ProvideHandlerFactory(module);
  }

  /**
   * Supply handler.
   *
   * @param module the module
   * @return the handler
   */
  public static Handler provideInstance(AppModule module) {
    return proxyProvideHandler(module);
  }

  /**
   * Proxy provide handler.
   *
   * @param instance the module
   * @return the handler, never null
   */
  public static Handler proxyProvideHandler(AppModule instance) {
    // A null Handler from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Handler get() {
    return provideInstance(module);
  }
}
