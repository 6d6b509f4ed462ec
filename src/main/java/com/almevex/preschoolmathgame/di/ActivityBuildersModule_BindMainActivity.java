/*
 * Declares a Dagger subcomponent whose injector fills the injected members of MainActivity; the
 * module annotation lists it so the enclosing graph can create it.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.activities.MainActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_BindMainActivity {
  private ActivityBuildersModule_BindMainActivity() {}

  /**
   * The interface Main activity subcomponent.
   */
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Builder the parent graph uses to take a MainActivity instance and produce this injector.
     */
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
