/*
 * Dagger factory that turns a context provider and a Global provider into a new GameSliderAdapter
 * on every get call, with no caching. Because context and global are @Inject fields as well as
 * constructor parameters, provideInstance first constructs the adapter and then writes the same
 * two fields again through GameSliderAdapter_MembersInjector.
 */
package com.almevex.preschoolmathgame.adapters;

import android.content.Context;

import com.almevex.preschoolmathgame.Global;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameSliderAdapter_Factory implements Factory<GameSliderAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Global> globalProvider;

  public GameSliderAdapter_Factory(Provider<Context> contextProvider,
      Provider<Global> globalProvider) {
    this.contextProvider = contextProvider;
    this.globalProvider = globalProvider;
  }

  @Override
  public GameSliderAdapter get() {
    return provideInstance(contextProvider, globalProvider);
  }

  public static GameSliderAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Global> globalProvider) {
    return new GameSliderAdapter_Factory(contextProvider, globalProvider);
  }

  /**
   * Builds an adapter from values already in hand, skipping the extra field writes that
   * provideInstance performs.
   */
  public static GameSliderAdapter newGameSliderAdapter(Context context, Global global) {
    return new GameSliderAdapter(context, global);
  }

  public static GameSliderAdapter provideInstance(Provider<Context> contextProvider,
      Provider<Global> globalProvider) {
    // Each provider is queried twice per instance, once for the constructor and once for field
    // injection. With unscoped providers the fields can end up holding different objects from
    // those passed in, while width still comes from the constructor's Global.
    GameSliderAdapter instance = new GameSliderAdapter(contextProvider.get(), globalProvider.get());
    GameSliderAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    GameSliderAdapter_MembersInjector.injectGlobal(instance, globalProvider.get());
    return instance;
  }
}
