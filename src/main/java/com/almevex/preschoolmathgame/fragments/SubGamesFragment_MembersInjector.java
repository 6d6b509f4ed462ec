/*
 * Dagger members injector for SubGamesFragment that fills the fields it inherits from
 * BaseFragment. It stores three providers, and each injectMembers call fetches one value from each
 * provider and hands it to BaseFragment_MembersInjector's static setters. Because get() runs once
 * per injected fragment, the providers' scopes decide whether fragments share a Global or
 * PrefConfig instance.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubGamesFragment_MembersInjector implements MembersInjector<SubGamesFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;
    private final Provider<Global> globalProvider;
    private final Provider<PrefConfig> prefConfigProvider;

    public SubGamesFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> injectorProv,
            Provider<Global> globalProv, Provider<PrefConfig> prefConfigProv) {
        this.injectorProvider = injectorProv;
        this.globalProvider = globalProv;
        this.prefConfigProvider = prefConfigProv;
    }

    public static MembersInjector<SubGamesFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> injectorProv,
            Provider<Global> globalProv, Provider<PrefConfig> prefConfigProv) {
        return new SubGamesFragment_MembersInjector(injectorProv, globalProv, prefConfigProv);
    }

    @Override
    public void injectMembers(SubGamesFragment instance) {
        // The setters live on the base class's injector because these fields are declared in
        // BaseFragment, so every subclass injector reuses them.
        BaseFragment_MembersInjector.injectInjector(instance, this.injectorProvider.get());
        BaseFragment_MembersInjector.injectGlobal(instance, this.globalProvider.get());
        BaseFragment_MembersInjector.injectPrefConfig(instance, this.prefConfigProvider.get());
    }
}
