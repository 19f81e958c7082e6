/*
 * Declares the Dagger component tree that supplies objects to this app's Android classes, with
 * SingletonC at the root. Each builder module names one subcomponent and binds its Builder to the
 * matching Hilt builder interface, so the component that installs the module becomes that
 * subcomponent's parent. SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds
 * ActivityC and ViewModelC, ActivityC holds ViewC and FragmentC, and FragmentC holds
 * ViewWithFragmentC. Each component implements injector interfaces for the classes it serves, plus
 * builder entry points through which Hilt's component managers reach its children. A child can use
 * any binding of its ancestors, never the reverse.
 */
package com.calravel;

import com.calravel.activity.ProgramDetailsActivity_GeneratedInjector;
import com.calravel.activity.SegmentDetailsActivity_GeneratedInjector;
import com.calravel.activity.VideoPlayerActivity_GeneratedInjector;
import com.calravel.activity.WebActivity_GeneratedInjector;
import com.calravel.app.BaseActivity_GeneratedInjector;
import com.calravel.fragments.LiveFragment_GeneratedInjector;
import com.calravel.fragments.WebFragment_GeneratedInjector;
import com.calravel.messaging.MessagingService_GeneratedInjector;
import com.calravel.pma.ForegroundService_GeneratedInjector;
import com.calravel.pma._refactoring.Dependencies;
import com.calravel.pma.assembly.AppModule;
import com.calravel.pma.feature.alarm.assembly.AlarmModule;
import com.calravel.pma.feature.alarm.presenter.AlarmToggleViewModel_HiltModules;
import com.calravel.pma.feature.alarm.presenter.SleepTimerToggleViewModel_HiltModules;
import com.calravel.pma.feature.alarm.view.AlarmFragment_GeneratedInjector;
import com.calravel.pma.feature.alarm.view.AlarmToggleFragment_GeneratedInjector;
import com.calravel.pma.feature.alarm.view.SleepTimerToggleFragment_GeneratedInjector;
import com.calravel.pma.feature.alarm.view.StartupReceiver_GeneratedInjector;
import com.calravel.pma.feature.main.assembly.MainModule;
import com.calravel.pma.feature.main.presenter.MainActivityViewModel_HiltModules;
import com.calravel.pma.feature.main.presenter.PledgeIconViewModel_HiltModules;
import com.calravel.pma.feature.main.view.HiltWrapper_NestedStationPickerController_InjectionEntryPoint;
import com.calravel.pma.feature.main.view.MainActivity_GeneratedInjector;
import com.calravel.pma.feature.messaging.assembly.HiltWrapper_FeatureModule;
import com.calravel.pma.feature.messaging.presenter.TopicListViewModel_HiltModules;
import com.calravel.pma.feature.messaging.view.TopicListFragment_GeneratedInjector;
import com.calravel.pma.feature.nowplaying.view.HiltWrapper_NowPlayingLargeView_Injection;
import com.calravel.pma.feature.pbs.passport.assembly.PbsManagerModule;
import com.calravel.pma.feature.player.assembly.PlayerModule;
import com.calravel.pma.feature.player.presenter.ExperimentalViewModel_HiltModules;
import com.calravel.pma.feature.player.presenter.PlayerControlViewModel_HiltModules;
import com.calravel.pma.feature.player.presenter.SeekBarViewModel_HiltModules;
import com.calravel.pma.feature.player.view.ExperimentalFragment_GeneratedInjector;
import com.calravel.pma.feature.registration.assembly.HiltWrapper_RegistrationActivityModule;
import com.calravel.pma.feature.registration.view.RegistrationActivity_GeneratedInjector;
import com.calravel.pma.feature.segment.presenter.SegmentDetailsViewModel_HiltModules;
import com.calravel.pma.feature.share.assembly.ShareModule;
import com.calravel.pra.player.service.MediaService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types; the private constructor
 * keeps it from ever being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          AlarmModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FeatureModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainModule.class,
          PbsManagerModule.class,
          PlayerModule.class,
          ShareModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      Dependencies.HiltEntryPoint,
      StartupReceiver_GeneratedInjector,
      HiltWrapper_NestedStationPickerController_InjectionEntryPoint,
      HiltWrapper_NowPlayingLargeView_Injection,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Makes ServiceC a child of whichever component installs this module, which here is SingletonC.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceC.Builder be requested as the generic ServiceComponentBuilder, the type
     * SingletonC hands out through ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is built under a retained component and can
   * use its bindings and those of SingletonC.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder under the generic ViewModelComponentBuilder type that Hilt's view
     * model factory code asks for.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC a child of the retained component rather
   * than of SingletonC directly.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC hands this builder out through the ActivityComponentBuilderEntryPoint it
     * implements.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a child of the activity component.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC sits below the fragment and can use fragment
   * bindings as well as activity ones.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC the top of the activity and view model
   * branch.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Activity-level component. The injector interfaces link each listed activity to this component,
   * so an activity must appear here to receive injection. Its builder modules place ViewC and
   * FragmentC beneath it, and the FragmentComponentBuilderEntryPoint and
   * ViewComponentBuilderEntryPoint let Hilt's managers reach those builders from an activity. The
   * DefaultViewModelFactories and ActivityCreatorEntryPoint interfaces expose what an activity
   * needs to create its view models.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_RegistrationActivityModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          App_HiltComponents.FragmentCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ProgramDetailsActivity_GeneratedInjector,
      SegmentDetailsActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RegistrationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, so callers only ever see the
    // generic builder type.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Has no modules or injectors of its own, so a view component offers only what it inherits from
   * ActivityC and the components above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Likewise empty; its bindings come from FragmentC, ActivityC and their ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component under ActivityC. The injector interfaces link the listed fragments to
   * it, and ViewWithFragmentCBuilderModule plus ViewWithFragmentComponentBuilderEntryPoint let
   * views inside a fragment get a child component.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements LiveFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      AlarmFragment_GeneratedInjector,
      AlarmToggleFragment_GeneratedInjector,
      SleepTimerToggleFragment_GeneratedInjector,
      TopicListFragment_GeneratedInjector,
      ExperimentalFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View model component. Each BindsModule here pairs with the KeyModule of the same view model in
   * ActivityRetainedC; both lists name the same nine view models, so adding or removing one means
   * changing both lists.
   */
  @Subcomponent(
      modules = {
          AlarmToggleViewModel_HiltModules.BindsModule.class,
          ExperimentalViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          PlayerControlViewModel_HiltModules.BindsModule.class,
          PledgeIconViewModel_HiltModules.BindsModule.class,
          SeekBarViewModel_HiltModules.BindsModule.class,
          SegmentDetailsViewModel_HiltModules.BindsModule.class,
          SleepTimerToggleViewModel_HiltModules.BindsModule.class,
          TopicListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory builds this component through the ViewModelComponentBuilder binding,
    // and each view model is then drawn from the resulting ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component that sits between SingletonC and the activity and view model components. It carries
   * the KeyModule of each injectable view model, the lifecycle module behind
   * ActivityRetainedLifecycleEntryPoint, and the builder modules that make ActivityC and
   * ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AlarmToggleViewModel_HiltModules.KeyModule.class,
          ExperimentalViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          PlayerControlViewModel_HiltModules.KeyModule.class,
          PledgeIconViewModel_HiltModules.KeyModule.class,
          SeekBarViewModel_HiltModules.KeyModule.class,
          SegmentDetailsViewModel_HiltModules.KeyModule.class,
          SleepTimerToggleViewModel_HiltModules.KeyModule.class,
          TopicListViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder and reached from SingletonC through
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component directly under SingletonC, with no modules of its own, so the three listed
   * services receive only bindings declared in the root's modules.
   */
  @Subcomponent
  public abstract static class ServiceC implements MessagingService_GeneratedInjector,
      ForegroundService_GeneratedInjector,
      MediaService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * SingletonC hands this builder out through ServiceComponentBuilderEntryPoint, and
     * ServiceComponentManager then builds a ServiceC for each service it injects.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
