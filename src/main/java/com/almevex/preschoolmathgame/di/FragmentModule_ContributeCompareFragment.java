/*
 * Dagger module that only names CompareFragmentSubcomponent, whose Builder, from
 * AndroidInjector.Builder, takes the CompareFragment as the seed instance and injects its fields.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.CompareFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent that injects CompareFragment.
 */
@dagger.Module(
    subcomponents = FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCompareFragment {
  private FragmentModule_ContributeCompareFragment() {}

  @Subcomponent
  public interface CompareFragmentSubcomponent extends AndroidInjector<CompareFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompareFragment> {
    }
  }
}
