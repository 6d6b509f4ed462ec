// Stand-in for dagger-android-support (the served artifact is built against the old support-library Fragment; this app uses androidx):
// the interface a fragment's host implements to inject androidx fragments.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides the injector for androidx fragments hosted here. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
