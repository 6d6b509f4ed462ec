/*
 * Declares a Dagger subcomponent that injects TaskActivity; the parent graph reaches it through
 * the subcomponents entry on this module.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.activities.TaskActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_BindTaskActivity {
  /**
   * The private constructor keeps this abstract module from being created outside the class.
   */
  private ActivityBuildersModule_BindTaskActivity() {}

  /**
   * The interface Task activity subcomponent.
   */
  @Subcomponent
  public interface TaskActivitySubcomponent extends AndroidInjector<TaskActivity> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TaskActivity> {}
  }
}
