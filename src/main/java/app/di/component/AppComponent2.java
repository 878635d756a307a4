/*
 * Assembles the objects that the app's screens receive by injection, using services held by a
 * parent AppComponent. A Builder carries that parent into an AppModule. The first constructor
 * hands the module's component to eleven small bridging Provider classes, each of which calls one
 * parent accessor inside get and rejects a null result with Objects.requireNonNull. The
 * constructor then feeds those bridges into presenter and adapter factories, and those into
 * MembersInjector objects, assigning each field before the line that passes it on. A screen calls
 * the matching inject overload, which forwards the instance to its injector; the bridges read the
 * parent only when their get runs.
 */
package app.di.component;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.analytics.MixpanelTrackerFactory;
import app.client.core.storage.YandexMetricaTracker;
import app.dialog.CategoryAdapter;
import app.dialog.CategoryAdapterFactory;
import app.dialog.ResourceHolder;
import app.dialog.ResourceHolderFactory;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.flow.prefs.AppPrefs;
import app.flow.prefs.SlotGenerator;
import app.di.api.PaymentRepository;
import app.di.api.ApiBridgeProvider;
import app.ui.main.MainActivityInjector;
import app.ui.main.MainPresenterProvider;
import app.ui.main.MainPresenter;
import app.main.home.MainPresenterFactory;
import app.di.address.AddressPresenter;
import app.di.address.AddressStateProvider;
import app.di.address.YandexFindAddressMembersInjector;
import app.di.address.YandexMapAddressMembersInjector;
import app.cart.order.AppStateProvider;
import app.cart.order.CartPresenter2;
import app.cart.order.SessionStateProvider;
import app.galvetra.injection.GalveTraActivityMembersInjector;
import app.galvetra.injection.GalveTraAdapter;
import app.galvetra.injection.InjectedInstanceFactory;
import app.galvetra.injection.GalveTraPresenter;
import app.galvetra.injection.GalveTraPresenterFactory;
import app.cart.adapter.CartActivityInjector;
import app.cart.adapter.CartFragment;
import app.cart.adapter.CartFragmentInjector;
import app.cart.adapter.CartPresenter;
import app.cart.adapter.CartPresenterProvider;
import app.dialog.di.AppDialogFragment;
import app.dialog.di.DialogFragmentInjector;
import app.dialog.di.DialogPresenter;
import app.dialog.di.DialogFragmentFactory;
import app.main.home.MainInteractorFactory;
import app.main.home.MainFragmentMembersInjector;
import app.main.home.NewsAdapter;
import app.main.home.MainStateFactory;
import app.main.home.NewsPromoAdapter;
import app.intro.IntroActivityMembersInjector;
import app.intro.IntroPagerAdapter;
import app.intro.IntroInteractorFactory;
import app.intro.IntroPresenter;
import app.intro.IntroPresenterFactory;
import app.ui.introginza.IntroGinzaActivityMembersInjector;
import app.ui.introginza.IntroGinzaPresenter;
import app.ui.introginza.IntroGinzaPresenterFactory;
import app.ui.introginza.IntroSlidesAdapter;
import app.ui.introginza.IntroGinzaInteractorFactory;
import ru.cynetro.foodle.ui.liked.LikedActivityMembersInjector;
import ru.cynetro.foodle.ui.liked.LikedStateFactory;
import ru.cynetro.foodle.ui.liked.LikedPresenterProviderFactory;
import app.ui.login.LoginActivityMembersInjector;
import app.ui.login.LoginPresenter;
import app.ui.login.LoginPresenterFactory;
import app.order.callbacks.OrderActivityInjector;
import app.order.callbacks.OrderPresenter;
import app.order.callbacks.OrderActivityFactory;
import app.orderhistory.injection.OrderHistoryActivityInjector;
import app.orderhistory.injection.OrderHistoryAdapter;
import app.orderhistory.injection.OrderHistoryFactory;
import app.orderhistory.injection.OrderHistoryPresenter;
import app.orderhistory.injection.OrderHistoryProviderFactory;
import app.ordering.presenter.OrderingActivityInjector;
import app.ordering.presenter.OrderingPresenter;
import app.ordering.presenter.OrderingFactory;
import app.panel.di.PanelActivityInjector;
import app.data.errors.PaymentActivityInjector;
import app.data.errors.ErrorReporter;
import app.data.errors.PaymentPresenterFactory;
import app.personaldata.di.PersonalDataActivityInjector;
import app.personaldata.di.ProfileEditPresenter;
import app.personaldata.di.PersonalDataPresenterFactory;
import app.qr.di.QrScannerActivityInjector;
import app.qr.di.RestInfoViewModel;
import app.qr.di.QrScannerPresenterFactory;
import app.ui.restaurantinfo.GinzaRestaurantInfoInjector;
import app.ui.restaurantinfo.ProductsAdapter;
import app.ui.restaurantinfo.ProductsAdapterFactory;
import app.ui.restaurantinfo.RestaurantInfoPresenter;
import app.ui.restaurantinfo.RestaurantInfoPresenterFactory;
import app.ui.restaurantinfo.TestRestaurantInfoInjector;
import app.products.presenter.RestInfoActivityInjector;
import app.products.presenter.ProductsPresenter;
import app.products.presenter.RestInfoFactory;
import app.search.handlers.RestaurantListAdapter;
import app.search.handlers.RestaurantListAdapterFactory;
import app.search.handlers.SearchFragmentInjector;
import app.search.handlers.SearchPresenter;
import app.search.handlers.SearchPresenterFactory;
import app.cart.ui.ProductAdapter;
import app.cart.ui.SearchContentHelperFactory;
import app.cart.ui.SearchContentActivityMembersInjector;
import app.cart.ui.LikedProductsAdapter;
import app.cart.ui.SearchContentRepositoryFactory;
import app.cart.ui.SearchContentRepositoryMembersInjector;
import app.cart.ui.LikedProductsPresenter;
import app.cart.ui.SearchContentPresenterFactory;
import app.deeplink.ui.StartActivityMembersInjector;
import app.deeplink.ui.PanelPresenter;
import app.deeplink.ui.StartPresenterFactory;
import app.di.termsofuse.TermsOfUseActivityMembersInjector;
import app.di.termsofuse.TextPresenter;
import app.di.termsofuse.TermsOfUsePresenterFactory;
import app.di.waiter.WaiterActivityMembersInjector;
import app.di.waiter.RestaurantsAdapter;
import app.di.waiter.WaiterHelperFactory;
import app.di.waiter.RestaurantsPresenter;
import app.di.waiter.WaiterPresenterFactory;

import ru.cynetro.foodle.data.remote.ApiService;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;
import ru.cynetro.foodle.ui.MainActivity;
import ru.cynetro.foodle.ui.galvetra.GalveTraActivity;
import ru.cynetro.foodle.ui.cart.CartActivity;
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity;
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity;
import ru.cynetro.foodle.ui.intro.IntroActivity;
import ru.cynetro.foodle.ui.introginza.IntroGinzaActivity;
import ru.cynetro.foodle.ui.liked.LikedActivity;
import ru.cynetro.foodle.ui.login.LoginActivity;
import ru.cynetro.foodle.ui.main.MainFragment;
import ru.cynetro.foodle.ui.order.OrderActivity;
import ru.cynetro.foodle.ui.orderhistory.OrderHistoryActivity;
import ru.cynetro.foodle.ui.ordering.OrderingActivity;
import ru.cynetro.foodle.ui.panel.PanelActivity;
import ru.cynetro.foodle.ui.payment.PaymentActivity;
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity;
import ru.cynetro.foodle.ui.qr.QrScannerActivity;
import ru.cynetro.foodle.ui.restinfo.RestInfoActivity;
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity;
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity;
import ru.cynetro.foodle.ui.search.SearchFragment;
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity;
import ru.cynetro.foodle.ui.start.StartActivity;
import ru.cynetro.foodle.ui.termsofuse.TermsOfUseActivity;
import ru.cynetro.foodle.ui.waiter.WaiterActivity;

/**
 * Fields are set only in the first constructor, which the Builder constructor delegates to. That
 * constructor assigns every field a newly constructed object, so once it returns no field is null.
 */
public final class AppComponent2 implements ComponentMarker {

    /**
     * Bridges the parent's getRepository. Every factory call below that takes it lists it right
     * after the injector argument, and most factories here do take it.
     */
    public Provider<AppRepository> sessionProvider;

    /**
     * StringResources from the parent's getResourcesHelper. Besides the presenters,
     * ResourceHolderFactory is built from this provider alone.
     */
    public Provider<StringResources> executorProvider;

    public Provider<RestInfoViewModel> qrScannerPresenterProvider;

    public MembersInjector<QrScannerActivity> qrScannerActivityInjector;

    public Provider<AppsFlyerTracker> clientProvider;

    public Provider<ApiService> apiServiceProvider;

    /**
     * The PaymentRepository provider does not bridge to the parent directly. It is derived from
     * apiServiceProvider, which nothing else in this class reads.
     */
    public Provider<PaymentRepository> storeProvider;

    /**
     * Provider of the app.ui.main MainPresenter; in this class its only consumer is the
     * MainActivity injector.
     */
    public Provider<MainPresenter> httpProvider;

    public MembersInjector<MainActivity> activityInjector;

    public Provider<PanelApiService> panelApiProvider;

    public Provider<FirebaseTracker> dispatcherProvider;

    public Provider<Context> contextProvider;

    /**
     * The MixpanelTracker provider is the one tracker built from the Context bridge rather than
     * from its own parent accessor.
     */
    public Provider<MixpanelTracker> loggerProvider;

    /**
     * Holds the FacebookTracker bridge. Do not confuse it with storeProvider, which holds the
     * PaymentRepository provider.
     */
    public Provider<FacebookTracker> storageProvider;

    public Provider<YandexMetricaTracker> configProvider;

    public Provider<PanelPresenter> startPresenterProvider;

    public MembersInjector<StartActivity> startActivityInjector;

    /**
     * One provider object is shared by the two address activity injectors, so both screens ask the
     * same AddressStateProvider for their presenter.
     */
    public Provider<AddressPresenter> addressPresenterProvider;

    public MembersInjector<YandexFindSelectAddressActivity> yandexFindSelectAddressMembersInjector;

    public MembersInjector<YandexMapAddressActivity> yandexMapAddressMembersInjector;

    public Provider<ProductsPresenter> restInfoPresenterProvider;

    public MembersInjector<RestInfoActivity> restInfoActivityInjector;

    /**
     * Shared by the Test and Ginza restaurant-info injectors; it has no injector or inject
     * overload of its own.
     */
    public Provider<RestaurantInfoPresenter> restaurantInfoPresenterProvider;

    public Provider<CartPresenter2> basketPresenterProvider;

    /**
     * Fully qualified because the imported name CartPresenter already refers to
     * app.cart.adapter.CartPresenter, the type behind cartPresenterProvider.
     */
    public Provider<app.cart.order.CartPresenter> basketActionsPresenterProvider;

    public Provider<ProductsAdapter> productsAdapterProvider;

    public MembersInjector<TestRestaurantInfoActivity> testRestaurantInfoMembersInjector;

    public Provider<SlotGenerator> slotGeneratorProvider;

    public Provider<OrderingPresenter> orderingPresenterProvider;

    public MembersInjector<OrderingActivity> orderingMembersInjector;

    public Provider<ResourceHolder> resourceHolderProvider;

    public Provider<OrderPresenter> orderPresenterProvider;

    public MembersInjector<OrderActivity> orderMembersInjector;

    public Provider<LoginPresenter> loginPresenterProvider;

    public MembersInjector<LoginActivity> loginMembersInjector;

    public Provider<ErrorReporter> paymentPresenterProvider;

    public MembersInjector<PaymentActivity> paymentMembersInjector;

    public Provider<ProfileEditPresenter> personalDataPresenterProvider;

    public MembersInjector<PersonalDataActivity> personalDataMembersInjector;

    public Provider<OrderHistoryPresenter> orderHistoryPresenterProvider;

    public Provider<OrderHistoryAdapter> orderHistoryAdapterProvider;

    public MembersInjector<OrderHistoryActivity> orderHistoryMembersInjector;

    /**
     * Fully qualified for the same reason: CartPresenter and ProductsAdapter are already imported
     * from other packages, so the liked screen's own types, here and in the next field, have to be
     * spelled out.
     */
    public Provider<ru.cynetro.foodle.ui.liked.CartPresenter> likedPresenterProvider;

    public Provider<ru.cynetro.foodle.ui.liked.ProductsAdapter> likedItemsAdapterProvider;

    public Provider<RestaurantListAdapter> restaurantListAdapterProvider;

    public MembersInjector<LikedActivity> likedMembersInjector;

    /**
     * Shared by the CartActivity injector and the CartFragment injector.
     */
    public Provider<CartPresenter> cartPresenterProvider;

    public MembersInjector<CartActivity> cartMembersInjector;

    public Provider<LikedProductsPresenter> searchContentPresenterProvider;

    /**
     * ProductAdapter is not handed to a screen directly; it goes into the members injector of the
     * search content adapter.
     */
    public Provider<ProductAdapter> productAdapterProvider;

    public MembersInjector<LikedProductsAdapter> searchContentAdapterMembersInjector;

    /**
     * This is the adapter provider that SearchContentActivity's injector receives.
     */
    public Provider<LikedProductsAdapter> searchContentAdapterProvider;

    public MembersInjector<SearchContentActivity> searchContentMembersInjector;

    public Provider<IntroPresenter> introPresenterProvider;

    public Provider<IntroPagerAdapter> introPagerAdapterProvider;

    public MembersInjector<IntroActivity> introMembersInjector;

    /**
     * AppPrefs bridge; the PanelActivity injector is its only consumer.
     */
    public Provider<AppPrefs> appPrefsProvider;

    public MembersInjector<PanelActivity> panelMembersInjector;

    public MembersInjector<GinzaRestaurantInfoActivity> ginzaRestaurantInfoMembersInjector;

    public Provider<TextPresenter> termsOfUsePresenterProvider;

    public MembersInjector<TermsOfUseActivity> termsOfUseMembersInjector;

    public Provider<RestaurantsPresenter> waiterPresenterProvider;

    public Provider<RestaurantsAdapter> waiterAdapterProvider;

    public MembersInjector<WaiterActivity> waiterMembersInjector;

    public Provider<IntroGinzaPresenter> introGinzaPresenterProvider;

    public Provider<IntroSlidesAdapter> introSlidesAdapterProvider;

    public MembersInjector<IntroGinzaActivity> introGinzaMembersInjector;

    public Provider<GalveTraPresenter> galveTraPresenterProvider;

    public Provider<GalveTraAdapter> galveTraAdapterProvider;

    public MembersInjector<GalveTraActivity> galveTraMembersInjector;

    /**
     * Fully qualified because MainPresenter already names app.ui.main.MainPresenter, the type
     * behind httpProvider. This one serves MainFragment.
     */
    public Provider<app.main.home.MainPresenter> homePresenterProvider;

    public Provider<NewsAdapter> newsAdapterProvider;

    public Provider<NewsPromoAdapter> newsPromoAdapterProvider;

    public Provider<CategoryAdapter> categoryAdapterProvider;

    public MembersInjector<MainFragment> mainFragmentMembersInjector;

    public Provider<SearchPresenter> searchPresenterProvider;

    public MembersInjector<SearchFragment> searchFragmentMembersInjector;

    public Provider<DialogPresenter> dialogPresenterProvider;

    public MembersInjector<AppDialogFragment> dialogFragmentMembersInjector;

    public MembersInjector<CartFragment> cartFragmentMembersInjector;

    /**
     * Fields are assigned top to bottom in dependency order. A field read before its own
     * assignment is still null, and the factory receiving it would keep that null. For example,
     * moving the storeProvider assignment below httpProvider would hand MainPresenterProvider null
     * in place of its PaymentRepository provider. A new provider therefore has to go above the
     * first line that passes it on.
     */
    public AppComponent2(AppModule appModule) {
        // no-op members injector handed to every factory below
        MembersInjector noOpInjector = MembersInjectors.noOp();
        // All eleven bridges receive the same appModule.component reference and keep it, so they
        // all read from one parent component.
        this.sessionProvider = new SessionProvider(appModule.component);
        this.executorProvider = new ExecutorProvider(appModule.component);
        // The QR scanner's RestInfoViewModel needs only the repository and string resources, so
        // both bridges above must exist before this line.
        this.qrScannerPresenterProvider =
                new QrScannerPresenterFactory(noOpInjector, sessionProvider, executorProvider);
        this.qrScannerActivityInjector = new QrScannerActivityInjector(qrScannerPresenterProvider);
        this.clientProvider = new ClientProvider(appModule.component);
        this.apiServiceProvider = new ApiServiceProvider(appModule.component);
        // ApiBridgeProvider takes only the ApiService provider, so any repository it builds
        // is derived from whatever the parent component's getApiService returns at the time get()
        // is called.
        this.storeProvider = new ApiBridgeProvider(apiServiceProvider);
        this.httpProvider =
                new MainPresenterProvider(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        clientProvider,
                        storeProvider);
        // The injector takes the presenter provider, not a presenter, so whether and when a
        // MainPresenter is made is up to the injector and MainPresenterProvider.
        this.activityInjector = new MainActivityInjector(httpProvider);
        this.panelApiProvider = new PanelApiProvider(appModule.component);
        this.dispatcherProvider = new DispatcherProvider(appModule.component);
        this.contextProvider = new ContextProvider(appModule.component);
        // MixpanelTrackerFactory builds the tracker from the Context bridge, so contextProvider
        // must be assigned on the line above first.
        this.loggerProvider = new MixpanelTrackerFactory(contextProvider);
        this.storageProvider = new StoreProvider(appModule.component);
        this.configProvider = new ConfigProvider(appModule.component);
        // The start screen's presenter reads the repository, the panel API and all five tracker
        // providers, but not the ApiService-backed storeProvider.
        this.startPresenterProvider =
                new StartPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        this.startActivityInjector = new StartActivityMembersInjector(startPresenterProvider);
        // Takes the four tracker providers other than the YandexMetricaTracker one; no API service
        // is passed.
        this.addressPresenterProvider =
                new AddressStateProvider(
                        noOpInjector,
                        sessionProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        // Both address injectors are built on the same addressPresenterProvider object, so a
        // change to that factory affects both screens.
        this.yandexFindSelectAddressMembersInjector =
                new YandexFindAddressMembersInjector(addressPresenterProvider);
        this.yandexMapAddressMembersInjector = new YandexMapAddressMembersInjector(addressPresenterProvider);
        // RestInfoFactory and RestaurantInfoPresenterFactory below receive the same eight
        // arguments in the same order; only the presenter type they produce differs.
        this.restInfoPresenterProvider =
                new RestInfoFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        executorProvider);
        this.restInfoActivityInjector = new RestInfoActivityInjector(restInfoPresenterProvider);
        // This presenter provider is wired into both the Test and the Ginza restaurant-info
        // injectors further down.
        this.restaurantInfoPresenterProvider =
                new RestaurantInfoPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        executorProvider);
        // The CartPresenter2 provider needs only the repository and the AppsFlyerTracker. The
        // provider below also takes string resources and every tracker.
        this.basketPresenterProvider =
                new SessionStateProvider(
                        noOpInjector,
                        sessionProvider,
                        clientProvider);
        this.basketActionsPresenterProvider =
                new AppStateProvider(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        // ProductsAdapterFactory takes no providers, only the no-op injector.
        this.productsAdapterProvider = new ProductsAdapterFactory(noOpInjector);
        // TestRestaurantInfoInjector and GinzaRestaurantInfoInjector receive the identical four
        // providers, so the two activities are filled from the same sources.
        this.testRestaurantInfoMembersInjector =
                new TestRestaurantInfoInjector(
                        restaurantInfoPresenterProvider,
                        basketPresenterProvider,
                        basketActionsPresenterProvider,
                        productsAdapterProvider);
        // SlotGenerator comes from the parent's getPreferencesRepository. It must be assigned
        // before the ordering, personal data, order history, liked and GalveTra factories and the
        // ordering injector, which all take it.
        this.slotGeneratorProvider = new TrackerProvider(appModule.component);
        this.orderingPresenterProvider =
                new OrderingFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        // The ordering injector receives the SlotGenerator provider directly as well as the
        // presenter provider that was built with it.
        this.orderingMembersInjector =
                new OrderingActivityInjector(orderingPresenterProvider, slotGeneratorProvider);
        // ResourceHolder is built from the string resources bridge alone and is shared by the
        // order and dialog presenters.
        this.resourceHolderProvider = new ResourceHolderFactory(executorProvider);
        this.orderPresenterProvider =
                new OrderActivityFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        resourceHolderProvider,
                        storeProvider,
                        clientProvider,
                        configProvider);
        this.orderMembersInjector = new OrderActivityInjector(orderPresenterProvider);
        this.loginPresenterProvider =
                new LoginPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        this.loginMembersInjector = new LoginActivityMembersInjector(loginPresenterProvider);
        // The ErrorReporter for the payment screen depends only on the repository.
        this.paymentPresenterProvider = new PaymentPresenterFactory(noOpInjector, sessionProvider);
        this.paymentMembersInjector = new PaymentActivityInjector(paymentPresenterProvider);
        // The personal data, order history and GalveTra factories get the same nine arguments in
        // the same order. The ordering and liked factories take those nine plus configProvider at
        // the end.
        this.personalDataPresenterProvider =
                new PersonalDataPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider);
        this.personalDataMembersInjector = new PersonalDataActivityInjector(personalDataPresenterProvider);
        this.orderHistoryPresenterProvider =
                new OrderHistoryProviderFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider);
        // OrderHistoryFactory builds the adapter from the no-op injector alone.
        this.orderHistoryAdapterProvider = new OrderHistoryFactory(noOpInjector);
        this.orderHistoryMembersInjector =
                new OrderHistoryActivityInjector(
                        orderHistoryPresenterProvider,
                        orderHistoryAdapterProvider);
        this.likedPresenterProvider =
                new LikedPresenterProviderFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        this.likedItemsAdapterProvider = new LikedStateFactory(noOpInjector);
        this.restaurantListAdapterProvider = new RestaurantListAdapterFactory(noOpInjector);
        // The liked screen's injector also takes the RestaurantListAdapter from the search
        // package, built on the line above.
        this.likedMembersInjector =
                new LikedActivityMembersInjector(
                        likedPresenterProvider,
                        likedItemsAdapterProvider,
                        restaurantListAdapterProvider);
        // This provider is used twice: by CartActivity's injector next, and by CartFragment's
        // injector at the end of the constructor.
        this.cartPresenterProvider =
                new CartPresenterProvider(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        this.cartMembersInjector = new CartActivityInjector(cartPresenterProvider);
        this.searchContentPresenterProvider =
                new SearchContentPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        executorProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        // SearchContentHelperFactory supplies ProductAdapter, the one adapter here that goes to
        // another injector instead of to a screen's injector.
        this.productAdapterProvider = new SearchContentHelperFactory(noOpInjector);
        // The search content adapter has its own members injector that fills in a ProductAdapter.
        // That injector has to exist before SearchContentRepositoryFactory, which takes it in place
        // of the no-op injector used elsewhere.
        this.searchContentAdapterMembersInjector = new SearchContentRepositoryMembersInjector(productAdapterProvider);
        this.searchContentAdapterProvider = new SearchContentRepositoryFactory(searchContentAdapterMembersInjector);
        this.searchContentMembersInjector =
                new SearchContentActivityMembersInjector(
                        searchContentPresenterProvider,
                        searchContentAdapterProvider);
        // The field types show what each factory supplies: IntroInteractorFactory yields
        // IntroPresenter, and IntroPresenterFactory yields IntroPagerAdapter.
        this.introPresenterProvider = new IntroInteractorFactory(noOpInjector, sessionProvider);
        this.introPagerAdapterProvider = new IntroPresenterFactory(noOpInjector);
        this.introMembersInjector =
                new IntroActivityMembersInjector(
                        introPresenterProvider,
                        introPagerAdapterProvider);
        // AppPrefs comes from the parent's getPreferencesHelper. That is a different accessor from
        // the getPreferencesRepository behind slotGeneratorProvider.
        this.appPrefsProvider = new CacheProvider(appModule.component);
        // The panel injector is built only from bridged services, with no presenter provider.
        this.panelMembersInjector = new PanelActivityInjector(panelApiProvider, appPrefsProvider);
        // The same four providers as the Test injector above. The two injectors are separate
        // objects, so changing the arguments of one does not carry over to the other.
        this.ginzaRestaurantInfoMembersInjector =
                new GinzaRestaurantInfoInjector(
                        restaurantInfoPresenterProvider,
                        basketPresenterProvider,
                        basketActionsPresenterProvider,
                        productsAdapterProvider);
        this.termsOfUsePresenterProvider =
                new TermsOfUsePresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider);
        this.termsOfUseMembersInjector = new TermsOfUseActivityMembersInjector(termsOfUsePresenterProvider);
        // The waiter presenter takes the panel API, string resources and four trackers, leaving
        // out configProvider.
        this.waiterPresenterProvider =
                new WaiterPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        executorProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        this.waiterAdapterProvider = new WaiterHelperFactory(noOpInjector);
        this.waiterMembersInjector =
                new WaiterActivityMembersInjector(
                        waiterPresenterProvider,
                        waiterAdapterProvider);
        // The same pattern as the intro screen: IntroGinzaInteractorFactory yields
        // IntroGinzaPresenter, and IntroGinzaPresenterFactory yields IntroSlidesAdapter.
        this.introGinzaPresenterProvider = new IntroGinzaInteractorFactory(noOpInjector, sessionProvider);
        this.introSlidesAdapterProvider = new IntroGinzaPresenterFactory(noOpInjector);
        this.introGinzaMembersInjector =
                new IntroGinzaActivityMembersInjector(
                        introGinzaPresenterProvider,
                        introSlidesAdapterProvider);
        this.galveTraPresenterProvider =
                new GalveTraPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider);
        // InjectedInstanceFactory supplies the GalveTraAdapter from the no-op injector alone.
        this.galveTraAdapterProvider = new InjectedInstanceFactory(noOpInjector);
        this.galveTraMembersInjector =
                new GalveTraActivityMembersInjector(
                        galveTraPresenterProvider,
                        galveTraAdapterProvider);
        // The home presenter takes the repository and the same four trackers as the address
        // presenter, and nothing else.
        this.homePresenterProvider =
                new MainInteractorFactory(
                        noOpInjector,
                        sessionProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        // NewsAdapter, NewsPromoAdapter and CategoryAdapter come from factories that take only the
        // no-op injector. The factory names do not match the adapter types, so go by the field
        // types.
        this.newsAdapterProvider = new MainStateFactory(noOpInjector);
        this.newsPromoAdapterProvider = new MainPresenterFactory(noOpInjector);
        this.categoryAdapterProvider = new CategoryAdapterFactory(noOpInjector);
        // MainFragment receives the home presenter and all three adapters through one injector.
        this.mainFragmentMembersInjector =
                new MainFragmentMembersInjector(
                        homePresenterProvider,
                        newsAdapterProvider,
                        newsPromoAdapterProvider,
                        categoryAdapterProvider);
        // The search presenter uses the panel API and four trackers, but not string resources or
        // configProvider.
        this.searchPresenterProvider =
                new SearchPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        this.searchFragmentMembersInjector = new SearchFragmentInjector(searchPresenterProvider);
        // Takes the same first six arguments as the order presenter's factory, without the
        // trailing configProvider.
        this.dialogPresenterProvider =
                new DialogFragmentFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        resourceHolderProvider,
                        storeProvider,
                        clientProvider);
        this.dialogFragmentMembersInjector = new DialogFragmentInjector(dialogPresenterProvider);
        // CartFragment reuses cartPresenterProvider, the same provider object given to the
        // CartActivity injector.
        this.cartFragmentMembersInjector = new CartFragmentInjector(cartPresenterProvider);
    }

    /**
     * The constructor BaseActivity uses: the builder carries the application-wide component.
     */
    public AppComponent2(Builder builder) {
        // toModule copies builder.appComponent into a new AppModule at this moment, so assigning
        // that field afterwards has no effect on this component.
        this(builder.toModule());
    }

    /**
     * Screens that call inject(this) on their component are filled by the matching members
     * injector built above.
     */
    public void inject(StartActivity instance) {
        startActivityInjector.injectMembers(instance);
    }

    /**
     * Overloads are chosen by the argument's static type, so a subclass of one of these screens
     * goes to that screen's injector.
     */
    public void inject(YandexMapAddressActivity instance) {
        yandexMapAddressMembersInjector.injectMembers(instance);
    }

    public void inject(YandexFindSelectAddressActivity instance) {
        yandexFindSelectAddressMembersInjector.injectMembers(instance);
    }

    /**
     * The Test and Ginza restaurant-info activities go through different injector objects that
     * hold the same four providers.
     */
    public void inject(TestRestaurantInfoActivity instance) {
        testRestaurantInfoMembersInjector.injectMembers(instance);
    }

    public void inject(GinzaRestaurantInfoActivity instance) {
        ginzaRestaurantInfoMembersInjector.injectMembers(instance);
    }

    public void inject(RestInfoActivity instance) {
        restInfoActivityInjector.injectMembers(instance);
    }

    /**
     * This screen's adapter comes from a provider that carries its own ProductAdapter injector.
     */
    public void inject(SearchContentActivity instance) {
        searchContentMembersInjector.injectMembers(instance);
    }

    public void inject(QrScannerActivity instance) {
        qrScannerActivityInjector.injectMembers(instance);
    }

    public void inject(WaiterActivity instance) {
        waiterMembersInjector.injectMembers(instance);
    }

    public void inject(TermsOfUseActivity instance) {
        termsOfUseMembersInjector.injectMembers(instance);
    }

    public void inject(OrderActivity instance) {
        orderMembersInjector.injectMembers(instance);
    }

    /**
     * OrderingActivity is the one screen here whose injector also receives the SlotGenerator
     * provider directly.
     */
    public void inject(OrderingActivity instance) {
        orderingMembersInjector.injectMembers(instance);
    }

    public void inject(PersonalDataActivity instance) {
        personalDataMembersInjector.injectMembers(instance);
    }

    public void inject(GalveTraActivity instance) {
        galveTraMembersInjector.injectMembers(instance);
    }

    public void inject(MainFragment instance) {
        mainFragmentMembersInjector.injectMembers(instance);
    }

    public void inject(SearchFragment instance) {
        searchFragmentMembersInjector.injectMembers(instance);
    }

    /**
     * Filled by BaseActivity.onCreate with the application-wide component before the activity's
     * AppComponent2 is constructed from it.
     */
    public static final class Builder {

        /**
         * Nothing checks this field. If it is still null when the component is built, every bridge
         * stores null, and the first get on any of them throws NullPointerException from the
         * accessor call itself, without the requireNonNull message.
         */
        public AppComponent appComponent;

        public Builder() {}

        /**
         * Creates a new AppModule on each call, so two components built from one Builder get
         * separate modules that point at the same parent.
         */
        AppModule toModule() {
            AppModule appModule = new AppModule();
            appModule.component = appComponent;
            return appModule;
        }
    }

    /**
     * Holds the parent component that every bridging provider below reads from. The field starts
     * null and is set by Builder.toModule, so it must be assigned before the constructor of
     * AppComponent2 runs, because each provider captures appModule.component at construction time.
     */
    public static final class AppModule {

        public AppComponent component;

        public AppModule() {}
    }

    /**
     * Bridges the parent's getResourcesHelper to StringResources. Like the other ten bridges it
     * caches nothing, so each get is a fresh call on the parent.
     */
    public static class ExecutorProvider implements Provider<StringResources> {
        public final AppComponent component;

        public ExecutorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public StringResources get() {
            // Objects.requireNonNull throws a NullPointerException with this message when the
            // accessor returns null. A missing service therefore fails here instead of null
            // reaching the factory that called get.
            return Objects.requireNonNull(
                    component.getResourcesHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppRepository from getRepository and backs sessionProvider.
     */
    public static class SessionProvider implements Provider<AppRepository> {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppRepository get() {
            // The parent is called again on each get, so the instance returned is whatever
            // getRepository hands back at that moment.
            return Objects.requireNonNull(
                    component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only ApiBridgeProvider, which turns the ApiService into the PaymentRepository
     * provider.
     */
    public static class ApiServiceProvider implements Provider<ApiService> {
        public final AppComponent component;

        public ApiServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            return Objects.requireNonNull(
                    component.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs clientProvider, which most of the factories that take sessionProvider also take.
     */
    public static class ClientProvider implements Provider<AppsFlyerTracker> {
        public final AppComponent component;

        public ClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppsFlyerTracker get() {
            // The AppsFlyer tracker comes from the parent's getContextHelper accessor; the
            // accessor name and the type differ, and the type is what callers receive.
            return Objects.requireNonNull(
                    component.getContextHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Maps getAuthHelper to FacebookTracker. Its instance lives in the storageProvider field;
     * storeProvider is the PaymentRepository provider instead.
     */
    public static class StoreProvider implements Provider<FacebookTracker> {
        public final AppComponent component;

        public StoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FacebookTracker get() {
            return Objects.requireNonNull(
                    component.getAuthHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Maps getPanelRepository to PanelApiService. The accessor name says repository, but callers
     * see only the returned type.
     */
    public static class PanelApiProvider implements Provider<PanelApiService> {
        public final AppComponent component;

        public PanelApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PanelApiService get() {
            return Objects.requireNonNull(
                    component.getPanelRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs dispatcherProvider.
     */
    public static class DispatcherProvider implements Provider<FirebaseTracker> {
        public final AppComponent component;

        public DispatcherProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FirebaseTracker get() {
            // The Firebase tracker comes from the parent's getContextProvider.
            return Objects.requireNonNull(
                    component.getContextProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Context it supplies is read only by MixpanelTrackerFactory.
     */
    public static class ContextProvider implements Provider<Context> {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Objects.requireNonNull(
                    component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs configProvider, the tracker provider that the fewest factories here take.
     */
    public static class ConfigProvider implements Provider<YandexMetricaTracker> {
        public final AppComponent component;

        public ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public YandexMetricaTracker get() {
            // The Yandex Metrica tracker comes from the parent's getContextWrapper.
            return Objects.requireNonNull(
                    component.getContextWrapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs slotGeneratorProvider with the parent's getPreferencesRepository.
     */
    public static class TrackerProvider implements Provider<SlotGenerator> {
        public final AppComponent component;

        public TrackerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SlotGenerator get() {
            return Objects.requireNonNull(
                    component.getPreferencesRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs appPrefsProvider with getPreferencesHelper; the PanelActivity injector is its only
     * user.
     */
    public static class CacheProvider implements Provider<AppPrefs> {
        public final AppComponent component;

        public CacheProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppPrefs get() {
            return Objects.requireNonNull(
                    component.getPreferencesHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
