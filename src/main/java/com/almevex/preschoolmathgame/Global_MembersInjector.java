/*
 * Sets Global's prefConfig and context fields. injectMembers pulls one value from each stored
 * provider and passes it to the static setters, which Global_Factory also calls directly after
 * constructing a Global.
 */
package com.almevex.preschoolmathgame;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Global_MembersInjector implements MembersInjector<Global> {
  private final Provider<PrefConfig> prefConfigProvider;

  private final Provider<Context> contextProvider;

  public Global_MembersInjector(Provider<PrefConfig> prefConfigProvider,
      Provider<Context> contextProvider) {
    this.prefConfigProvider = prefConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<Global> create(Provider<PrefConfig> prefConfigProvider,
      Provider<Context> contextProvider) {
    return new Global_MembersInjector(prefConfigProvider, contextProvider);
  }

  @Override
  public void injectMembers(Global instance) {
      injectPrefConfig(instance, prefConfigProvider.get());
      injectContext(instance, contextProvider.get());
  }

  public static void injectPrefConfig(Global instance, PrefConfig prefConfig) {
      // This is a plain field write with no null check, so a null from a provider is stored as is.
      instance.prefConfig = prefConfig;
  }

  public static void injectContext(Global instance, Context context) {
    instance.context = context;
  }
}
