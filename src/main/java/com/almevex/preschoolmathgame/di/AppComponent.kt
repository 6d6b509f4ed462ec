/*
 * Declares the singleton root graph built in App.onCreate: the support injection module plus the
 * app, activity and fragment modules, with the Application supplied at build time.
 */
package com.almevex.preschoolmathgame.di

import android.app.Application
import android.content.Context
import com.almevex.preschoolmathgame.App
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AndroidSupportInjectionModule::class, AppModule::class,
        ActivityBuildersModule::class, FragmentModule::class]
)
interface AppComponent {
    fun application(): Application?
    fun context(): Context?

    fun inject(app: App)

    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        // Adds the given Application to the graph as a binding, so it must be passed before build.
        @BindsInstance
        fun application(application: Application?): Builder

        fun appModule(appModule: AppModule): Builder

    }
}
