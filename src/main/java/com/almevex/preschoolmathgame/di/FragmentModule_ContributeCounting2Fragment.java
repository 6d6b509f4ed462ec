/*
 * Declares a Dagger subcomponent that injects Counting2Fragment; listing it under subcomponents
 * lets the enclosing graph build an injector for that fragment.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Counting2Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCounting2Fragment {
  private FragmentModule_ContributeCounting2Fragment() {}

  @Subcomponent
  public interface Counting2FragmentSubcomponent extends AndroidInjector<Counting2Fragment> {
    /**
     * Builder that receives the Counting2Fragment instance and returns the injector for it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Counting2Fragment> {
    }
  }
}
