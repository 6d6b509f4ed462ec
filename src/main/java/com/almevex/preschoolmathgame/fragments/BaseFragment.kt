/*
 * Base fragment that has Dagger fill its fields on attach and acts as the injector for nested
 * fragments.
 */
package com.almevex.preschoolmathgame.fragments

import android.content.Context

import androidx.fragment.app.Fragment

import com.almevex.preschoolmathgame.Global
import com.almevex.preschoolmathgame.PrefConfig

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

open class BaseFragment : Fragment(), HasSupportFragmentInjector {

    @Inject
    lateinit var injector : DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var global: Global

    @Inject
    lateinit var prefConfig : PrefConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fields are set only here, after super.onAttach, so reading these lateinit properties
        // before attach throws.
        AndroidSupportInjection.inject(this)
    }

    /**
     * Nested fragments calling AndroidSupportInjection.inject get their injector from this
     * dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return injector
    }
}
