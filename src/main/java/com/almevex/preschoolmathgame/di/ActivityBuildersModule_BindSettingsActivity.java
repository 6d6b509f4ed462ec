/*
 * Declares a Dagger subcomponent that injects dependencies into SettingsActivity; naming it in the
 * module annotation lets the parent graph build it on request.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.activities.SettingsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_BindSettingsActivity {
  private ActivityBuildersModule_BindSettingsActivity() {}

  /**
   * The interface Settings activity subcomponent.
   */
  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    /**
     * Builder that receives the SettingsActivity instance and returns the injector bound to it.
     */
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
