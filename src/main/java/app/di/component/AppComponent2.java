package app.di.component;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.analytics.MixpanelTrackerFactory;
import app.client.core.storage.YandexMetricaTracker;
import app.dialog.CategoryAdapter;
import app.common.CategoryAdapterFactory;
import app.dialog.ResourceHolder;
import app.common.ResourceHolderFactory;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.flow.prefs.AppPrefs;
import app.flow.prefs.SlotGenerator;
import app.di.api.PaymentRepository;
import app.payment.PaymentRepositoryFactory;
import app.ui.main.MainActivityInjector;
import app.ui.MainPresenter;
import app.main.home.MainPresenterFactory;
import app.di.address.AddressPresenter;
import app.ui.address.AddressPresenterFactory;
import app.ui.address.FindSelectAddressActivityInjector;
import app.ui.address.YandexFindSelectAddressActivityInjector;
import app.ui.address.YandexMapAddressActivityInjector;
import app.ui.basket.BasketActionsPresenter;
import app.ui.basket.BasketActionsPresenterFactory;
import app.ui.basket.BasketPresenter;
import app.ui.basket.BasketPresenterFactory;
import app.ui.galvetra.GalveTraActivityInjector;
import app.galvetra.injection.GalveTraAdapter;
import app.ui.galvetra.GalveTraAdapterFactory;
import app.galvetra.injection.GalveTraPresenter;
import app.galvetra.injection.GalveTraPresenterFactory;
import app.cart.adapter.CartActivityInjector;
import app.cart.adapter.CartFragment;
import app.cart.adapter.CartFragmentInjector;
import app.ui.cart.CartPresenter;
import app.ui.cart.CartPresenterFactory;
import app.dialog.di.DialogFragment;
import app.dialog.di.DialogFragmentInjector;
import app.dialog.di.DialogPresenter;
import app.ui.dialog.DialogPresenterFactory;
import app.ui.home.HomePresenter;
import app.ui.home.HomePresenterFactory;
import app.ui.home.MainFragmentInjector;
import app.main.home.NewsAdapter;
import app.ui.home.NewsAdapterFactory;
import app.main.home.NewsPromoAdapter;
import app.ui.home.NewsPromoAdapterFactory;
import app.ui.intro.IntroActivityInjector;
import app.intro.IntroPagerAdapter;
import app.ui.intro.IntroPagerAdapterFactory;
import app.intro.IntroPresenter;
import app.intro.IntroPresenterFactory;
import app.ui.introginza.IntroGinzaActivityInjector;
import app.ui.introginza.IntroGinzaPresenter;
import app.ui.introginza.IntroGinzaPresenterFactory;
import app.ui.introginza.IntroSlidesAdapter;
import app.ui.introginza.IntroSlidesAdapterFactory;
import app.ui.liked.LikedActivityInjector;
import app.ui.liked.LikedItemsAdapter;
import app.ui.liked.LikedItemsAdapterFactory;
import app.ui.liked.LikedPresenter;
import app.ui.liked.LikedPresenterFactory;
import app.ui.login.LoginActivityInjector;
import app.ui.login.LoginPresenter;
import app.ui.login.LoginPresenterFactory;
import app.order.callbacks.OrderActivityInjector;
import app.order.callbacks.OrderPresenter;
import app.ui.order.OrderPresenterFactory;
import app.orderhistory.injection.OrderHistoryActivityInjector;
import app.orderhistory.injection.OrderHistoryAdapter;
import app.ui.orderhistory.OrderHistoryAdapterFactory;
import app.orderhistory.injection.OrderHistoryPresenter;
import app.ui.orderhistory.OrderHistoryPresenterFactory;
import app.ordering.presenter.OrderingActivityInjector;
import app.ordering.presenter.OrderingPresenter;
import app.ui.ordering.OrderingPresenterFactory;
import app.panel.di.PanelActivityInjector;
import app.data.errors.PaymentActivityInjector;
import app.ui.payment.PaymentPresenter;
import app.data.errors.PaymentPresenterFactory;
import app.personaldata.di.PersonalDataActivityInjector;
import app.ui.personaldata.PersonalDataPresenter;
import app.personaldata.di.PersonalDataPresenterFactory;
import app.qr.di.QrScannerActivityInjector;
import app.ui.qr.QrScannerPresenter;
import app.qr.di.QrScannerPresenterFactory;
import app.ui.restaurant.GinzaRestaurantInfoActivityInjector;
import app.ui.restaurant.ProductsAdapter;
import app.ui.restaurant.ProductsAdapterFactory;
import app.ui.restaurantinfo.RestaurantInfoPresenter;
import app.ui.restaurant.RestaurantInfoPresenterFactory;
import app.ui.restaurant.TestRestaurantInfoActivityInjector;
import app.products.presenter.RestInfoActivityInjector;
import app.ui.restinfo.RestInfoPresenter;
import app.ui.restinfo.RestInfoPresenterFactory;
import app.search.handlers.RestaurantListAdapter;
import app.ui.search.RestaurantListAdapterFactory;
import app.search.handlers.SearchFragmentInjector;
import app.search.handlers.SearchPresenter;
import app.ui.search.SearchPresenterFactory;
import app.cart.ui.ProductAdapter;
import app.ui.searchcontent.ProductAdapterFactory;
import app.ui.searchcontent.SearchContentActivityInjector;
import app.ui.searchcontent.SearchContentAdapter;
import app.ui.searchcontent.SearchContentAdapterFactory;
import app.ui.searchcontent.SearchContentAdapterInjector;
import app.ui.searchcontent.SearchContentPresenter;
import app.cart.ui.SearchContentPresenterFactory;
import app.ui.start.StartActivityInjector;
import app.ui.start.StartPresenter;
import app.deeplink.ui.StartPresenterFactory;
import app.ui.termsofuse.TermsOfUseActivityInjector;
import app.ui.termsofuse.TermsOfUsePresenter;
import app.di.termsofuse.TermsOfUsePresenterFactory;
import app.ui.waiter.WaiterActivityInjector;
import app.ui.waiter.WaiterAdapter;
import app.ui.waiter.WaiterAdapterFactory;
import app.ui.waiter.WaiterPresenter;
import app.di.waiter.WaiterPresenterFactory;

import ru.cynetro.foodle.data.remote.ApiService;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;
import ru.cynetro.foodle.ui.MainActivity;
import ru.cynetro.foodle.ui.galvetra.GalveTraActivity;
import ru.cynetro.foodle.ui.cart.CartActivity;
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;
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

public final class AppComponent2 implements ComponentMarker {

    public Provider<AppRepository> sessionProvider;

    public Provider<StringResources> executorProvider;

    public Provider<QrScannerPresenter> qrScannerPresenterProvider;

    public MembersInjector<QrScannerActivity> qrScannerActivityInjector;

    public Provider<AppsFlyerTracker> clientProvider;

    public Provider<ApiService> apiServiceProvider;

    public Provider<PaymentRepository> storeProvider;

    public Provider<MainPresenter> httpProvider;

    public MembersInjector<MainActivity> activityInjector;

    public Provider<PanelApiService> panelApiProvider;

    public Provider<FirebaseTracker> dispatcherProvider;

    public Provider<Context> contextProvider;

    public Provider<MixpanelTracker> loggerProvider;

    public Provider<FacebookTracker> storageProvider;

    public Provider<YandexMetricaTracker> configProvider;

    public Provider<StartPresenter> startPresenterProvider;

    public MembersInjector<StartActivity> startActivityInjector;

    public Provider<AddressPresenter> addressPresenterProvider;

    public MembersInjector<FindSelectAddressActivity> findSelectAddressMembersInjector;

    public MembersInjector<YandexFindSelectAddressActivity> yandexFindSelectAddressMembersInjector;

    public MembersInjector<YandexMapAddressActivity> yandexMapAddressMembersInjector;

    public Provider<RestInfoPresenter> restInfoPresenterProvider;

    public MembersInjector<RestInfoActivity> restInfoActivityInjector;

    public Provider<RestaurantInfoPresenter> restaurantInfoPresenterProvider;

    public Provider<BasketPresenter> basketPresenterProvider;

    public Provider<BasketActionsPresenter> basketActionsPresenterProvider;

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

    public Provider<PaymentPresenter> paymentPresenterProvider;

    public MembersInjector<PaymentActivity> paymentMembersInjector;

    public Provider<PersonalDataPresenter> personalDataPresenterProvider;

    public MembersInjector<PersonalDataActivity> personalDataMembersInjector;

    public Provider<OrderHistoryPresenter> orderHistoryPresenterProvider;

    public Provider<OrderHistoryAdapter> orderHistoryAdapterProvider;

    public MembersInjector<OrderHistoryActivity> orderHistoryMembersInjector;

    public Provider<LikedPresenter> likedPresenterProvider;

    public Provider<LikedItemsAdapter> likedItemsAdapterProvider;

    public Provider<RestaurantListAdapter> restaurantListAdapterProvider;

    public MembersInjector<LikedActivity> likedMembersInjector;

    public Provider<CartPresenter> cartPresenterProvider;

    public MembersInjector<CartActivity> cartMembersInjector;

    public Provider<SearchContentPresenter> searchContentPresenterProvider;

    public Provider<ProductAdapter> productAdapterProvider;

    public MembersInjector<SearchContentAdapter> searchContentAdapterMembersInjector;

    public Provider<SearchContentAdapter> searchContentAdapterProvider;

    public MembersInjector<SearchContentActivity> searchContentMembersInjector;

    public Provider<IntroPresenter> introPresenterProvider;

    public Provider<IntroPagerAdapter> introPagerAdapterProvider;

    public MembersInjector<IntroActivity> introMembersInjector;

    public Provider<AppPrefs> appPrefsProvider;

    public MembersInjector<PanelActivity> panelMembersInjector;

    public MembersInjector<GinzaRestaurantInfoActivity> ginzaRestaurantInfoMembersInjector;

    public Provider<TermsOfUsePresenter> termsOfUsePresenterProvider;

    public MembersInjector<TermsOfUseActivity> termsOfUseMembersInjector;

    public Provider<WaiterPresenter> waiterPresenterProvider;

    public Provider<WaiterAdapter> waiterAdapterProvider;

    public MembersInjector<WaiterActivity> waiterMembersInjector;

    public Provider<IntroGinzaPresenter> introGinzaPresenterProvider;

    public Provider<IntroSlidesAdapter> introSlidesAdapterProvider;

    public MembersInjector<IntroGinzaActivity> introGinzaMembersInjector;

    public Provider<GalveTraPresenter> galveTraPresenterProvider;

    public Provider<GalveTraAdapter> galveTraAdapterProvider;

    public MembersInjector<GalveTraActivity> galveTraMembersInjector;

    public Provider<HomePresenter> homePresenterProvider;

    public Provider<NewsAdapter> newsAdapterProvider;

    public Provider<NewsPromoAdapter> newsPromoAdapterProvider;

    public Provider<CategoryAdapter> categoryAdapterProvider;

    public MembersInjector<MainFragment> mainFragmentMembersInjector;

    public Provider<SearchPresenter> searchPresenterProvider;

    public MembersInjector<SearchFragment> searchFragmentMembersInjector;

    public Provider<DialogPresenter> dialogPresenterProvider;

    public MembersInjector<DialogFragment> dialogFragmentMembersInjector;

    public MembersInjector<CartFragment> cartFragmentMembersInjector;

    public AppComponent2(AppModule appModule) {
        // no-op members injector handed to every factory below
        MembersInjector noOpInjector = (MembersInjector) e.b.b_2.INSTANCE;
        // Order matters from here on: every field is built only from fields assigned above it, so
        // a provider must be created before any factory or injector that takes it. Moving a line
        // below its first use passes null into that factory.
        this.sessionProvider = new SessionProvider(appModule.component);
        this.executorProvider = new ExecutorProvider(appModule.component);
        // Presenter factories take the shared no-op members injector first, followed by their
        // dependency providers. The argument order must match each factory's constructor, because
        // several parameters share a type shape and a swap would compile only if the types
        // happened to line up.
        this.qrScannerPresenterProvider =
                new QrScannerPresenterFactory(noOpInjector, sessionProvider, executorProvider);
        this.qrScannerActivityInjector = new QrScannerActivityInjector(qrScannerPresenterProvider);
        this.clientProvider = new ClientProvider(appModule.component);
        this.apiServiceProvider = new ApiServiceProvider(appModule.component);
        // PaymentRepositoryFactory takes only the ApiService provider, so any repository it builds
        // is derived from whatever the parent component's getApiService returns at the time get()
        // is called.
        this.storeProvider = new PaymentRepositoryFactory(apiServiceProvider);
        // The field names here do not match their types: httpProvider supplies MainPresenter,
        // clientProvider the AppsFlyer tracker, storeProvider the payment repository,
        // dispatcherProvider the Firebase tracker, loggerProvider the Mixpanel tracker,
        // storageProvider the Facebook tracker, configProvider the Yandex Metrica tracker,
        // executorProvider the StringResources and sessionProvider the AppRepository. Go by the
        // declared type when wiring.
        this.httpProvider =
                new MainPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        clientProvider,
                        storeProvider);
        this.activityInjector = new MainActivityInjector(httpProvider);
        this.panelApiProvider = new PanelApiProvider(appModule.component);
        this.dispatcherProvider = new DispatcherProvider(appModule.component);
        this.contextProvider = new ContextProvider(appModule.component);
        // The Mixpanel tracker is built locally from the Context provider rather than bridged from
        // the parent like the other trackers. Context must therefore be wired before this line.
        this.loggerProvider = new MixpanelTrackerFactory(contextProvider);
        this.storageProvider = new StoreProvider(appModule.component);
        this.configProvider = new ConfigProvider(appModule.component);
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
        this.startActivityInjector = new StartActivityInjector(startPresenterProvider);
        this.addressPresenterProvider =
                new AddressPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        // One address presenter provider backs all three address screens, so they all get
        // presenters built by the same factory.
        this.findSelectAddressMembersInjector =
                new FindSelectAddressActivityInjector(addressPresenterProvider);
        this.yandexFindSelectAddressMembersInjector =
                new YandexFindSelectAddressActivityInjector(addressPresenterProvider);
        this.yandexMapAddressMembersInjector = new YandexMapAddressActivityInjector(addressPresenterProvider);
        this.restInfoPresenterProvider =
                new RestInfoPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        panelApiProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        executorProvider);
        this.restInfoActivityInjector = new RestInfoActivityInjector(restInfoPresenterProvider);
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
        this.basketPresenterProvider =
                new BasketPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        clientProvider);
        this.basketActionsPresenterProvider =
                new BasketActionsPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider,
                        configProvider);
        // The products adapter, the restaurant info presenter and both basket presenters are
        // shared by the test and Ginza restaurant info screens; the injector at line 542 reuses
        // the providers created here instead of building new ones.
        this.productsAdapterProvider = new ProductsAdapterFactory(noOpInjector);
        this.testRestaurantInfoMembersInjector =
                new TestRestaurantInfoActivityInjector(
                        restaurantInfoPresenterProvider,
                        basketPresenterProvider,
                        basketActionsPresenterProvider,
                        productsAdapterProvider);
        // slotGeneratorProvider reads the parent's preferences repository through TrackerProvider.
        // It must exist before the ordering, personal data, order history, liked and bonus history
        // presenters that take it.
        this.slotGeneratorProvider = new TrackerProvider(appModule.component);
        this.orderingPresenterProvider =
                new OrderingPresenterFactory(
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
        // The ordering screen receives the slot generator provider directly as well as through its
        // presenter, so both end up with whatever the parent returns.
        this.orderingMembersInjector =
                new OrderingActivityInjector(orderingPresenterProvider, slotGeneratorProvider);
        // ResourceHolderFactory depends on the StringResources provider; the order and dialog
        // presenters both consume it, so it is created before either of them.
        this.resourceHolderProvider = new ResourceHolderFactory(executorProvider);
        this.orderPresenterProvider =
                new OrderPresenterFactory(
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
        this.loginMembersInjector = new LoginActivityInjector(loginPresenterProvider);
        // The payment presenter needs only the repository; the payment screen gets no tracker
        // providers.
        this.paymentPresenterProvider = new PaymentPresenterFactory(noOpInjector, sessionProvider);
        this.paymentMembersInjector = new PaymentActivityInjector(paymentPresenterProvider);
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
                new OrderHistoryPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        storeProvider,
                        slotGeneratorProvider,
                        clientProvider,
                        dispatcherProvider,
                        loggerProvider,
                        storageProvider);
        this.orderHistoryAdapterProvider = new OrderHistoryAdapterFactory(noOpInjector);
        this.orderHistoryMembersInjector =
                new OrderHistoryActivityInjector(
                        orderHistoryPresenterProvider,
                        orderHistoryAdapterProvider);
        this.likedPresenterProvider =
                new LikedPresenterFactory(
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
        this.likedItemsAdapterProvider = new LikedItemsAdapterFactory(noOpInjector);
        this.restaurantListAdapterProvider = new RestaurantListAdapterFactory(noOpInjector);
        this.likedMembersInjector =
                new LikedActivityInjector(
                        likedPresenterProvider,
                        likedItemsAdapterProvider,
                        restaurantListAdapterProvider);
        this.cartPresenterProvider =
                new CartPresenterFactory(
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
        this.productAdapterProvider = new ProductAdapterFactory(noOpInjector);
        // The search content adapter has its own members injector that fills in a ProductAdapter.
        // That injector has to exist before SearchContentAdapterFactory, which takes it in place
        // of the no-op injector used elsewhere.
        this.searchContentAdapterMembersInjector = new SearchContentAdapterInjector(productAdapterProvider);
        this.searchContentAdapterProvider = new SearchContentAdapterFactory(searchContentAdapterMembersInjector);
        this.searchContentMembersInjector =
                new SearchContentActivityInjector(
                        searchContentPresenterProvider,
                        searchContentAdapterProvider);
        this.introPresenterProvider = new IntroPresenterFactory(noOpInjector, sessionProvider);
        this.introPagerAdapterProvider = new IntroPagerAdapterFactory(noOpInjector);
        this.introMembersInjector =
                new IntroActivityInjector(
                        introPresenterProvider,
                        introPagerAdapterProvider);
        // appPrefsProvider is used only by the panel screen. Together with the panel API it is
        // that screen's whole dependency set, and no presenter factory is involved.
        this.appPrefsProvider = new CacheProvider(appModule.component);
        // PanelActivity is injected straight from providers without a presenter, unlike the other
        // screens.
        this.panelMembersInjector = new PanelActivityInjector(panelApiProvider, appPrefsProvider);
        this.ginzaRestaurantInfoMembersInjector =
                new GinzaRestaurantInfoActivityInjector(
                        restaurantInfoPresenterProvider,
                        basketPresenterProvider,
                        basketActionsPresenterProvider,
                        productsAdapterProvider);
        this.termsOfUsePresenterProvider =
                new TermsOfUsePresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider);
        this.termsOfUseMembersInjector = new TermsOfUseActivityInjector(termsOfUsePresenterProvider);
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
        this.waiterAdapterProvider = new WaiterAdapterFactory(noOpInjector);
        this.waiterMembersInjector =
                new WaiterActivityInjector(
                        waiterPresenterProvider,
                        waiterAdapterProvider);
        this.introGinzaPresenterProvider = new IntroGinzaPresenterFactory(noOpInjector, sessionProvider);
        this.introSlidesAdapterProvider = new IntroSlidesAdapterFactory(noOpInjector);
        this.introGinzaMembersInjector =
                new IntroGinzaActivityInjector(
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
        this.galveTraAdapterProvider = new GalveTraAdapterFactory(noOpInjector);
        this.galveTraMembersInjector =
                new GalveTraActivityInjector(
                        galveTraPresenterProvider,
                        galveTraAdapterProvider);
        this.homePresenterProvider =
                new HomePresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        dispatcherProvider,
                        clientProvider,
                        loggerProvider,
                        storageProvider);
        this.newsAdapterProvider = new NewsAdapterFactory(noOpInjector);
        this.newsPromoAdapterProvider = new NewsPromoAdapterFactory(noOpInjector);
        this.categoryAdapterProvider = new CategoryAdapterFactory(noOpInjector);
        // The main fragment's injector takes four providers in a fixed order: the home presenter,
        // then news, news promo and category adapters.
        this.mainFragmentMembersInjector =
                new MainFragmentInjector(
                        homePresenterProvider,
                        newsAdapterProvider,
                        newsPromoAdapterProvider,
                        categoryAdapterProvider);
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
        this.dialogPresenterProvider =
                new DialogPresenterFactory(
                        noOpInjector,
                        sessionProvider,
                        executorProvider,
                        resourceHolderProvider,
                        storeProvider,
                        clientProvider);
        this.dialogFragmentMembersInjector = new DialogFragmentInjector(dialogPresenterProvider);
        // The cart fragment and the cart activity share the one cart presenter provider built at
        // line 505.
        this.cartFragmentMembersInjector = new CartFragmentInjector(cartPresenterProvider);
    }

    /**
     * Holds the parent component that every bridging provider below reads from. The field starts
     * null and is never set in this class, so it must be assigned before the constructor of
     * AppComponent2 runs, because each provider captures appModule.component at construction time.
     */
    public static final class AppModule {

        public AppComponent component;

        public AppModule() {}
    }

    /**
     * Each nested provider adapts one accessor of the parent component into a javax.inject
     * Provider. It calls the accessor on every get() and fails fast with NullPointerException if
     * the parent returns null, so a missing binding shows up at injection time instead of later
     * inside a presenter.
     */
    public static class ExecutorProvider implements Provider<StringResources> {
        public final AppComponent component;

        public ExecutorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public StringResources get() {
            // StringResources comes from the parent's getResourcesHelper.
            return Objects.requireNonNull(
                    component.getResourcesHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class SessionProvider implements Provider<AppRepository> {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppRepository get() {
            // AppRepository comes from the parent's getRepository.
            return Objects.requireNonNull(
                    component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    public static class ClientProvider implements Provider<AppsFlyerTracker> {
        public final AppComponent component;

        public ClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppsFlyerTracker get() {
            // The AppsFlyer tracker comes from the parent's getPreAuthHelper accessor; the
            // accessor name and the type differ, and the type is what callers receive.
            return Objects.requireNonNull(
                    component.getPreAuthHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class StoreProvider implements Provider<FacebookTracker> {
        public final AppComponent component;

        public StoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FacebookTracker get() {
            // The Facebook tracker comes from the parent's getAuthHelper.
            return Objects.requireNonNull(
                    component.getAuthHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class PanelApiProvider implements Provider<PanelApiService> {
        public final AppComponent component;

        public PanelApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PanelApiService get() {
            return Objects.requireNonNull(
                    component.getPanelApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class DispatcherProvider implements Provider<FirebaseTracker> {
        public final AppComponent component;

        public DispatcherProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FirebaseTracker get() {
            // The Firebase tracker comes from the parent's getDataHelper.
            return Objects.requireNonNull(
                    component.getDataHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    public static class ConfigProvider implements Provider<YandexMetricaTracker> {
        public final AppComponent component;

        public ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public YandexMetricaTracker get() {
            // The Yandex Metrica tracker comes from the parent's getPanelRepository.
            return Objects.requireNonNull(
                    component.getPanelRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class TrackerProvider implements Provider<SlotGenerator> {
        public final AppComponent component;

        public TrackerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SlotGenerator get() {
            // SlotGenerator comes from the parent's getPreferencesRepository, while AppPrefs at
            // line 789 comes from the separate getPreferencesHelper; the two must not be confused
            // when rewiring.
            return Objects.requireNonNull(
                    component.getPreferencesRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class CacheProvider implements Provider<AppPrefs> {
        public final AppComponent component;

        public CacheProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppPrefs get() {
            // AppPrefs is the value returned by getPreferencesHelper, checked for null on every
            // call.
            return Objects.requireNonNull(
                    component.getPreferencesHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
