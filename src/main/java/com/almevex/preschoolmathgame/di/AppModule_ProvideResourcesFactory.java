package com.almevex.preschoolmathgame.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  /**
   * Instantiates a new App module provide resources factory.
   *
   * @param module the module
   */
  public AppModule_ProvideResourcesFactory(AppModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module, Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideResourcesFactory(module, resourcesProvider);
  }

  /**
   * Supply resources.
   *
   * @param module the module
   * @return the resources
   */
  public static Resources provideInstance(AppModule module, Provider<Resources> resourcesProvider) {
    // The incoming Resources comes from a separate provider and passes through the module, which
    // decides what to return. Nothing is cached.
    return proxyProvideResources(module, resourcesProvider.get());
  }

  /**
   * Proxy provide resources.
   *
   * @param instance the module
   * @return the resources, never null
   */
  public static Resources proxyProvideResources(AppModule instance, Resources resources) {
    // A null from provideResources throws a NullPointerException instead of handing callers a null
    // Resources.
    return Preconditions.checkNotNull(
        instance.provideResources(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Resources get() {
    return provideInstance(module, resourcesProvider);
  }
}
