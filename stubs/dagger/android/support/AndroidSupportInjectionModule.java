// Stand-in for dagger-android-support (the served artifact is built against the old support-library Fragment; this app uses androidx):
// the module a component lists to inject androidx fragments. No annotation processor runs here,
// so it only has to exist as a module class.
package dagger.android.support;

import dagger.Module;

/** Module for components that inject androidx fragments. */
@Module
public abstract class AndroidSupportInjectionModule {
    private AndroidSupportInjectionModule() {
    }
}
