/*
 * Writes GameSliderAdapter's public @Inject fields, context and global. It does so either all at
 * once through injectMembers with providers stored at construction, or one at a time through the
 * static helpers that GameSliderAdapter_Factory calls after building the adapter. The writes are
 * direct field assignments, so both fields must stay accessible from this package.
 */
package com.almevex.preschoolmathgame.adapters;

import android.content.Context;

import com.almevex.preschoolmathgame.Global;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameSliderAdapter_MembersInjector implements MembersInjector<GameSliderAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Global> globalProvider;

  public GameSliderAdapter_MembersInjector(Provider<Context> contextProvider,
      Provider<Global> globalProvider) {
    this.contextProvider = contextProvider;
    this.globalProvider = globalProvider;
  }

  public static MembersInjector<GameSliderAdapter> create(Provider<Context> contextProvider,
      Provider<Global> globalProvider) {
    return new GameSliderAdapter_MembersInjector(contextProvider, globalProvider);
  }

  @Override
  public void injectMembers(GameSliderAdapter instance) {
    // Context is written before global. Neither write depends on the other, and neither recomputes
    // the width already taken in the constructor.
    injectContext(instance, contextProvider.get());
    injectGlobal(instance, globalProvider.get());
  }

  public static void injectContext(GameSliderAdapter instance, Context context) {
    instance.context = context;
  }

  public static void injectGlobal(GameSliderAdapter instance, Global global) {
    instance.global = global;
  }
}
