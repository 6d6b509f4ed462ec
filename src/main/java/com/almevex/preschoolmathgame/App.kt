/*
 * Sets up the application once, at process start. In onCreate it builds the Dagger graph, injects
 * the two dispatching injectors the framework asks for when activities and support fragments are
 * created, keeps the application context in a static field and starts Firebase.
 */
package com.almevex.preschoolmathgame

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseApp
import com.almevex.preschoolmathgame.di.AppComponent
import com.almevex.preschoolmathgame.di.AppModule
import com.almevex.preschoolmathgame.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class App : Application(), HasActivityInjector, HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    companion object {
        // Stays null until onCreate runs, so code reading it before then gets null.
        var context: Context? = null
    }

    lateinit var appComponent: AppComponent

    private fun initDagger() {
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .appModule(AppModule(this))
            .build()

        // Fills both @Inject fields; activityInjector and supportFragmentInjector return them, so
        // they must not be called before this runs or lateinit throws.
        appComponent.inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()
        initDagger()
        context = applicationContext
        FirebaseApp.initializeApp(this);
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return injector;
    }

}
