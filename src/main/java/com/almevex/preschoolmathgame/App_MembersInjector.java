/*
 * Sets the App's two Android injectors. injectMembers takes one DispatchingAndroidInjector for
 * activities and one for fragments from the two providers stored at construction. It writes each
 * into App's fields through the static inject methods, which other code can also call to set a
 * single field.
 */
package com.almevex.preschoolmathgame;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
    return new App_MembersInjector(
        dispatchingAndroidInjectorProvider, injectorProvider);
  }

  @Override
  public void injectMembers(App instance) {
      // Each get() asks its provider anew, so the provider's binding decides whether App receives
      // a shared injector or a fresh one. The activity injector is set before the fragment one.
      injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      injectInjector(instance, injectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectInjector(App instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }
}
