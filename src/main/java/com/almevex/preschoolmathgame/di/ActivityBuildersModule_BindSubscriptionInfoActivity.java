/*
 * Declares a Dagger subcomponent that injects dependencies into SubscriptionInfoActivity; the
 * module annotation names it so the enclosing graph can construct it when that activity needs
 * injection.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_BindSubscriptionInfoActivity {
  private ActivityBuildersModule_BindSubscriptionInfoActivity() {}

  /**
   * The interface Subscription info activity subcomponent.
   */
  @Subcomponent
  public interface SubscriptionInfoActivitySubcomponent extends AndroidInjector<SubscriptionInfoActivity> {
    /**
     * Builder that accepts the SubscriptionInfoActivity instance and yields its injector.
     */
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<SubscriptionInfoActivity> {}
  }
}
