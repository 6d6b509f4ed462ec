/*
 * Declares a Dagger subcomponent that injects dependencies into SubGamesFragment; the module
 * annotation names it so the enclosing graph can construct it.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.SubGamesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSubGamesFragment {
  private FragmentModule_ContributeSubGamesFragment() {}

  @Subcomponent
  public interface SubGamesFragmentSubcomponent extends AndroidInjector<SubGamesFragment> {
    /**
     * Builder that takes the SubGamesFragment instance and returns the injector for it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubGamesFragment> {
    }
  }
}
