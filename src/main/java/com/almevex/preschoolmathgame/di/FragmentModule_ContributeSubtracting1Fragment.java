/*
 * Declares a Dagger subcomponent that injects Subtracting1Fragment; listing it in the module
 * annotation lets the parent graph build an injector for that fragment.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Subtracting1Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSubtracting1Fragment {
  private FragmentModule_ContributeSubtracting1Fragment() {}

  @Subcomponent
  public interface Subtracting1FragmentSubcomponent extends AndroidInjector<Subtracting1Fragment> {
    /**
     * Builder that receives the Subtracting1Fragment instance and produces the injector bound to
     * it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Subtracting1Fragment> {
    }
  }
}
