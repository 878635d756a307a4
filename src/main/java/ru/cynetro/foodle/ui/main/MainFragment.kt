/*
 * A home screen that implements MainView for MainPresenter: it inflates OrderBinding, takes its
 * dependencies from the hosting BaseActivity's appComponent, attaches to the presenter and starts
 * requests for profile, news, promos, tags and active orders. Each request runs on the IO
 * scheduler and delivers on the main thread to consumer and error-handler objects built with the
 * presenter. The presenter answers through the MainView methods below, which fill adapters and
 * fade views in. Order-type buttons and rows appear according to presenter flags, and clicks go to
 * small listener classes that receive the fragment. Injection must come before any presenter
 * access, and binding is dereferenced with !!, so it must be set, from onCreateView until
 * onDestroy, whenever those methods run.
 */
package ru.cynetro.foodle.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.core.storage.YandexMetricaTracker
import app.booking.GroupListMapper
import app.booking.ItemListMapper
import app.booking.SectionListMapper
import app.model.News
import app.model.OrderListItem
import app.model.Profile
import app.model.RestaurantShort
import app.model.SearchTagModel
import app.databinding.OrderBinding
import app.ui.sheet.BaseActivity
import app.personaldata.di.BonusesSheet
import app.main.home.ActiveOrderAdapter
import app.main.home.ActiveOrdersConsumer
import app.main.home.IgnoreErrorHandler
import app.main.home.BonusClickListener
import app.main.home.CameraClickListener
import app.main.home.CameraPermissionClickListener
import app.main.home.EmptyViewClickListener
import app.main.home.DeliveryClickListener
import app.main.home.DeliveryListClickListener
import app.main.home.DeliveryListClickListener2
import app.main.home.ExportListClickListener
import app.main.home.FormalizedOrdersConsumer
import app.main.home.HideViewClickListener
import app.main.home.InvokeCallbackClickListener
import app.main.home.ItemsLoadedHandler
import app.main.home.MainFragmentPerformClickListener
import app.main.home.MainFragmentRefreshAction
import app.main.home.MainFragmentUpdateAction
import app.main.home.MainPresenter
import app.main.home.MainView
import app.main.home.NewsAdapter
import app.main.home.DelayedStartRunnable
import app.main.home.SkipErrorHandler
import app.main.home.NewsPromoAdapter
import app.main.home.NewsPromotionSheet
import app.main.home.NoOpViewClickListener
import app.main.home.OrderTimeLabel
import app.main.home.OrdersResultConsumer
import app.main.home.PreorderButtonClickListener
import app.main.home.PreorderClickListener
import app.main.home.PreorderClickListener2
import app.main.home.ProfileRefreshClickListener
import app.main.home.SwallowErrorHandler
import app.main.home.RequestCameraPermissionClickListener
import app.main.home.RestaurantInfoOpener
import app.main.home.RestaurantOpenFromNewsFunction
import app.main.home.SearchClickListener
import app.main.home.SelfDeliveryClickListener
import app.main.home.SelfDeliveryExportClickListener
import app.main.home.InstanceErrorHandler
import app.search.handlers.TagAdapter
import com.yandex.metrica.YandexMetrica
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.order.OrderActivity
import javax.inject.Inject

class MainFragment : Fragment(), MainView {

    @Inject
    lateinit var newsAdapter: NewsAdapter

    @Inject
    lateinit var promoAdapter: NewsPromoAdapter

    @Inject
    lateinit var presenter: MainPresenter

    /**
     * Replaced by a new adapter on each showCategories call and uninitialized until the first one.
     */
    lateinit var activeOrdersAdapter: ActiveOrderAdapter

    /**
     * Set in onCreateView and cleared only in onDestroy; the MainView methods read it with !!, so
     * a call while it is null throws NullPointerException.
     */
    var binding: OrderBinding? = null

    /**
     * Created at the end of onCreateView; the news click handlers read it through let before
     * reporting their event.
     */
    lateinit var yandexMetricaAnalytics: YandexMetricaTracker

    private val sampleItems: List<OrderTimeLabel> = listOf(
        OrderTimeLabel("Готовится", "13:00 - 13:45"),
        OrderTimeLabel("Две палочки", "14 февр., 15:30"))

    /**
     * Written only by the touch listener that showPopularNews installs on the news list.
     */
    var lastScrollEvent = 0

    /**
     * A dialog with one button that only dismisses it; setCancelable(true) also lets back or an
     * outside tap close it.
     */
    override fun showError(message: String) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Внимание")
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton("ок") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * Fades the promo title in over 500 ms and the promo list over 800 ms. Incoming items are
     * appended to promoAdapter.news, so a second call adds to the list rather than replacing it.
     */
    override fun showNews(news: List<News>) {
        val binding = binding!!
        binding.promoTitle.alpha = 0f
        binding.promoTitle.visibility = View.VISIBLE
        binding.promoTitle.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        binding.promoList.alpha = 0f
        promoAdapter.apply {
            this.news.addAll(news)
            this.notifyDataSetChanged()
        }
        // The click handler is reassigned on every call; a click reports "action_open" to
        // AppMetrica and opens a NewsPromotionSheet whose dismiss and selection callbacks lead
        // back to this fragment.
        promoAdapter.onItemClick = { news ->
            val event = "action_open"
            yandexMetricaAnalytics.let {
                YandexMetrica.reportEvent(event)
            }
            NewsPromotionSheet().apply {
                this.news = news
                onDismiss = MainFragmentRefreshAction(this@MainFragment)
                onIndexSelected = RestaurantInfoOpener(this@MainFragment)
            }.show(requireActivity().supportFragmentManager, " PromoNewsBottomSheet()")
        }
        binding.promoList.animate()
            .alpha(1f)
            .setDuration(800)
            .start()
    }

    /**
     * Hooks assigned from outside, each defaulting to a no-op, so calls made before one is
     * assigned do nothing. showRestaurants and refresh forward into onRestaurantsLoaded and
     * onRetryAction.
     */
    var onDismissAction: () -> Unit = { }
    var onTagsSelected: (List<String>) -> Unit = { }
    var onRetryAction: () -> Unit = { }
    var onCloseAction: () -> Unit = { }
    var onRestaurantsLoaded: (List<RestaurantShort>) -> Unit = { }
    var onSearchTextChanged: (String) -> Unit = { }

    /**
     * Picks the label from selectedBehavior: "EXPORT" gives userName, "DELIVERY" userEmail,
     * "PREORDER" userPhone, any other value an empty string; for example "DELIVERY" writes
     * presenter.userEmail.
     */
    fun updateOrderInfo() {
        binding!!.orderInfo.orderTypeText.text =
            when (presenter.dataManager.selectedBehavior) {
                "EXPORT" -> {
                    presenter.userName
                }
                "DELIVERY" -> {
                    presenter.userEmail
                }
                "PREORDER" -> {
                    presenter.userPhone
                }
                else -> ""
            }
        binding!!.orderInfo.locationText.setText(presenter.coordinates)
        // The label is hidden right after being set, so locationText is the only part this method
        // leaves visible.
        binding!!.orderInfo.orderTypeText.visibility = View.GONE
        binding!!.orderInfo.locationText.setOnClickListener(InvokeCallbackClickListener(this))
    }

    override fun showProfile(profile: Profile) {
        val binding = binding!!
        // A few selected phone numbers get a different greeting
        if (profile.phone == "70000000001"
            || profile.phone == "70000000002"
            || profile.phone == "70000000003"
            || profile.phone == "70000000004"
            || profile.phone == "70000000005"
        ) {
            // With a non-empty name the greeting and the name are split across two views, the name
            // followed by "!"; with an empty name only greetingText is written and nameText keeps
            // its earlier text.
            if (profile.name.isNotEmpty()) {
                binding.greetingText.text = "Шалом,"
                binding.nameText.text = "${profile.name}!"
            } else {
                binding.greetingText.text = "Шалом!"
            }
        } else if (profile.name.isNotEmpty()) {
            binding.greetingText.text = "Добро пожаловать,"
            binding.nameText.text = "${profile.name}!"
        } else {
            binding.greetingText.text = "Добро пожаловать!"
        }

        binding.bonusView.apply {
            setProfile(profile)
            // The code prefixes "#" to bonusLevelColor, so a value such as "FF8800" is parsed as
            // "#FF8800"; Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            setProgressTintColor(Color.parseColor("#" + profile.bonusLevelColor))
        }
        binding.bonusAmountText.text = "Бонусных баллов: ${profile.bonusAmount}"
        // setOnClickListener replaces any earlier listener, so repeated showProfile calls do not
        // stack handlers.
        binding.bonusAmountText.setOnClickListener(MainFragmentPerformClickListener(this))
        binding.iconImage.setOnClickListener(ProfileRefreshClickListener(this))
        binding.hideButton.setOnClickListener(HideViewClickListener(this))
        // Setting any listener also marks headerLayout clickable.
        binding.headerLayout.setOnClickListener(NoOpViewClickListener.INSTANCE)
    }

    /**
     * Starts true and is only ever assigned true in this class, on dismissal of the bonuses sheet.
     */
    var bonusRefreshNeeded = true
    override fun showBonuses(profile: Profile) {
        val dialog = BonusesSheet().apply {
            // The cast throws ClassCastException if bonusAccounts holds a List that is not an
            // ArrayList.
            bonuses = profile.bonusAccounts as ArrayList
            val bonusTitle = presenter.dataManager.preferences.getBonusTitle()
            val bonusSubtitle = presenter.dataManager.preferences.getBonusSubtitle()
            // Title and subtitle come from stored preferences and are shown together with the
            // profile's maxBonusAmount.
            showBonuses(bonusTitle, bonusSubtitle, profile.maxBonusAmount)
            // Dismissing the sheet only sets the flag; ProfileRefreshClickListener reads it before
            // the next reload.
            onDismiss =
                {
                    bonusRefreshNeeded = true
                }
        }
        // The sheet has not been added yet, so dialog.tag is still null and it is shown without a
        // tag.
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    override fun showRestaurants(restaurants: List<RestaurantShort>) {
        onRestaurantsLoaded(restaurants)
    }

    override fun refresh() {
        onRetryAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with an inflater built from the fragment's context instead of
        // the one passed in.
        val localInflater = LayoutInflater.from(context)
        binding = OrderBinding.inflate(localInflater, container, false)
        // Injection has to happen here, before the presenter is touched; with a null appComponent
        // the lateinit presenter stays unset and the next line throws
        // UninitializedPropertyAccessException. The cast throws if the host is not a BaseActivity.
        val appComponent = (activity as BaseActivity).appComponent
        if (appComponent != null) {
            appComponent.inject(this)
        }
        // The view is attached before any of the requests below are started.
        presenter.attachView(this)
        presenter.loadUserProfile()
        val io = Schedulers.io()
        run {
            // News and promos are each requested with the arguments 10 and 0, mapped, run on the
            // IO scheduler and delivered on the main thread to consumers built with the presenter
            // and 0.
            val newsRequest = presenter.dataManager.api.getPagingNews(10, 0).map(ItemListMapper)
            newsRequest.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(FormalizedOrdersConsumer(presenter, 0), SkipErrorHandler.INSTANCE)
        }
        presenter.dataManager.api.getPagingPromo(10, 0).map(SectionListMapper).subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActiveOrdersConsumer(presenter, 0), SwallowErrorHandler.INSTANCE)

        // Needs both binding and presenter, so it must follow inflation and injection.
        updateOrderInfo()

        binding!!.apply {
            promoList.adapter = promoAdapter
            newsList.adapter = newsAdapter

            // Each order-type button is shown only when its presenter flag is on, and the labels
            // reuse userEmail, userName, userPhone and deliveryAddress from the presenter.
            if (presenter.isDeliveryEnabled) {
                deliveryTypeView.apply {
                    text = presenter.userEmail
                    visibility = View.VISIBLE
                    setOnClickListener(DeliveryListClickListener2(this@MainFragment))
                }
            }
            if (presenter.isCashPaymentEnabled) {
                exportTypeView.apply {
                    text = presenter.userName
                    visibility = View.VISIBLE
                    setOnClickListener(SelfDeliveryExportClickListener(this@MainFragment))
                }
            }
            if (presenter.isPickupEnabled) {
                preorderTypeView.apply {
                    text = presenter.userPhone
                    visibility = View.VISIBLE
                    setOnClickListener(PreorderClickListener(this@MainFragment))
                }
            }
            if (presenter.isPromoEnabled) {
                cameraTypeView.apply {
                    text = presenter.deliveryAddress
                    visibility = View.VISIBLE
                    setOnClickListener(EmptyViewClickListener.INSTANCE)
                }
            }

            bonusView.setOnClickListener(BonusClickListener(this@MainFragment))

            if (presenter.dataManager.isSearchHidden) {
                searchView.visibility = View.GONE
            }
            searchView.setOnClickListener(SearchClickListener(this@MainFragment))

            // The same four flags drive the list rows, each row with its own listener class.
            if (presenter.isDeliveryEnabled) {
                deliveryItem.visibility = View.VISIBLE
                deliveryTitle.text = presenter.userEmail
                deliveryItem.setOnClickListener(DeliveryListClickListener(this@MainFragment))
            }

            if (presenter.isCashPaymentEnabled) {
                exportItem.visibility = View.VISIBLE
                exportTitle.text = presenter.userName
                exportItem.setOnClickListener(SelfDeliveryClickListener(this@MainFragment))
            }

            if (presenter.isPickupEnabled) {
                preorderItem.visibility = View.VISIBLE
                preorderTitle.text = presenter.userPhone
                preorderItem.setOnClickListener(PreorderClickListener2(this@MainFragment))
            }

            if (presenter.isPromoEnabled) {
                cameraItem.visibility = View.VISIBLE
                cameraTitle.text = presenter.deliveryAddress
                cameraItem.setOnClickListener(CameraPermissionClickListener(this@MainFragment))
                cameraButton.setOnClickListener(RequestCameraPermissionClickListener(this@MainFragment))
            }

            // Exactly three order types including delivery switch to the alternative items
            if (run {
                    // Example: with delivery, cash and pickup on and promo off, the total is 3 >
                    // 2, delivery is on and the other three count 2 < 3, so the alternative rows
                    // replace the normal ones. With all four on, the others count 3, the test
                    // fails and the normal rows stay.
                    val number1 = if (presenter.isCashPaymentEnabled) 1 else 0
                    val number2 = number1 + (if (presenter.isDeliveryEnabled) 1 else 0)
                    val number3 = number2 + (if (presenter.isPickupEnabled) 1 else 0)
                    number3 + (if (presenter.isPromoEnabled) 1 else 0)
                } > 2 && presenter.isDeliveryEnabled && run {
                    val number1 = if (presenter.isCashPaymentEnabled) 1 else 0
                    val number2 = number1 + (if (presenter.isPickupEnabled) 1 else 0)
                    val number3 = number2 + (if (presenter.isPromoEnabled) 1 else 0)
                    number3
                } < 3
            ) {
                // Inside this branch delivery is on, so its alternative row is always shown, and
                // the remaining rows follow their own flags.
                deliveryItem.visibility = View.GONE
                exportItem.visibility = View.GONE
                preorderItem.visibility = View.GONE
                cameraItem.visibility = View.GONE
                deliveryAltItem.visibility = View.VISIBLE
                deliveryAltTitle.text = presenter.userEmail
                deliveryAltItem.setOnClickListener(DeliveryClickListener(this@MainFragment))

                if (presenter.isCashPaymentEnabled) {
                    exportAltItem.visibility = View.VISIBLE
                    exportAltTitle.text = presenter.userName
                    exportAltItem.setOnClickListener(ExportListClickListener(this@MainFragment))
                }

                if (presenter.isPickupEnabled) {
                    preorderAltItem.visibility = View.VISIBLE
                    preorderAltTitle.text = presenter.userPhone
                    preorderAltItem.setOnClickListener(PreorderButtonClickListener(this@MainFragment))
                }

                if (presenter.isPromoEnabled) {
                    cameraAltItem.visibility = View.VISIBLE
                    cameraAltTitle.text = presenter.deliveryAddress
                    cameraAltItem.setOnClickListener(CameraClickListener(this@MainFragment))
                }
            }
        }
        run {
            val tagsRequest = presenter.dataManager.api.getTags().map(GroupListMapper)
            // The tags subscription is kept in presenter.disposables, and its results go to
            // ItemsLoadedHandler built with the presenter.
            presenter.disposables.add(tagsRequest.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ItemsLoadedHandler(presenter), InstanceErrorHandler.INSTANCE))
        }
        // Created last, after every request above has been started.
        yandexMetricaAnalytics = YandexMetricaTracker(requireContext())
        return binding!!.root
    }

    /**
     * The presenter is detached together with the view, while binding stays set until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Runs on every resume: a new active-orders subscription is added to presenter.disposables and
     * the profile is requested again, so on first start the profile is requested both here and in
     * onCreateView.
     */
    override fun onResume() {
        super.onResume()
        val ordersResultFlowable = presenter.dataManager.getActiveOrders()
        presenter.disposables.add(ordersResultFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrdersResultConsumer(presenter), IgnoreErrorHandler.INSTANCE))
        presenter.loadUserProfile()
    }

    /**
     * Each call replaces the adapter and the horizontal layout manager, then fades the list in
     * over one second.
     */
    override fun showMenuItems(tagList: List<SearchTagModel>) {
        binding!!.tagsList.alpha = 0f
        val tagAdapter = TagAdapter()
        binding!!.tagsList.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding!!.tagsList.adapter = tagAdapter
        tagAdapter.setTags(tagList)
        // The lambda reads onTagsSelected when a selection happens, so a callback assigned later
        // is still the one called.
        tagAdapter.onSelectionChanged = { tags -> onTagsSelected(tags) }
        binding!!.tagsList.animate()
            .alpha(1f)
            .setDuration(1000)
            .start()
    }

    /**
     * Works like showNews for the popular list: items are appended to newsAdapter.items, and a
     * click reports "newsone_open" and opens a NewsPromotionSheet wired back to this fragment.
     */
    override fun showPopularNews(news: List<News>) {
        val binding = binding!!
        binding.newsTitle.alpha = 0f
        binding.newsTitle.visibility = View.VISIBLE
        binding.newsTitle.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
        binding.newsList.alpha = 0f
        newsAdapter.apply {
            items.addAll(news)
            notifyDataSetChanged()
        }
        newsAdapter.onItemClick = { news ->
            val event = "newsone_open"
            yandexMetricaAnalytics.let {
                YandexMetrica.reportEvent(event)
            }
            NewsPromotionSheet().apply {
                this.news = news
                onDismiss = MainFragmentUpdateAction(this@MainFragment)
                onIndexSelected = RestaurantOpenFromNewsFunction(this@MainFragment)

            }.show(requireActivity().supportFragmentManager, " PromoNewsBottomSheet()")
        }

        // Open the news whose id was saved from a push notification
        val id = presenter.dataManager.preferences.getPushNewsId()
        // The saved id is cleared before it is used, so it opens at most once, even if this method
        // runs again or no item matches.
        presenter.dataManager.setPushNewsId("")
        if (id.isNotEmpty()) {
            // Nothing opens if no loaded news item has the saved id. The list holds only what has
            // been added to the adapter so far.
            val item = newsAdapter.items.firstOrNull { it.id == id }
            if (item != null) {
                // Going through onItemClick makes an item opened from a push report "newsone_open"
                // and open its sheet exactly as a tap would.
                newsAdapter.onItemClick.invoke(item)
            }
        }

        // DelayedStartRunnable(this) runs once the 800 ms fade of the list finishes.
        binding.newsList.animate()
            .alpha(1f)
            .setDuration(800)
            .withEndAction(DelayedStartRunnable(this))
            .start()

        // A new listener is added on every call. It records any touch by setting lastScrollEvent
        // to 5 and returns false, so the event still reaches the list and its children.
        binding.newsList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                lastScrollEvent = 5
                return false
            }
        })
    }

    /**
     * Builds a fresh ActiveOrderAdapter from the given list with a vertical layout on each call;
     * tapping an order starts OrderActivity with order.id passed through Integer.valueOf.
     */
    override fun showCategories(activeOrders: List<OrderListItem>) {

        activeOrdersAdapter = ActiveOrderAdapter(activeOrders)
        val binding = binding!!
        binding.activeOrdersList.layoutManager = LinearLayoutManager(requireContext())
        binding.activeOrdersList.adapter = activeOrdersAdapter
        activeOrdersAdapter.onItemClick = { order ->
            startActivity(OrderActivity.createIntent(requireContext(), Integer.valueOf(order.id)))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
