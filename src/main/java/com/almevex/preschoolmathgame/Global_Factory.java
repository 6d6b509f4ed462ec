/*
 * Builds Global for Dagger. get() delegates to provideInstance, which constructs a Global from a
 * PrefConfig and a Context and then sets the same two fields through Global_MembersInjector.
 * newGlobal constructs a Global without that field step.
 */
package com.almevex.preschoolmathgame;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Global_Factory implements Factory<Global> {
  private final Provider<PrefConfig> prefConfigProvider;

  private final Provider<Context> contextProvider;

  public Global_Factory(Provider<PrefConfig> prefConfigProvider,
      Provider<Context> contextProvider) {
    this.prefConfigProvider = prefConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Global get() {
    return provideInstance(prefConfigProvider, contextProvider);
  }

  public static Global provideInstance(Provider<PrefConfig> prefConfigProvider,
      Provider<Context> contextProvider) {
    // Each provider's get() runs twice here. An unscoped provider therefore gives the fields a
    // second object, distinct from the constructor argument, and those field values are what
    // remain.
    Global instance = new Global(prefConfigProvider.get(), contextProvider.get());
    Global_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
    Global_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Global_Factory create(Provider<PrefConfig> prefConfigProvider,
      Provider<Context> contextProvider) {
    return new Global_Factory(prefConfigProvider, contextProvider);
  }

  public static Global newGlobal(PrefConfig prefConfig, Context context) {
    return new Global(prefConfig, context);
  }
}
