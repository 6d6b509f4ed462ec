/*
 * Lists the support fragments that can receive members injection. Each abstract method makes
 * Dagger generate a subcomponent for that fragment type and add its factory to the fragment
 * injector map that App returns from supportFragmentInjector. A fragment type left out of this
 * list has no injector, so injecting it at runtime fails.
 */
package com.almevex.preschoolmathgame.di

import com.almevex.preschoolmathgame.fragments.Adding1Fragment
import com.almevex.preschoolmathgame.fragments.CompareFragment
import com.almevex.preschoolmathgame.fragments.Counting1Fragment
import com.almevex.preschoolmathgame.fragments.Counting2Fragment
import com.almevex.preschoolmathgame.fragments.Shapes1Fragment
import com.almevex.preschoolmathgame.fragments.Shapes2Fragment
import com.almevex.preschoolmathgame.fragments.SubGamesFragment
import com.almevex.preschoolmathgame.fragments.Subtracting1Fragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {
    /**
     * No modules are listed, so each fragment subcomponent sees only bindings from the parent
     * graph, such as the singletons of AppModule.
     */
    @ContributesAndroidInjector()
    abstract fun contributeShapes1Fragment(): Shapes1Fragment

    @ContributesAndroidInjector()
    abstract fun contributeShapes2Fragment(): Shapes2Fragment

    @ContributesAndroidInjector()
    abstract fun contributeCounting1Fragment(): Counting1Fragment

    @ContributesAndroidInjector()
    abstract fun contributeCounting2Fragment(): Counting2Fragment

    @ContributesAndroidInjector()
    abstract fun contributeAdding1Fragment(): Adding1Fragment

    @ContributesAndroidInjector()
    abstract fun contributeSubtracting1Fragment(): Subtracting1Fragment

    @ContributesAndroidInjector()
    abstract fun contributeSubGamesFragment(): SubGamesFragment

    @ContributesAndroidInjector()
    abstract fun contributeCompareFragment(): CompareFragment
}
