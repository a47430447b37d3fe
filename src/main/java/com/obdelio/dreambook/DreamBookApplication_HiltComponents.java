/*
 * Declares the Dagger component tree behind Hilt injection: SingletonC is the root, with ServiceC
 * and ActivityRetainedC as its children, ActivityC and ViewModelC under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each child is
 * attached by a builder module listed in its parent, whose @Binds exposes the child's builder
 * under a Hilt builder type. Components reach those builders through the entry-point interfaces
 * they implement. Only SingletonC and ActivityC implement app-specific injector interfaces, for
 * the application class and MainActivity.
 */
package com.obdelio.dreambook;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.obdelio.dreambook.di.AdsModule;
import com.obdelio.dreambook.di.ApolloModule;
import com.obdelio.dreambook.di.AuthorizationModule;
import com.obdelio.dreambook.di.BillingClientWrapperModule;
import com.obdelio.dreambook.di.CommandsModule;
import com.obdelio.dreambook.di.DataStoreModule;
import com.obdelio.dreambook.di.DatabaseModule;
import com.obdelio.dreambook.di.NetworkStatusTrackerModule;
import com.obdelio.dreambook.di.PremiumModule;
import com.obdelio.dreambook.di.QueriesModule;
import com.obdelio.dreambook.di.SerializationModule;
import com.obdelio.dreambook.ui.destinations.article.ArticleViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.chat.ChatViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.dreamBookSection.DreamBookViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.historySection.HistoryViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.onboarding.OnboardingViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.premium.PremiumViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.premium.contacts.ContactsViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.section.SectionViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.settingsSection.SettingsViewModel_HiltModules;
import com.obdelio.dreambook.ui.destinations.settingsSection.authorization.AuthorizationViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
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
 * The Hilt components of the application and the modules that create their subcomponents.
 */
public final class DreamBookApplication_HiltComponents {
  /**
   * The private constructor keeps the outer class a pure namespace; all behavior lives in the
   * nested abstract types that Dagger implements.
   */
  private DreamBookApplication_HiltComponents() {
  }

  /**
   * A component for scoping bindings to each {@link android.app.Service} instance.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Reachable only inside SingletonC, because ServiceCBuilderModule is listed there and nowhere
     * else, so services see singleton bindings but none from the activity branch.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Creates {@link ServiceC} instances; included in {@link SingletonC}.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases the generated builder to ServiceComponentBuilder, the type returned by SingletonC's
     * ServiceComponentBuilderEntryPoint; without this bind that request would have no binding and
     * the graph would not compile.
     */
    @Binds
    ServiceComponentBuilder bind(DreamBookApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * A child of FragmentC, since only FragmentC lists ViewWithFragmentCBuilderModule, so these
   * views can use fragment, activity and singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements;
     * this component lists no modules and implements no builder entry point, so nothing nests
     * below it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Hangs directly off ActivityC via ViewCBuilderModule, so fragment-level bindings are not
   * visible to it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentBuilderEntryPoint on ActivityC; like ViewWithFragmentC it is a
     * leaf with no child components.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component for scoping bindings to each {@link androidx.fragment.app.Fragment} instance.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Because FragmentC lists ViewWithFragmentCBuilderModule, components built here are the
     * parents of ViewWithFragmentC; the FragmentEntryPoint lets Hilt's fragment ViewModel factory
     * lookup resolve from this component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Creates {@link FragmentC} instances; included in {@link ActivityC}.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Listed only in ActivityC, so every fragment component is created under an activity component
     * and sees its bindings.
     */
    @Binds
    FragmentComponentBuilder bind(DreamBookApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Creates {@link ViewC} instances; included in {@link ActivityC}.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Sits beside FragmentCBuilderModule in ActivityC, which makes ViewC and FragmentC siblings
     * rather than nested.
     */
    @Binds
    ViewComponentBuilder bind(DreamBookApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Creates {@link ViewWithFragmentC} instances; included in {@link FragmentC}.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds the builder under the type that FragmentC's entry point returns, giving views built
     * with a fragment a FragmentC parent.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        DreamBookApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * A component for scoping bindings to each activity instance.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityC injects MainActivity through MainActivity_GeneratedInjector and is the parent of
    // FragmentC and ViewC through the two builder modules it lists.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Creates {@link ActivityC} instances; included in {@link ActivityRetainedC}.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Listed only in ActivityRetainedC, so each activity component is created under a retained
     * component and inherits its ViewModel key modules and its ViewModelC builder.
     */
    @Binds
    ActivityComponentBuilder bind(DreamBookApplication_HiltComponents.ActivityC.Builder builder);
  }

  @Subcomponent(
      modules = {
          ArticleViewModel_HiltModules.KeyModule.class,
          AuthorizationSBPViewModel_HiltModules.KeyModule.class,
          AuthorizationViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DreamBookViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryDreamViewModel_HiltModules.KeyModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PendingStatusPurchaseViewModel_HiltModules.KeyModule.class,
          PremiumViewModel_HiltModules.KeyModule.class,
          SectionViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Returned by SingletonC's ActivityRetainedComponentBuilderEntryPoint through the bind in
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Creates {@link ActivityRetainedC} instances; included in {@link SingletonC}.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The only route from SingletonC to activity and ViewModel components, since their builder
     * modules are listed only in ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        DreamBookApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * A component for scoping bindings to the lifetime of a ViewModel instance.
   */
  @Subcomponent(
      modules = {
          ArticleViewModel_HiltModules.BindsModule.class,
          AuthorizationSBPViewModel_HiltModules.BindsModule.class,
          AuthorizationViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          DreamBookViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryDreamViewModel_HiltModules.BindsModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PendingStatusPurchaseViewModel_HiltModules.BindsModule.class,
          PremiumViewModel_HiltModules.BindsModule.class,
          SectionViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelC is a child of ActivityRetainedC, not of ActivityC, so a ViewModel's dependencies
    // may come from this component, ActivityRetainedC or SingletonC, but never from ActivityC or
    // below.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Creates {@link ViewModelC} instances; included in {@link ActivityRetainedC}.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Included only in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC; ActivityC
     * and its children can still request this builder because they inherit the shared parent's
     * bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(DreamBookApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the entire application.
   */
  @Component(modules = {
      AdsModule.class,
      ApolloModule.class,
      ApplicationContextModule.class,
      AuthorizationModule.class,
      BillingClientWrapperModule.class,
      CommandsModule.class,
      DataStoreModule.class,
      DatabaseModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      NetworkStatusTrackerModule.class,
      PremiumModule.class,
      QueriesModule.class,
      SerializationModule.class
  })
  @Singleton
  public abstract static class SingletonC implements DreamBookApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
