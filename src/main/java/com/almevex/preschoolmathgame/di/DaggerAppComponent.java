/*
 * Builds the app's dependency graph and injects the App, its activities and its fragments. A
 * Builder takes a required AppModule and an Application, and build() runs initialize. initialize
 * creates one memoized Context, PrefConfig and Global for the component, plus a provider of fresh
 * subcomponent builders for each of five activity classes and eight fragment classes. inject(App)
 * gives App two dispatching injectors, one keyed by activity class and one by fragment class.
 * Dispatching an activity or fragment through them seeds and builds the matching subcomponent,
 * whose inject method sets the base class's injector, Global and PrefConfig fields from this
 * component's shared providers.
 */
package com.almevex.preschoolmathgame.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.almevex.preschoolmathgame.App;
import com.almevex.preschoolmathgame.App_MembersInjector;
import com.almevex.preschoolmathgame.Global;
import com.almevex.preschoolmathgame.PrefConfig;
import com.almevex.preschoolmathgame.activities.BaseActivity_MembersInjector;
import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.SettingsActivity;
import com.almevex.preschoolmathgame.activities.SplashActivity;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.fragments.Adding1Fragment;
import com.almevex.preschoolmathgame.fragments.BaseFragment_MembersInjector;
import com.almevex.preschoolmathgame.fragments.CompareFragment;
import com.almevex.preschoolmathgame.fragments.Counting1Fragment;
import com.almevex.preschoolmathgame.fragments.Counting2Fragment;
import com.almevex.preschoolmathgame.fragments.Shapes1Fragment;
import com.almevex.preschoolmathgame.fragments.Shapes2Fragment;
import com.almevex.preschoolmathgame.fragments.SubGamesFragment;
import com.almevex.preschoolmathgame.fragments.Subtracting1Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The thirteen subcomponent-builder providers declared here are not memoized: each get() hands
   * back a new, unseeded builder. One activity instance's seed therefore never leaks into the
   * next, unlike the three DoubleCheck-wrapped module providers further down.
   */
  private Provider<ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent.Builder> taskActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent.Builder> subscriptionInfoActivitySubcomponentBuilderProvider;

  /**
   * The fragment-side builder providers follow the same pattern as the activity ones, and they
   * feed the eight-entry fragment map instead of the five-entry activity map.
   */
  private Provider<FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent.Builder> shapes1FragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent.Builder> shapes2FragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent.Builder> adding1FragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent.Builder> compareFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent.Builder> counting1FragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent.Builder> counting2FragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent.Builder> subGamesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent.Builder> subtracting1FragmentSubcomponentBuilderProvider;

  /**
   * Wrapped in DoubleCheck, so context() and the PrefConfig and Global factories all receive the
   * single Context the AppModule yields for this component.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One PrefConfig per component; every activity and fragment inject method reads it from here, so
   * they all hold the same object.
   */
  private Provider<PrefConfig> providePrefConfigProvider;

  /**
   * Global is built from the PrefConfig and Context providers and then cached, so it is shared in
   * the same way as PrefConfig.
   */
  private Provider<Global> provideGlobalProvider;

  /**
   * Copied as-is from the builder, which does not null-check it; application() returns null if
   * Builder.application was never called.
   */
  private Application application;

  /**
   * Private, so construction goes through builder().build(), which has already rejected a missing
   * AppModule before initialize reads builder.appModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Entry point: set appModule (mandatory) and application on the returned builder, then call
   * build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new DispatchingAndroidInjector on each call, backed by the five-entry activity map;
   * the other three map arguments are empty. Callers therefore get distinct injector objects, but
   * all of them look up the same builder providers stored in this component's fields.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Fragment counterpart of the activity injector: a new instance per call, backed by the
   * eight-entry fragment map, with the same three empty maps.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), getMapOfClassOfAndProviderOfFactoryOf2(), Collections.emptyMap());
  }

  /**
   * Order matters only for the three module providers at the end: each factory receives the
   * providers assigned before it. The builder providers can be assigned in any order, because they
   * only create inner builder objects on demand.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The builder classes are inner (non-static), so each builder and the subcomponent it builds
    // can reach this component's fields through DaggerAppComponent.this.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent.Builder get(
          ) {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent.Builder get(
          ) {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.taskActivitySubcomponentBuilderProvider = new Provider<ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent.Builder get(
          ) {
        return new TaskActivitySubcomponentBuilder();
      }
    };
    this.settingsActivitySubcomponentBuilderProvider = new Provider<ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent.Builder get(
          ) {
        return new SettingsActivitySubcomponentBuilder();
      }
    };
    this.subscriptionInfoActivitySubcomponentBuilderProvider = new Provider<ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent.Builder get(
          ) {
        return new SubscriptionInfoActivitySubcomponentBuilder();
      }
    };
    // From here on, the providers are for fragment subcomponent builders; apart from the type they
    // build, they match the activity ones above.
    this.shapes1FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent.Builder get(
          ) {
        return new Shapes1FragmentSubcomponentBuilder();
      }
    };
    this.shapes2FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent.Builder get(
          ) {
        return new Shapes2FragmentSubcomponentBuilder();
      }
    };
    this.adding1FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent.Builder get(
          ) {
        return new Adding1FragmentSubcomponentBuilder();
      }
    };
    this.compareFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent.Builder get(
          ) {
        return new CompareFragmentSubcomponentBuilder();
      }
    };
    this.counting1FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent.Builder get(
          ) {
        return new Counting1FragmentSubcomponentBuilder();
      }
    };
    this.counting2FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent.Builder get(
          ) {
        return new Counting2FragmentSubcomponentBuilder();
      }
    };
    this.subGamesFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent.Builder get(
          ) {
        return new SubGamesFragmentSubcomponentBuilder();
      }
    };
    this.subtracting1FragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent.Builder get(
          ) {
        return new Subtracting1FragmentSubcomponentBuilder();
      }
    };
    // DoubleCheck lets the AppModule factory run at most once. The first get() creates the
    // Context, and later calls return that same object.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Stored for application(); nothing else in this component reads it.
    this.application = builder.application;
    // Must follow the Context assignment, because the PrefConfig factory is handed
    // provideContextProvider; moving this line up would pass it a null provider.
    this.providePrefConfigProvider = DoubleCheck.provider(AppModule_ProvidePrefConfigFactory.create(builder.appModule, provideContextProvider));
    // Depends on both earlier providers. For example, the first Global get() asks PrefConfig,
    // which asks Context, so all three are built once in that order, and any later get() on any of
    // them reuses the cached objects.
    this.provideGlobalProvider = DoubleCheck.provider(AppModule_ProvideGlobalFactory.create(builder.appModule, providePrefConfigProvider, provideContextProvider));
  }

  /**
   * Fills App's two injector fields. The activity and fragment subcomponents are created later, on
   * demand, through these injectors.
   */
  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    // Activities are looked up by their concrete class in the five-entry map. An activity class
    // missing from that map has no builder to find here.
    App_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    // The fragment dispatcher goes into App's other injector field, so fragment lookups use the
    // eight-entry fragment map rather than the activity map.
    App_MembersInjector.injectInjector(instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(App application) {
    injectApp(application);
  }

  /**
   * Keys are the concrete activity classes. The raw (Provider) casts let each typed builder
   * provider sit under the wildcard AndroidInjector.Factory value type, since each subcomponent
   * builder serves as the factory for its activity. The 5 passed to newMapBuilder is the expected
   * entry count and matches the five put calls.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(5).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(TaskActivity.class, (Provider) taskActivitySubcomponentBuilderProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider).put(SubscriptionInfoActivity.class, (Provider) subscriptionInfoActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Same construction for fragments, with 8 as the expected size for the eight put calls. A
   * fragment class not listed here gets no entry in the fragment dispatcher.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2(
      ) {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(8).put(Shapes1Fragment.class, (Provider) shapes1FragmentSubcomponentBuilderProvider).put(Shapes2Fragment.class, (Provider) shapes2FragmentSubcomponentBuilderProvider).put(Adding1Fragment.class, (Provider) adding1FragmentSubcomponentBuilderProvider).put(CompareFragment.class, (Provider) compareFragmentSubcomponentBuilderProvider).put(Counting1Fragment.class, (Provider) counting1FragmentSubcomponentBuilderProvider).put(Counting2Fragment.class, (Provider) counting2FragmentSubcomponentBuilderProvider).put(SubGamesFragment.class, (Provider) subGamesFragmentSubcomponentBuilderProvider).put(Subtracting1Fragment.class, (Provider) subtracting1FragmentSubcomponentBuilderProvider).build();
  }

  /**
   * Collects the two inputs before the component exists. Only appModule is checked; application
   * may be left null.
   */
  public static final class Builder implements AppComponent.Builder {
    /**
     * Required: build() throws if this is still null, and setting it to null fails immediately in
     * checkNotNull.
     */
    private AppModule appModule;

    /**
     * Optional; passed through to the component's application field unchecked.
     */
    private Application application;

    private Builder() {
    }

    @Override
    public Builder appModule(AppModule appModule) {
      // Rejects null at once, so a bad module fails at the call site instead of later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      // No null check here, unlike appModule.
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails with the module's canonical class name in the message when appModule was never
      // supplied.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      };
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Builder for the splash activity's subcomponent. The dispatcher seeds it with the activity and
   * then calls build(); a new one comes from the provider for each injection.
   */
  public final class SplashActivitySubcomponentBuilder extends ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    private SplashActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      // A null instance throws here, before build() is reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent build() {
      // Guards against build() without a prior seedInstance call; the message names the expected
      // activity class.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      };
      // The Impl takes the builder but keeps nothing from it; injection later works on the
      // instance passed to inject().
      return new SplashActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seed-then-build contract as the splash builder, for MainActivity.
   */
  public final class MainActivitySubcomponentBuilder extends ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    private MainActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent build() {
      // Unseeded build fails with MainActivity's canonical name in the message.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      };
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for TaskActivity; one is created per injection by its provider.
   */
  public final class TaskActivitySubcomponentBuilder extends ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent.Builder {
    private TaskActivity seedInstance;

    private TaskActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(TaskActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent build() {
      // Rejects a build without a seeded TaskActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(TaskActivity.class.getCanonicalName() + " must be set");
      };
      return new TaskActivitySubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for SettingsActivity.
   */
  public final class SettingsActivitySubcomponentBuilder extends ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    private SettingsActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent build() {
      // Rejects a build without a seeded SettingsActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      };
      return new SettingsActivitySubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for SubscriptionInfoActivity.
   */
  public final class SubscriptionInfoActivitySubcomponentBuilder extends ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent.Builder {
    private SubscriptionInfoActivity seedInstance;

    private SubscriptionInfoActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SubscriptionInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent build(
        ) {
      // Rejects a build without a seeded SubscriptionInfoActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(SubscriptionInfoActivity.class.getCanonicalName() + " must be set");
      };
      return new SubscriptionInfoActivitySubcomponentImpl(this);
    }
  }

  /**
   * Fragment builders follow the activity pattern: a non-null seed through seedInstance, then
   * build(), which throws if the seed is missing.
   */
  public final class Shapes1FragmentSubcomponentBuilder extends FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent.Builder {
    private Shapes1Fragment seedInstance;

    private Shapes1FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Shapes1Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent build() {
      // Unseeded build fails with Shapes1Fragment's canonical name in the message.
      if (seedInstance == null) {
        throw new IllegalStateException(Shapes1Fragment.class.getCanonicalName() + " must be set");
      };
      return new Shapes1FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for Shapes2Fragment.
   */
  public final class Shapes2FragmentSubcomponentBuilder extends FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent.Builder {
    private Shapes2Fragment seedInstance;

    private Shapes2FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Shapes2Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent build() {
      // Rejects a build without a seeded Shapes2Fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(Shapes2Fragment.class.getCanonicalName() + " must be set");
      };
      return new Shapes2FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for Adding1Fragment.
   */
  public final class Adding1FragmentSubcomponentBuilder extends FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent.Builder {
    private Adding1Fragment seedInstance;

    private Adding1FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Adding1Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent build(
        ) {
      // Rejects a build without a seeded Adding1Fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(Adding1Fragment.class.getCanonicalName() + " must be set");
      };
      return new Adding1FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for CompareFragment.
   */
  public final class CompareFragmentSubcomponentBuilder extends FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent.Builder {
    private CompareFragment seedInstance;

    private CompareFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(CompareFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent build() {
      // Rejects a build without a seeded CompareFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(CompareFragment.class.getCanonicalName() + " must be set");
      };
      return new CompareFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for Counting1Fragment.
   */
  public final class Counting1FragmentSubcomponentBuilder extends FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent.Builder {
    private Counting1Fragment seedInstance;

    private Counting1FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Counting1Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent build() {
      // Rejects a build without a seeded Counting1Fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(Counting1Fragment.class.getCanonicalName() + " must be set");
      };
      return new Counting1FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for Counting2Fragment.
   */
  public final class Counting2FragmentSubcomponentBuilder extends FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent.Builder {
    private Counting2Fragment seedInstance;

    private Counting2FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Counting2Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent build() {
      // Rejects a build without a seeded Counting2Fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(Counting2Fragment.class.getCanonicalName() + " must be set");
      };
      return new Counting2FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for SubGamesFragment.
   */
  public final class SubGamesFragmentSubcomponentBuilder extends FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent.Builder {
    private SubGamesFragment seedInstance;

    private SubGamesFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SubGamesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent build() {
      // Rejects a build without a seeded SubGamesFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(SubGamesFragment.class.getCanonicalName() + " must be set");
      };
      return new SubGamesFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Seed-then-build builder for Subtracting1Fragment.
   */
  public final class Subtracting1FragmentSubcomponentBuilder extends FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent.Builder {
    private Subtracting1Fragment seedInstance;

    private Subtracting1FragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(Subtracting1Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent build(
        ) {
      // Rejects a build without a seeded Subtracting1Fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(Subtracting1Fragment.class.getCanonicalName() + " must be set");
      };
      return new Subtracting1FragmentSubcomponentImpl(this);
    }
  }

  /**
   * Stateless subcomponent; everything it injects comes from the enclosing component's providers,
   * so its objects outlive this instance.
   */
  public final class SplashActivitySubcomponentImpl implements ActivityBuildersModule_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets the three base-activity fields in a fixed order: injector, Global, then PrefConfig. On
     * the very first injection, the Global get() already builds PrefConfig and Context. The
     * PrefConfig get() that follows then returns that same cached object, so the activity's Global
     * and PrefConfig refer to one shared PrefConfig.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each call builds a new activity dispatcher, but its map points at the component-wide
      // builder providers, so lookups behave the same as App's injector.
      BaseActivity_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivity_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseActivity_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Same injection as the splash subcomponent: the dispatcher plus the shared Global and
   * PrefConfig go into MainActivity's base-class fields.
   */
  public final class MainActivitySubcomponentImpl implements ActivityBuildersModule_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // Fresh activity dispatcher over the shared five-entry map.
      BaseActivity_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivity_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseActivity_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * TaskActivity gets the same three base-class fields from the component's shared providers.
   */
  public final class TaskActivitySubcomponentImpl implements ActivityBuildersModule_BindTaskActivity.TaskActivitySubcomponent {
    private TaskActivitySubcomponentImpl(TaskActivitySubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private TaskActivity injectTaskActivity(TaskActivity instance) {
      BaseActivity_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      // Cached Global; the first access anywhere in the component also creates PrefConfig and
      // Context.
      BaseActivity_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseActivity_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskActivity activity) {
      injectTaskActivity(activity);
    }
  }

  /**
   * SettingsActivity gets the same three base-class fields. Its PrefConfig is the same instance
   * every other activity and fragment receives.
   */
  public final class SettingsActivitySubcomponentImpl implements ActivityBuildersModule_BindSettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivity_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      // Same cached PrefConfig that Global was built with.
      BaseActivity_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }
  }

  /**
   * SubscriptionInfoActivity gets the same three base-class fields from the shared providers.
   */
  public final class SubscriptionInfoActivitySubcomponentImpl implements ActivityBuildersModule_BindSubscriptionInfoActivity.SubscriptionInfoActivitySubcomponent {
    private SubscriptionInfoActivitySubcomponentImpl(SubscriptionInfoActivitySubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private SubscriptionInfoActivity injectSubscriptionInfoActivity(SubscriptionInfoActivity instance) {
      // Fresh activity dispatcher, backed by the same builder providers as all the others.
      BaseActivity_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivity_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseActivity_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(SubscriptionInfoActivity activity) {
      injectSubscriptionInfoActivity(activity);
    }
  }

  /**
   * Fragment counterpart: fills the base-fragment fields with the fragment dispatcher, Global and
   * PrefConfig.
   */
  public final class Shapes1FragmentSubcomponentImpl implements FragmentModule_ContributeShapes1Fragment.Shapes1FragmentSubcomponent {
    private Shapes1FragmentSubcomponentImpl(Shapes1FragmentSubcomponentBuilder builder) {
    }

    /**
     * Order mirrors the activity case: the Global get() comes before PrefConfig, and both come
     * from the same memoized chain.
     */
    @CanIgnoreReturnValue
    private Shapes1Fragment injectShapes1Fragment(Shapes1Fragment instance) {
      // A fragment receives the fragment dispatcher, not the activity one, so any lookup it makes
      // goes through the eight-entry fragment map.
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Shapes1Fragment fragment) {
      injectShapes1Fragment(fragment);
    }
  }

  /**
   * Shapes2Fragment gets the same three base-fragment fields from the shared providers.
   */
  public final class Shapes2FragmentSubcomponentImpl implements FragmentModule_ContributeShapes2Fragment.Shapes2FragmentSubcomponent {
    private Shapes2FragmentSubcomponentImpl(Shapes2FragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private Shapes2Fragment injectShapes2Fragment(Shapes2Fragment instance) {
      // Fresh fragment dispatcher over the shared eight-entry map.
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Shapes2Fragment fragment) {
      injectShapes2Fragment(fragment);
    }
  }

  /**
   * Adding1Fragment gets the same three base-fragment fields.
   */
  public final class Adding1FragmentSubcomponentImpl implements FragmentModule_ContributeAdding1Fragment.Adding1FragmentSubcomponent {
    private Adding1FragmentSubcomponentImpl(Adding1FragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private Adding1Fragment injectAdding1Fragment(Adding1Fragment instance) {
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Cached Global, identical across all fragments and activities of this component.
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Adding1Fragment fragment) {
      injectAdding1Fragment(fragment);
    }
  }

  /**
   * CompareFragment gets the same three base-fragment fields.
   */
  public final class CompareFragmentSubcomponentImpl implements FragmentModule_ContributeCompareFragment.CompareFragmentSubcomponent {
    private CompareFragmentSubcomponentImpl(CompareFragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private CompareFragment injectCompareFragment(CompareFragment instance) {
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      // Same PrefConfig instance that Global holds.
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(CompareFragment fragment) {
      injectCompareFragment(fragment);
    }
  }

  /**
   * Counting1Fragment gets the same three base-fragment fields.
   */
  public final class Counting1FragmentSubcomponentImpl implements FragmentModule_ContributeCounting1Fragment.Counting1FragmentSubcomponent {
    private Counting1FragmentSubcomponentImpl(Counting1FragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private Counting1Fragment injectCounting1Fragment(Counting1Fragment instance) {
      // Fresh fragment dispatcher; its map entries are the component-wide builder providers.
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Counting1Fragment fragment) {
      injectCounting1Fragment(fragment);
    }
  }

  /**
   * Counting2Fragment gets the same three base-fragment fields.
   */
  public final class Counting2FragmentSubcomponentImpl implements FragmentModule_ContributeCounting2Fragment.Counting2FragmentSubcomponent {
    private Counting2FragmentSubcomponentImpl(Counting2FragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private Counting2Fragment injectCounting2Fragment(Counting2Fragment instance) {
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Cached Global from the enclosing component.
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Counting2Fragment fragment) {
      injectCounting2Fragment(fragment);
    }
  }

  /**
   * SubGamesFragment gets the same three base-fragment fields.
   */
  public final class SubGamesFragmentSubcomponentImpl implements FragmentModule_ContributeSubGamesFragment.SubGamesFragmentSubcomponent {
    private SubGamesFragmentSubcomponentImpl(SubGamesFragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private SubGamesFragment injectSubGamesFragment(SubGamesFragment instance) {
      // Fragment dispatcher, so fragments it hosts would be looked up in the fragment map.
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(SubGamesFragment fragment) {
      injectSubGamesFragment(fragment);
    }
  }

  /**
   * Subtracting1Fragment gets the same three base-fragment fields from the shared providers.
   */
  public final class Subtracting1FragmentSubcomponentImpl implements FragmentModule_ContributeSubtracting1Fragment.Subtracting1FragmentSubcomponent {
    private Subtracting1FragmentSubcomponentImpl(Subtracting1FragmentSubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private Subtracting1Fragment injectSubtracting1Fragment(Subtracting1Fragment instance) {
      BaseFragment_MembersInjector.injectInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectGlobal(instance, DaggerAppComponent.this.provideGlobalProvider.get());
      // Same cached PrefConfig as every other injected class.
      BaseFragment_MembersInjector.injectPrefConfig(instance, DaggerAppComponent.this.providePrefConfigProvider.get());
      return instance;
    }

    @Override
    public void inject(Subtracting1Fragment fragment) {
      injectSubtracting1Fragment(fragment);
    }
  }
}
