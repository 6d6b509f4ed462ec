// Stand-in for dagger-android-support (the served artifact is built against the old support-library Fragment; this app uses androidx):
// injects an androidx fragment with the injector of its nearest host.
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Injects androidx fragments. */
public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    /**
     * Injects the fragment with the injector of the first host implementing
     * {@link HasSupportFragmentInjector}: a parent fragment, else the activity, else the
     * application.
     */
    public static void inject(Fragment fragment) {
        HasSupportFragmentInjector host = findHost(fragment);
        AndroidInjector<Fragment> injector = host.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(
                    host.getClass().getName() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector findHost(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        while (parent != null) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
            parent = parent.getParentFragment();
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException(
                "No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
