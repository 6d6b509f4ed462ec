package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.CompareFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent that injects CompareFragment. The injected type, not this class name,
 * decides which fragment it serves.
 */
@dagger.Module(
    subcomponents = FragmentModule_ContributeCompare1Shapes1Fragment.CompareFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCompare1Shapes1Fragment {
  private FragmentModule_ContributeCompare1Shapes1Fragment() {}

  @Subcomponent
  public interface CompareFragmentSubcomponent extends AndroidInjector<CompareFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompareFragment> {
    }
  }
}
