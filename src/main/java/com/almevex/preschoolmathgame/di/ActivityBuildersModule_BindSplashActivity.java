/*
 * Declares a Dagger subcomponent that injects SplashActivity; the module annotation is what
 * attaches it to the parent graph.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.activities.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_BindSplashActivity {
  /**
   * The private constructor keeps this abstract module from being created outside the class.
   */
  private ActivityBuildersModule_BindSplashActivity() {}

  /**
   * The interface Splash activity subcomponent.
   */
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
