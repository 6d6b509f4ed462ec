/*
 * Supplies app-wide singletons from the Application passed in. The context feeds PrefConfig,
 * PrefConfig and the context feed Global, and Global feeds GameSliderAdapter, so Dagger builds
 * them in that order, once per component.
 */
package com.almevex.preschoolmathgame.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import com.almevex.preschoolmathgame.Global
import com.almevex.preschoolmathgame.PrefConfig
import com.almevex.preschoolmathgame.adapters.GameSliderAdapter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(app: Application) {

    private val application = app;

    @Provides
    @Singleton
    fun provideContext(): Context {
        // Gives the application context, not an activity, so singletons holding it outlive any one
        // screen.
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun providePrefConfig(context: Context): PrefConfig {
        return PrefConfig(context);
    }

    @Provides
    @Singleton
    fun provideGlobal(prefConfig: PrefConfig, context: Context): Global {
        return Global(prefConfig, context);
    }

    @Provides
    @Singleton
    fun provideResources(resources: Resources) : Resources {
        return resources
    }

    @Provides
    @Singleton
    fun provideGameSliderAdapter(context: Context, global: Global) : GameSliderAdapter {
        return GameSliderAdapter(context, global)
    }

    @Provides
    @Singleton
    fun provideHandler() : Handler {
        // A Handler made with no arguments uses the looper of the thread that first requests it,
        // and as a singleton that one Handler is shared from then on.
        return Handler()
    }



}
