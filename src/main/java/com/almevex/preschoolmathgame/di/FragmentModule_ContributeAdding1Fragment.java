/*
 * Dagger module whose only job is to name Adding1FragmentSubcomponent; the nested interface
 * inherits inject(Adding1Fragment) from AndroidInjector, and its Builder takes the fragment as the
 * seed instance.
 */
package com.almevex.preschoolmathgame.di;

import com.almevex.preschoolmathgame.fragments.Adding1Fragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent through which dagger.android injects each Adding1Fragment, seeded
 * with that fragment instance.
 */
@dagger.Module(
    subcomponents = FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAdding1Fragment {
  /**
   * The module holds no state and is never instantiated.
   */
  private FragmentModule_ContributeAdding1Fragment() {}

  @Subcomponent
  public interface Adding1FragmentSubcomponent extends AndroidInjector<Adding1Fragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Adding1Fragment> {
    }
  }
}
