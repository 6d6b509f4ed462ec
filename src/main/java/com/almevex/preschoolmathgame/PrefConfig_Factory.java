/*
 * Supplies PrefConfig to Dagger. get() and provideInstance build a new PrefConfig on each call
 * from the Context the provider returns, and newPrefConfig does the same from a Context passed in
 * directly.
 */
package com.almevex.preschoolmathgame;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefConfig_Factory implements Factory<PrefConfig> {
  private final Provider<Context> contextProvider;

  public PrefConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefConfig get() {
    return provideInstance(contextProvider);
  }

  public static PrefConfig provideInstance(Provider<Context> contextProvider) {
    return new PrefConfig(contextProvider.get());
  }

  public static PrefConfig_Factory create(Provider<Context> contextProvider) {
    return new PrefConfig_Factory(contextProvider);
  }

  public static PrefConfig newPrefConfig(Context context) {
    return new PrefConfig(context);
  }
}
