/*
 * Supplies a CompareFragment with the three dependencies it inherits from BaseFragment. Each
 * provider is queried once per injectMembers call, and the result is handed to the matching
 * BaseFragment_MembersInjector method. Injection has to finish before onCreateView, which reads
 * global straight away. create is a static factory taking the same three providers as the
 * constructor.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompareFragment_MembersInjector implements MembersInjector<CompareFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

    private final Provider<Global> globalProvider;

    private final Provider<PrefConfig> prefConfigProvider;

    public CompareFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
                                           Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
        this.injectorProvider = injectorProvider;
        this.globalProvider = globalProvider;
        this.prefConfigProvider = prefConfigProvider;
    }

    public static MembersInjector<CompareFragment> create(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<Global> globalProvider, Provider<PrefConfig> prefConfigProvider) {
        return new CompareFragment_MembersInjector(injectorProvider, globalProvider, prefConfigProvider);
    }

    @Override
    public void injectMembers(CompareFragment instance) {
        BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
        BaseFragment_MembersInjector.injectGlobal(instance, globalProvider.get());
        BaseFragment_MembersInjector.injectPrefConfig(instance, prefConfigProvider.get());
    }
}
