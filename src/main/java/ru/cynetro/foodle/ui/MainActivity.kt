/*
 * Hosts the main screen: a bottom navigation bar switching among three tag-identified fragments in
 * one container, plus a cart badge fed by the presenter. On creation it injects and attaches the
 * presenter, adds the fragments only on a fresh start, and wires the navigation and fragment
 * callbacks to small handler objects that receive this activity. On a fresh start only, it then
 * acts on pending deep-link values held by the presenter's data manager, such as activating a
 * promo code or opening a restaurant screen. Each resume refreshes the cart and applies one-shot
 * flags that force the cart or search tab.
 */
package ru.cynetro.foodle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yandex.metrica.YandexMetrica
import app.client.core.storage.YandexMetricaTracker
import app.booking.AppRepository
import app.model.Cart
import app.model.CartProduct
import app.model.Category
import app.model.Profile
import app.di.component.AppComponent2
import app.ui.main.BottomNavListener
import app.ui.main.CatalogLoadedConsumer
import app.ui.main.DismissClickListener
import app.ui.main.DismissListener
import app.ui.main.EmptyNavListener
import app.ui.main.ErrorFilter
import app.ui.main.MainAddressSheetAction
import app.ui.main.MainCartAction
import app.ui.main.MainPresenter
import app.ui.main.MainView
import app.ui.main.PresenterErrorConsumer
import app.ui.main.PromoAppliedConsumer
import app.ui.main.PromoCodeConsumer
import app.ui.main.PromoErrorConsumer
import app.ui.main.ReloadMainAction
import app.ui.main.SearchAddressSheetAction
import app.ui.main.SearchQueryHandler
import app.ui.main.SearchResultsHandler
import app.ui.main.SearchTagsHandler
import app.ui.main.SelectSearchTabAction
import app.ui.sheet.BaseActivity
import app.dialog.di.AppDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import ru.cynetro.foodle.ui.search.SearchFragment
import foodle.platform.a0d5.R

class MainActivity : BaseActivity(), MainView {

    companion object {

        /**
         * Placeholder tab value that onCreate replaces with the main tab id.
         */
        private const val NO_TAB = 0

        /**
         * Builds the explicit intent other screens use to open this activity.
         */
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

    }

    /**
     * Badge on the cart item; hidden until showCatalog reports at least one product.
     */
    lateinit var cartBadge: BadgeDrawable
    /**
     * Menu id of the tab treated as shown; onBackPressed and the pending switch in onResume read
     * it.
     */
    var currentTab: Int = NO_TAB
    /**
     * When true, the next onResume reselects currentTab once and clears the flag.
     */
    var tabSwitchPending = false
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var mainFragment: MainFragment
    lateinit var searchFragment: SearchFragment
    lateinit var profileFragment: AppDialogFragment
    lateinit var profile: Profile

    @Inject
    lateinit var presenter: MainPresenter

    lateinit var yandexMetricaAnalytics: YandexMetricaTracker

    /**
     * Order matters: injection must come before any presenter use, and the fragment fields must be
     * set before the listeners and callbacks below reference them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If appComponent is null nothing is injected, and attachView on the next lines would fail
        // on the uninitialized presenter.
        appComponent?.let { (it as AppComponent2).activityInjector.injectMembers(this) }
        setContentView(R.layout.activity_main)
        presenter.attachView(this)
        yandexMetricaAnalytics = YandexMetricaTracker(applicationContext)
        presenter.loadProfile()
        bottomNavigationView = findViewById(R.id.bottom_nav_menu)
        cartBadge = bottomNavigationView.getOrCreateBadge(R.id.cart_dest)
        cartBadge.isVisible = false
        cartBadge.backgroundColor =
            resources.getColor(R.color.colorAccent)
        // The loyalty item stays in the menu but is never shown.
        val loyaltyMenuItem = bottomNavigationView.menu.findItem(R.id.loyality_dest)
        loyaltyMenuItem.isVisible = false
        // After a restore the fragment manager already holds these fragments under their tags, so
        // they are reused; a new instance is made only when the tag is absent.
        mainFragment = supportFragmentManager.findFragmentByTag("1") as? MainFragment ?: MainFragment()
        searchFragment = supportFragmentManager.findFragmentByTag("2") as? SearchFragment ?: SearchFragment()
        profileFragment = supportFragmentManager.findFragmentByTag("4") as? AppDialogFragment ?: AppDialogFragment()

        // Fragment currently shown, shared with the navigation listener
        val activeFragment = Ref.ObjectRef<Fragment>()
        // Defaults to the main tab; the checks below override it only after a restore.
        activeFragment.element = mainFragment
        currentTab = R.id.main_dest
        // A restored activity keeps the tab that was shown.
        if (savedInstanceState != null && !searchFragment.isHidden) {
            activeFragment.element = searchFragment
            currentTab = R.id.search_dest
        } else if (savedInstanceState != null && !profileFragment.isHidden) {
            activeFragment.element = profileFragment
            currentTab = R.id.profile_dest
        }

        // Fragments are added only on a fresh start because the fragment manager restores them
        // itself; adding again would put duplicates in the container. Search and profile are added
        // hidden and main last, so main is the visible tab.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.nav_host_fragment, searchFragment, "2")
                .hide(searchFragment)
                .commit()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.nav_host_fragment, profileFragment, "4")
                .hide(profileFragment)
                .commit()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.nav_host_fragment, mainFragment, "1")
                .commit()
        }

        // Reselecting the current tab does nothing; selection goes through BottomNavListener,
        // which receives the shared activeFragment holder.
        bottomNavigationView.setOnNavigationItemReselectedListener(EmptyNavListener.INSTANCE)
        bottomNavigationView.setOnNavigationItemSelectedListener(
            BottomNavListener(
                this,
                activeFragment
            )
        )
        // Main fragment events are routed to handlers that act on this activity, several of them
        // touching the search side.
        mainFragment.onSearchTextChanged = SearchQueryHandler(this)
        mainFragment.onDismissAction = SelectSearchTabAction(this)
        mainFragment.onTagsSelected = SearchTagsHandler(this)
        mainFragment.onCloseAction = MainAddressSheetAction(this)
        mainFragment.onRetryAction = ReloadMainAction(this)
        mainFragment.onRestaurantsLoaded = SearchResultsHandler(this)
        searchFragment.emptyAction = SearchAddressSheetAction(this)
        searchFragment.noopAction = MainCartAction(this)

        // A non-empty NEWS_ID extra is passed to setLastCity; an empty one is ignored.
        if (intent.getStringExtra("NEWS_ID") != null) {
            val id = intent.getStringExtra("NEWS_ID") as String
            if (id.isNotEmpty())
                presenter.dataManager.setLastCity(id)
        }

        // Everything below runs only on first creation, so rotation or process restore does not
        // repeat deep-link actions.
        if (savedInstanceState != null) return

        // A non-empty secretKey chooses one of the branches below; an unmatched value takes none,
        // but the two resets after the when still run.
        if (presenter.dataManager.secretKey.isNotEmpty()) {
            when (presenter.dataManager.secretKey) {
                "news" -> {
                    presenter.dataManager.sessionId.length
                }
                "restaurant" -> {
                    val restaurantKey = presenter.dataManager.deepLinkRestaurantKey
                    if (restaurantKey.isNotEmpty()) {
                        presenter.dataManager.avatarUrl = ""
                        val whiteLabelFirstWindow = presenter.dataManager.whiteLabelFirstWindow
                        if (whiteLabelFirstWindow == "map_userchoice_foodcourt") {
                            Toast.makeText(
                                this@MainActivity,
                                "Номер стола добавлен в заказ",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Returning here also skips the setDeviceId and phoneNumber resets
                            // after the when.
                            return
                        } else {
                            // getUserKey must return a decimal integer string, otherwise toInt
                            // throws NumberFormatException.
                            val restaurantId = presenter.getUserKey().toInt()
                            startActivity(
                                TestRestaurantInfoActivity.createIntent(applicationContext, restaurantId, "")
                            )
                            yandexMetricaAnalytics
                            val userKey = presenter.getUserKey().toInt()
                            // The analytics event carries the same user key as rest_id, for
                            // example a key of "42" sends rest_id = 42.
                            val reportParams: MutableMap<String, Any> =
                                HashMap()
                            reportParams["rest_id"] = userKey
                            YandexMetrica.reportEvent(
                                "open_rest_by_dynamic_link",
                                reportParams
                            )
                        }
                    }
                }
                "promocode" -> {
                    // The promo code sent is the phoneConfirmation value; an empty value skips
                    // activation.
                    if (presenter.dataManager.phoneConfirmation.isNotEmpty()) {
                        val dataManager: AppRepository = presenter.dataManager
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread; the subscription is kept in the presenter's disposables.
                        presenter.disposables.add(
                            dataManager.activatePromoCode(dataManager.phoneConfirmation)
                                .toObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    PromoAppliedConsumer(presenter),
                                    PresenterErrorConsumer(presenter)
                                )
                        )
                    }
                }
            }
            // Both values are set to empty after any secretKey branch except the early return.
            presenter.dataManager.setDeviceId("")
            presenter.dataManager.phoneNumber = ""
        } else {
            // Without a secretKey, the separate deep-link promo code and restaurant key are
            // checked independently, so both can act on one start.
            val promoCode: String =
                presenter.dataManager.deepLinkPromoCode
            if (promoCode.isNotEmpty()) {
                val dataManager: AppRepository = presenter.dataManager
                // Same threading as the promocode branch, but results go to PromoCodeConsumer and
                // PromoErrorConsumer.
                presenter.disposables.add(
                    dataManager.activatePromoCode(
                        dataManager.deepLinkPromoCode
                    )
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PromoCodeConsumer(presenter),
                            PromoErrorConsumer(presenter)
                        )
                )
            }
            val restaurantKey: String =
                presenter.dataManager.deepLinkRestaurantKey
            // Unlike the restaurant branch above, this path opens the restaurant screen without
            // the foodcourt check or an analytics event.
            if (restaurantKey.isNotEmpty()) {
                presenter.dataManager.avatarUrl = ""
                val restaurantId = presenter.getUserKey().toInt()
                startActivity(
                    TestRestaurantInfoActivity.createIntent(applicationContext, restaurantId, "")
                )
            }
        }

    }

    /**
     * Stores the profile loaded by presenter.loadProfile for later use.
     */
    override fun showProfile(profile: Profile) {
        this.profile = profile
    }

    /**
     * The OK button and the dismiss action are handled by shared listener instances.
     */
    override fun showDialog(title: String, message: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(
            R.string.ok,
            DismissClickListener.INSTANCE
        )
        alertDialogBuilder.setOnDismissListener(DismissListener.INSTANCE)
        alertDialogBuilder.create().show()
    }

    /**
     * Here the empty state means reloading search results rather than changing this screen.
     */
    override fun showEmptyState() {
        searchFragment.reloadResults()
    }

    override fun showCatalogData(cart: Cart) {}
    /**
     * The badge shows the product count and is hidden for an empty list; when the presenter's
     * catalogData has cartType 40 one is subtracted, for example 3 products show 2.
     */
    override fun showCatalog(products: List<CartProduct>, recommendCategories: List<Category>) {
        if (products.size > 0) {
            cartBadge.isVisible = true
            cartBadge.number = products.size
            // catalogData is forced non-null, so it must be set before this is called with
            // products.
            if (presenter.catalogData!!.cartType == 40) {
                cartBadge.number = products.size - 1
            }
        } else {
            cartBadge.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The cart is reloaded on every resume; CatalogLoadedConsumer receives the result and
        // errors go to ErrorFilter.
        presenter.disposables.add(
            presenter.dataManager.refreshCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            CatalogLoadedConsumer(
            presenter
            ), ErrorFilter.INSTANCE)
        )
        // When the stored profile key changed since the last resume, the presenter takes the new
        // key and search results are reloaded.
        if (presenter.profileKey != presenter.dataManager.profileKey) {
            presenter.profileKey = presenter.dataManager.profileKey
            presenter.getView().showEmptyState()
        }
        if (presenter.dataManager.shouldOpenCart()) {
            // Setting selectedItemId runs the navigation listener as a tap would; the flag is
            // cleared so this happens once.
            bottomNavigationView.selectedItemId = R.id.cart_dest
            presenter.dataManager.setShouldOpenCart(false)
        }
        val openSearch: Boolean = presenter.dataManager.shouldOpenSearch()
        // The flag is cleared before acting so a later resume does not reopen search.
        presenter.dataManager.setShouldOpenSearch(false)
        if (openSearch) {
            searchFragment.reloadResults()
            bottomNavigationView.selectedItemId = R.id.search_dest
        }
        if (tabSwitchPending) {
            tabSwitchPending = false
            bottomNavigationView.selectedItemId = currentTab
        }
    }

    override fun onBackPressed() {
        // From any other tab, back returns to the main tab; only on the main tab does back take
        // the default action.
        if (currentTab != R.id.main_dest) {
            bottomNavigationView.selectedItemId = R.id.main_dest
        } else {
            super.onBackPressed()
        }
    }

}
