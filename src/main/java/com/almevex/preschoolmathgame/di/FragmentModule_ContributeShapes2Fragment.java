/*
 * Declares a Dagger subcomponent that injects Shapes2Fragment; the subcomponents entry on this
 * module is how the parent graph reaches it.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Shapes2Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeShapes2Fragment {
  private FragmentModule_ContributeShapes2Fragment() {}

  @Subcomponent
  public interface Shapes2FragmentSubcomponent extends AndroidInjector<Shapes2Fragment> {
    /**
     * Builder that accepts the Shapes2Fragment instance and yields its injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Shapes2Fragment> {
    }
  }
}
