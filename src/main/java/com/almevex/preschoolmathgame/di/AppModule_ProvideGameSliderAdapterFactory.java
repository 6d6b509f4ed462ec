package com.almevex.preschoolmathgame.di;

import android.content.Context;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.adapters.GameSliderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory is unscoped. Each get() calls the module with the current Context and Global, so
 * each call yields a separate result.
 */
public final class AppModule_ProvideGameSliderAdapterFactory implements Factory<GameSliderAdapter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Global> globalProvider;

  /**
   * Instantiates a new App module provide game slider adapter factory.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @param globalProvider the global provider
   */
  public AppModule_ProvideGameSliderAdapterFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Global> globalProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.globalProvider = globalProvider;
  }

  public static AppModule_ProvideGameSliderAdapterFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<Global> globalProvider) {
    return new AppModule_ProvideGameSliderAdapterFactory(module, contextProvider, globalProvider);
  }

  /**
   * Supply game slider adapter.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @param globalProvider the global provider
   * @return the game slider adapter
   */
  public static GameSliderAdapter provideInstance(
      AppModule module, Provider<Context> contextProvider, Provider<Global> globalProvider) {
    // Context is taken from its provider before Global on every call. Neither value is stored in
    // this factory.
    return proxyProvideGameSliderAdapter(module, contextProvider.get(), globalProvider.get());
  }

  /**
   * Proxy provide game slider adapter.
   *
   * @param instance the module
   * @param context the context
   * @param global the global
   * @return the game slider adapter, never null
   */
  public static GameSliderAdapter proxyProvideGameSliderAdapter(
      AppModule instance, Context context, Global global) {
    // A null adapter from the module raises a NullPointerException with the message below instead
    // of reaching callers.
    return Preconditions.checkNotNull(
        instance.provideGameSliderAdapter(context, global),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GameSliderAdapter get() {
    return provideInstance(module, contextProvider, globalProvider);
  }
}
