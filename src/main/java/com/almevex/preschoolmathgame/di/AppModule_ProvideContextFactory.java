package com.almevex.preschoolmathgame.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * Instantiates a new App module provide context factory.
   *
   * @param module the module
   */
  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  /**
   * This call asks the module again every time, and nothing is cached.
   */
  public static Context provideInstance(AppModule module) {
    return proxyProvideContext(module);
  }

  /**
   * Proxy provide context.
   *
   * @param instance the module
   * @return the context, never null
   */
  public static Context proxyProvideContext(AppModule instance) {
    // A null from provideContext fails here with a NullPointerException, so no consumer ever
    // receives a null Context.
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
