/*
 * Declares a Dagger subcomponent that injects the dependencies of Counting1Fragment; the module
 * annotation names it so the parent graph can create it when that fragment is injected.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Counting1Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCounting1Fragment {
  private FragmentModule_ContributeCounting1Fragment() {}

  @Subcomponent
  public interface Counting1FragmentSubcomponent extends AndroidInjector<Counting1Fragment> {
    /**
     * Builder that takes the Counting1Fragment instance and produces its injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Counting1Fragment> {
    }
  }
}
