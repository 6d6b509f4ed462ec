/*
 * Dagger members injector for Subtracting1Fragment, which injects only the fields inherited from
 * BaseFragment: the fragment injector, Global and PrefConfig. The constructor and the static
 * create factory both just store the three providers. injectMembers takes a fresh value from each
 * provider per fragment and passes it to BaseFragment_MembersInjector's static setters, so it must
 * run before the fragment reads global or prefConfig.
 */
package com.almevex.preschoolmathgame.fragments;

import androidx.fragment.app.Fragment;

import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class Subtracting1Fragment_MembersInjector implements MembersInjector<Subtracting1Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;
    private final Provider<Global> globalProvider;
    private final Provider<PrefConfig> prefConfigProvider;

    public Subtracting1Fragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> injectorProv,
            Provider<Global> globalProv, Provider<PrefConfig> prefConfigProv) {
        this.injectorProvider = injectorProv;
        this.globalProvider = globalProv;
        this.prefConfigProvider = prefConfigProv;
    }

    public static MembersInjector<Subtracting1Fragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> injectorProv,
            Provider<Global> globalProv, Provider<PrefConfig> prefConfigProv) {
        return new Subtracting1Fragment_MembersInjector(injectorProv, globalProv, prefConfigProv);
    }

    @Override
    public void injectMembers(Subtracting1Fragment instance) {
        // The setter order does not matter, because each one assigns a separate field.
        BaseFragment_MembersInjector.injectInjector(instance, this.injectorProvider.get());
        BaseFragment_MembersInjector.injectGlobal(instance, this.globalProvider.get());
        BaseFragment_MembersInjector.injectPrefConfig(instance, this.prefConfigProvider.get());
    }
}
