/*
 * Declares a Dagger subcomponent that injects the dependencies of Shapes1Fragment; the module
 * annotation connects it to the parent graph.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Shapes1Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeShapes1Fragment {
  private FragmentModule_ContributeShapes1Fragment() {}

  @Subcomponent
  public interface Shapes1FragmentSubcomponent extends AndroidInjector<Shapes1Fragment> {
    /**
     * Builder that takes the Shapes1Fragment instance and produces the injector bound to it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Shapes1Fragment> {
    }
  }
}
