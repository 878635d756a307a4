/*
 * Dagger component that builds the app's object graph once in its constructor and serves it
 * through getters and member injectors. Each provider is made from the Builder's AppModule and
 * from providers assigned earlier, so the assignments follow dependencies: context first, then
 * prefs and the unauthorized interceptor, then the API service, then the repository. Most
 * providers are wrapped in DoubleCheck, which caches one instance; the Context and Resources
 * providers are not wrapped and call their factories on every get. Getter names do not always
 * match what they return, so go by the return type.
 */
package app.di.component;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import app.booking.AppRepository;
import app.booking.StringResources;
import app.di.messaging.AppFirebaseMessagingServiceInjector;
import app.di.provider.ApiServiceFactory;
import app.di.provider.ApplicationProvider;
import app.di.provider.AppModule;
import app.di.provider.ContextHelperFactory;
import app.di.provider.ContextProviderFactory;
import app.di.provider.ContextWrapperFactory;
import app.di.provider.PanelApiServiceFactory;
import app.di.provider.RepositoryFactory;
import app.di.provider.ResourcesFactory;
import app.di.provider.ResourcesHelperFactory;
import app.di.provider.SharedDataProvider;
import app.flow.prefs.AppPrefs;
import app.flow.prefs.ServiceFactory;
import app.flow.prefs.SlotGenerator;
import app.sync.booking.interceptor.UnauthorizedInterceptor;
import app.sync.booking.interceptor.UnauthorizedInterceptorFactory;
import app.sync.booking.interceptor.UnauthorizedServiceMembersInjector;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.PreferencesFactory;
import app.client.core.storage.YandexMetricaTracker;

import ru.cynetro.foodle.background.interceptor.HttpUnauthorizedJobIntentService;
import ru.cynetro.foodle.data.remote.ApiService;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService;

public final class DaggerAppComponent implements AppComponent {

    public Provider<AppPrefs> repositoryProvider;

    public Provider<AppRepository> appRepositoryProvider;

    public Provider<Context> contextProvider;

    public Provider<PanelApiService> panelApiServiceProvider;

    public MembersInjector<HttpUnauthorizedJobIntentService> unauthorizedJobInjector;

    public Provider<UnauthorizedInterceptor> cacheProvider;

    public Provider<ApiService> apiServiceProvider;

    public MembersInjector<AppFirebaseMessagingService> messagingServiceInjector;

    public Provider<StringResources> sessionProvider;

    public Provider<SlotGenerator> mediaStoreProvider;

    public Provider<Resources> resourcesProvider;

    public Provider<FirebaseTracker> appSettingsProvider;

    public Provider<YandexMetricaTracker> dispatchersProvider;

    public Provider<AppsFlyerTracker> configProvider;

    public Provider<FacebookTracker> environmentProvider;

    /**
     * Reads builder.module as given and passes it into every module-backed factory without a null
     * check.
     */
    public DaggerAppComponent(Builder builder) {
        // Assigned first because most later factories take the context provider as an input.
        this.contextProvider = new ApplicationProvider(builder.module);
        this.repositoryProvider = DoubleCheck.provider(new ServiceFactory(contextProvider));
        this.cacheProvider = DoubleCheck.provider(new UnauthorizedInterceptorFactory(contextProvider));
        // Needs repositoryProvider (AppPrefs) and cacheProvider (UnauthorizedInterceptor), so both
        // are assigned above it; reordering would hand the factory a still-null field.
        this.apiServiceProvider = DoubleCheck.provider(new ApiServiceFactory(builder.module, contextProvider, repositoryProvider, cacheProvider));
        // Combines the cached AppPrefs and ApiService providers into the single cached
        // AppRepository.
        this.appRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.module, repositoryProvider, apiServiceProvider));
        // Both member injectors receive this cached repository provider, so injected services
        // share the AppRepository that getRepository() returns.
        this.unauthorizedJobInjector = new UnauthorizedServiceMembersInjector(appRepositoryProvider);
        this.panelApiServiceProvider = DoubleCheck.provider(new PanelApiServiceFactory(builder.module, repositoryProvider));
        this.messagingServiceInjector = new AppFirebaseMessagingServiceInjector(appRepositoryProvider, panelApiServiceProvider);
        // Not wrapped in DoubleCheck, so each get goes back to the module; ResourcesHelperFactory
        // builds the cached StringResources from it.
        this.resourcesProvider = new ResourcesFactory(builder.module);
        this.sessionProvider = DoubleCheck.provider(new ResourcesHelperFactory(builder.module, resourcesProvider));
        this.mediaStoreProvider = DoubleCheck.provider(new SharedDataProvider(builder.module));
        // The four tracker providers are each cached and built from the context: FirebaseTracker
        // here, then YandexMetricaTracker, AppsFlyerTracker and FacebookTracker.
        this.appSettingsProvider = DoubleCheck.provider(new ContextProviderFactory(builder.module, contextProvider));
        this.dispatchersProvider = DoubleCheck.provider(new ContextWrapperFactory(builder.module, contextProvider));
        this.configProvider = DoubleCheck.provider(new ContextHelperFactory(builder.module, contextProvider));
        this.environmentProvider = DoubleCheck.provider(new PreferencesFactory(contextProvider));
    }

    @Override
    public AppRepository getRepository() {
        return appRepositoryProvider.get();
    }

    @Override
    public Context getContext() {
        // Uncached: each call asks ApplicationProvider again.
        return contextProvider.get();
    }

    @Override
    public PanelApiService getPanelRepository() {
        return panelApiServiceProvider.get();
    }

    @Override
    public void inject(HttpUnauthorizedJobIntentService unauthorizedService) {
        // Fills the service's injected members through the injector built from the repository
        // provider.
        unauthorizedJobInjector.injectMembers(unauthorizedService);
    }

    @Override
    public StringResources getResourcesHelper() {
        return sessionProvider.get();
    }

    @Override
    public void inject(AppFirebaseMessagingService messagingService) {
        // Uses the injector that holds both the repository and PanelApiService providers.
        messagingServiceInjector.injectMembers(messagingService);
    }

    @Override
    public FacebookTracker getAuthHelper() {
        // Returns the cached FacebookTracker from PreferencesFactory.
        return environmentProvider.get();
    }

    @Override
    public FirebaseTracker getContextProvider() {
        return appSettingsProvider.get();
    }

    @Override
    public YandexMetricaTracker getContextWrapper() {
        return dispatchersProvider.get();
    }

    @Override
    public ApiService getApiService() {
        return apiServiceProvider.get();
    }

    @Override
    public SlotGenerator getPreferencesRepository() {
        // Returns the cached SlotGenerator built by SharedDataProvider from the module alone.
        return mediaStoreProvider.get();
    }

    @Override
    public AppsFlyerTracker getContextHelper() {
        return configProvider.get();
    }

    @Override
    public AppPrefs getPreferencesHelper() {
        // The same cached AppPrefs instance that ApiServiceFactory, RepositoryFactory and
        // PanelApiServiceFactory received.
        return repositoryProvider.get();
    }

    /**
     * Only carries the module; set it before passing the builder to the DaggerAppComponent
     * constructor, which reads it directly.
     */
    public static final class Builder {
        public AppModule module;

        public Builder() {
        }
    }

}
