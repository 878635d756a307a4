/*
 * Shows one restaurant's details and its menu as a two-column grid of product sections, and keeps
 * a cart bar in step with the cart. Three injected presenters are attached in onCreate and
 * detached in onDestroy, and they answer through the view methods here. bindRestaurantInfo stores
 * restaurantInfo and bindCategories reads it, so the info must be bound before the categories.
 * bindCategories fills sectionAdapter with one ProductListAdapter per category and records where
 * each section starts in sectionsPositions, which the category list and the scroll listener use to
 * move between sections. hideProgress and showEmptyState decide whether updateCartBar slides the
 * cart bar in or out.
 */
package ru.cynetro.foodle.ui.restinfofix

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.core.storage.YandexMetricaTracker
import app.dialog.NamedCount
import app.dialog.NavigationClickListener
import app.dialog.ProductBottomSheet
import app.model.CartProduct
import app.model.PriceInfo
import app.model.Product
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.ui.sheet.BaseActivity
import app.cart.order.CartPresenter
import app.cart.order.CartPresenter2
import app.ui.restaurantinfo.AppBarOffsetListener
import app.ui.restaurantinfo.BackClickListener
import app.ui.restaurantinfo.CartButtonClickListener
import app.ui.restaurantinfo.CartClearDialogListener
import app.ui.restaurantinfo.CartOpenClickListener
import app.ui.restaurantinfo.CategoryBottomSheet
import app.ui.restaurantinfo.CategoryProductsView
import app.ui.restaurantinfo.SelectTypeRunnable
import app.ui.restaurantinfo.DialPhoneClickListener
import app.ui.restaurantinfo.ExitConfirmListener
import app.ui.restaurantinfo.ToolbarActionClickListener
import app.ui.restaurantinfo.ForwardClickListener
import app.ui.restaurantinfo.GinzaBackClickListener
import app.ui.restaurantinfo.GinzaClickListener
import app.ui.restaurantinfo.GinzaDismissListener
import app.ui.restaurantinfo.GinzaRestaurantInfoView
import app.ui.restaurantinfo.GinzaViewsAnimationListener
import app.ui.restaurantinfo.GinzaFavoriteClickListener
import app.ui.restaurantinfo.GinzaProductCountLambda
import app.ui.restaurantinfo.ProductClickHandler
import app.ui.restaurantinfo.ProductQuantityHandler
import app.ui.restaurantinfo.GinzaProductListLambda
import app.ui.restaurantinfo.GinzaCartUpdateLambda
import app.ui.restaurantinfo.ProductListAdapter
import app.ui.restaurantinfo.ProductStatusHandler
import app.ui.restaurantinfo.ProductsAdapter
import app.ui.restaurantinfo.OpenCategoriesClickListener
import app.ui.restaurantinfo.RestaurantInfoPresenter
import app.ui.restaurantinfo.ShareRestaurantClickListener
import app.ui.restaurantinfo.SortOrderComparator
import app.ui.restaurantinfo.TelegramClickListener
import app.ui.restaurantinfo.TestRestaurantInfoView
import app.ui.restaurantinfo.WhatsAppClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.util.bindView
import app.util.formatPrice
import foodle.platform.a0d5.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import javax.inject.Inject
import ru.cynetro.foodle.util.CategoriesView
import ru.cynetro.foodle.util.ThreePositionSliderView

/**
 * Serves as the view for the restaurant info presenter and both cart presenters, and listens to
 * item actions from each product section adapter.
 */
class GinzaRestaurantInfoActivity : BaseActivity(),
    CategoryProductsView ,
    TestRestaurantInfoView,
    GinzaRestaurantInfoView,
    ProductListAdapter.ItemClickListener
      {

    val toolbar: Toolbar by bindView(R.id.toolbar)
    private val viewFlipper: ViewFlipper by bindView(R.id.viewFlipper )
    val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.collapsingToolbarLayout)
    val appBarLayout: AppBarLayout by bindView(R.id.appBarLayout)
    val restInfoDataContainer: RelativeLayout by bindView(R.id.restInfoDataContainer)
    val toolbarView: RelativeLayout by bindView(R.id.toolbarView)
    private val backButtonBackground: ImageView by bindView(R.id.backButtonBackground)
    private val backButton: RelativeLayout by bindView(R.id.backButton)
    private val shareButtonBackground: ImageView by bindView(R.id.shareButtonBackground)
    private val icArrowWhite: ImageView by bindView(R.id.icArrowWhite)
    private val icShareWhite: ImageView by bindView(R.id.icShareWhite)
    val icLikeWhite: ImageView by bindView(R.id.icLikeWhite)
    val icArrowBlack: ImageView by bindView(R.id.icArrowBlack)
    val icShareBlack: ImageView by bindView(R.id.icShareBlack)
    val icLikeBlack: ImageView by bindView(R.id.icLikeBlack)
    val contactInfoContainer: CardView by bindView(R.id.contactInfoContainer)
    private val descritpion: TextView by bindView(R.id.descritpion)
    val newsLayout: RelativeLayout by bindView(R.id.newsLayout)
    private val ratingTimePriceLayout: LinearLayout by bindView(R.id.ratingTimePriceLayout)
    val categoriesView: CategoriesView by bindView(R.id.categoriesView)
    private val price_class : TextView by bindView(R.id.price_class)
    private val price_class_gray : TextView by bindView(R.id.price_class_gray)
    private val rating : TextView by bindView(R.id.rating)
    private val time : TextView by bindView(R.id.time)
    private val description : TextView by bindView(R.id.descritpion)
    private val toolbarName: TextView by bindView(R.id.toolbarName)
    private val recyclerViewCategories: RecyclerView by bindView(R.id.recyclerViewCategories)
    val fabRoot: RelativeLayout by bindView(R.id.fabRoot)
    val cartRoot: RelativeLayout by bindView(R.id.cartRoot)
    private val recyclerViewProducts: RecyclerView by bindView(R.id.recyclerViewProducts)
    private val cartViewLayout: RelativeLayout by bindView(R.id.cartViewLayout)
    private val floatingButtonLayout: RelativeLayout by bindView(R.id.floatingButtonLayout)
    private val cartPrice: TextView by bindView(R.id.cartPrice)
    private val fadeGradientTop: ImageView by bindView(R.id.fadeGradientTop)
    private val fadeGradientBottom: ImageView by bindView(R.id.fadeGradientBottom)
    private val emptyViewForCategories: RelativeLayout by bindView(R.id.emptyViewForCategories)
    private val emptyViewForFade: RelativeLayout by bindView(R.id.emptyViewForFade)
    private val stretchableFabView: StretchableFabView by bindView(R.id.stretchableFabView)
    val shareButtonView: ImageView by bindView(R.id.shareButtonBackground)
    private val likeButtonView: ImageView by bindView(R.id.likeButtonBackground)
    private val imageViewPhoneMenu: ImageView by bindView(R.id.imageViewPhoneMenu)
    private val whatsappButton: ImageView by bindView(R.id.whatsappButton)
    private val telegramButton: ImageView by bindView(R.id.telegramButton)
    val phoneNumber: TextView by bindView(R.id.phoneNumberTv)
    private val productsBackground: ImageView by bindView(R.id.productsBackground)
    private val loadingView: RelativeLayout by bindView(R.id.loadingView)
    private val restInfoButton: ImageView by bindView(R.id.restInfoButton)
    private val minimalCostLayout: RelativeLayout by bindView(R.id.minimalCostLayout)
    private val minimalCostWarning: TextView by bindView(R.id.minimalCostWarning)

    private val toolbarData: RelativeLayout by bindView(R.id.toolbarData)

    val behavourSelectView: ThreePositionSliderView by bindView(R.id.behavourSelectView)

    private val cartLayoutGinza: RelativeLayout by bindView(R.id.cartLayoutGinza)

    private val cartCostGinza: TextView by bindView(R.id.cartCostGinza)

    private val deliveryTimeGinza: TextView by bindView(R.id.deliveryTimeGinza)

    private val ginzaBack: ImageView by bindView(R.id.ginzaBack)

    val infoTextGinza: TextView by bindView(R.id.infoTextGinza)

    // Reads the "delivery" extra and falls back to 0 when the intent lacks it; onCreate passes it
    // to the cart presenter.
    private val deliveryType by lazy { intent.getIntExtra("delivery", 0) }

    @Inject
    lateinit var restaurantInfoPresenter: RestaurantInfoPresenter

    @Inject
    lateinit var cartQuantityPresenter: CartPresenter2

    @Inject
    lateinit var cartAddRemovePresenter: CartPresenter

    @Inject
    lateinit var newProductsAdapter: ProductsAdapter

    // Created in onCreate rather than injected, so the add-to-cart reports in bindCategories
    // depend on onCreate having run.
    lateinit var yandexMetricaAnalytics : YandexMetricaTracker

    lateinit var categoriesLayoutManager: LinearLayoutManager

    lateinit var productsLayoutManager: LinearLayoutManager

    // Throws if the intent has no extras bundle at all; getInt returns 0 when the bundle lacks the
    // key.
    val restaurantId by lazy { intent.extras!!.getInt("ru.cynetro.foodle.extras.extraId") }
    private val invitationIdLazy by lazy { intent.getStringExtra("ru.cynetro.foodle.extras.extraInvitationId") }

    var subtitleSeparator: String = " "
    var titleSeparator: String = " "
    var selectedTab: Int = -1
    // Holds the adapter position of each section header, one entry per category in bindCategories
    // order, so index i of the category list maps to sectionsPositions[i].
    var sectionsPositions: ArrayList<Int> = ArrayList()
    var isFabExpanded: Boolean = false

    // Set by the quantity callback in bindCategories and read by scrollToProduct; reading it
    // before any quantity change throws because it is lateinit.
    lateinit var savedProduct: Product

    // Holds every product section; positions in recyclerViewProducts are resolved against this
    // adapter, and each section in it is cast to ProductListAdapter wherever it is read.
    private val sectionAdapter = SectionedRecyclerViewAdapter()

    lateinit var restaurantInfo: RestaurantInfo
    // Kept in the same order as sectionAdapter's sections and sectionsPositions, so the category
    // sheet's position index lines up with both.
    private var productSections = ArrayList<ProductCategoryWithProducts>()

    // The presenters are attached before any load or observe call is made, so their callbacks can
    // reach this view; the start calls then load the cart, watch its count, tips and events, and
    // request the restaurant by its id.
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar_TransculentStatus)
        super.onCreate(savedInstanceState)
        // Injection must come before the presenters and the products adapter are touched below,
        // since they are lateinit fields filled here.
        appComponent?.inject(this)
        setContentView(R.layout.activity_single_restaurant_info_ginza)

        restaurantInfoPresenter.attachView(this)
        cartQuantityPresenter.attachView(this)
        cartAddRemovePresenter.attachView(this)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener(NavigationClickListener {onBackPressed()})

        toolbar.inflateMenu(R.menu.menu_restaurant_info)

        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        categoriesLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        productsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        cartAddRemovePresenter.tipsPercent = restaurantId

        newProductsAdapter.onProductClick = ProductClickHandler(this)
        newProductsAdapter.onQuantityChange = ProductQuantityHandler(this)

        // A non-empty deep-link content id opens the stretchable button right away.
        if ((restaurantInfoPresenter.dataManager.deepLinkContentId).isNotEmpty()) {
            stretchableFabView.expand()
        }

        fabRoot.setOnClickListener(ToolbarActionClickListener(this))
        cartViewLayout.setOnClickListener(CartButtonClickListener(this))

        cartAddRemovePresenter.loadCart()
        cartQuantityPresenter.observeCartCount()
        cartAddRemovePresenter.observeTips()
        cartAddRemovePresenter.observeEvents()
        cartAddRemovePresenter.deliveryType = deliveryType
        yandexMetricaAnalytics = YandexMetricaTracker(this.applicationContext)
        restaurantInfoPresenter.loadRestaurantInfo(restaurantId)
        yandexMetricaAnalytics.openRestaurant(restaurantId)

        backButton.setOnClickListener(BackClickListener(this))

        // Each enabled order mode adds one entry, with an id and the title and icon from the data
        // manager. With all three enabled they are added as preorder, delivery, export and then
        // sorted by the comparator; with one or none the list is passed on as built.
        val priceTypes = ArrayList<NamedCount>()

        if ( restaurantInfoPresenter.dataManager.isPreorderEnabled() ) {
            priceTypes.add(NamedCount("10", restaurantInfoPresenter.dataManager.getPreorderTitle(),
                restaurantInfoPresenter.dataManager.getPreorderIcon()))
        }

        if ( restaurantInfoPresenter.dataManager.isDeliveryEnabled() ) {
            priceTypes.add(NamedCount("40", restaurantInfoPresenter.dataManager.getDeliveryTitle(),
                restaurantInfoPresenter.dataManager.getDeliveryIcon()))
        }

        if ( restaurantInfoPresenter.dataManager.isExportEnabled() ) {
            priceTypes.add(NamedCount("20", restaurantInfoPresenter.dataManager.getExportTitle(),
                restaurantInfoPresenter.dataManager.getExportIcon()))
        }

        if (priceTypes.size > 1) {
            // Sorting is skipped for lists of zero or one entry, where order cannot change.
            priceTypes.sortWith(SortOrderComparator<NamedCount>())
        }

        behavourSelectView.setTypesList(priceTypes)
        behavourSelectView.setOnPositionSelected(ProductStatusHandler(this))
        // Stays 0 when the stored type matches none of the three strings, so the runnable then
        // receives 0 as its target id.
        var intValue : Int = 0

        // Maps the stored order type to the slider position id
        when (restaurantInfoPresenter.dataManager.descTypeFixed) {
            "PREORDER" -> intValue = 10
            "EXPORT" ->  intValue = 20
            "DELIVERY" ->  intValue = 40
        }

        // Runs the selection 200 ms later on the looper of the calling thread, after the slider
        // has received its type list and listener above.
        Handler().postDelayed(SelectTypeRunnable(this, priceTypes, intValue), 200)

        ginzaBack.setOnClickListener(GinzaBackClickListener(this))
    }

    override fun showCategories(productsList: List<CartProduct>) {}
    override fun showCartEmpty() {}
    override fun showCartItems(count: Int) {}
    override fun showProductDetails(product: CartProduct) {}
    override fun showCartCount(cartCount: Int) {}
    override fun showSelectedTab(selectedTab: Int) {}
    override fun showConfirmDialog(message: String?, retryAction: () -> Unit) {}

    override fun onItemAction(adapter: ProductListAdapter, id: Int, increment: Int) {}

    // Walks the sections in order and, in the first section that lists a product with
    // savedProduct's id, sets its quantity to the given value and refreshes the whole adapter; the
    // labelled break stops both loops after that first match. Despite its name it does not scroll,
    // and when no section holds the product nothing changes.
    fun scrollToProduct(product: Int) {
        var iterator = 0

        val size = sectionAdapter.getSectionCount()

        if (size < 0) {
            return
        }

        loop@ while (iterator < size) {
            val adapter = sectionAdapter.getSection(iterator) as ProductListAdapter

            for (p in adapter.products) {
                if (p.id == savedProduct.id) {
                    adapter.updateQuantity(savedProduct, product)

                    sectionAdapter.notifyDataSetChanged()
                    break@loop
                }
            }
            iterator++
        }
    }

    // shareMessage is used as a format string with two fixed arguments, so its placeholders
    // receive those texts; the link is appended with no separator, and the same text fills both
    // subject and body of the chooser intent.
    override fun share(link: String, shareMessage: String) {

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val message = String.format(shareMessage, "субтайтл", "субтайтл2")

        intent.putExtra(Intent.EXTRA_SUBJECT, message + link)
        intent.putExtra(Intent.EXTRA_TEXT, message + link)
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    // Fades the categories list out and the stretchable button in over 200 ms each. When the
    // categories fade starts, fabRoot and cartRoot fade to zero over 100 ms, and both gradients
    // are hidden. When it ends, the categories list is removed from layout and the button is made
    // visible. onBackPressed calls this while the cart panel is shown.
    fun animateCartOut() {
        val fabIn = ObjectAnimator.ofFloat(stretchableFabView, "alpha", 0f, 1f)
        val categoriesOut = ObjectAnimator.ofFloat(recyclerViewCategories, "alpha", 1f, 0f)
        categoriesOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                recyclerViewCategories.visibility = View.GONE
                stretchableFabView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

                // Despite the name, this animator fades fabRoot out; the listener gets false and
                // the activity.
                val fabIn = ObjectAnimator.ofFloat(fabRoot, "alpha", 1f, 0f)
                val cartIn = ObjectAnimator.ofFloat(cartRoot, "alpha", 1f, 0f)

                fabIn.addListener(GinzaViewsAnimationListener(false, this@GinzaRestaurantInfoActivity))
                fabIn.duration = 100
                cartIn.duration = 100
                fabIn.start()
                cartIn.start()

                if (fadeGradientTop.visibility == View.VISIBLE && fadeGradientBottom.visibility == View.VISIBLE) {

                } else if (fadeGradientTop.visibility == View.VISIBLE && fadeGradientBottom.visibility == View.GONE) {

                } else if (fadeGradientTop.visibility == View.GONE && fadeGradientBottom.visibility == View.VISIBLE) {

                }

                fadeGradientBottom.visibility = View.GONE
                fadeGradientTop.visibility = View.GONE
            }
        })

        fabIn.duration = 200
        categoriesOut.duration = 200

        fabIn.start()
        categoriesOut.start()
    }

    // Called with the cart already loaded; each read uses the non-null assertion, so a null cart
    // throws. A cart with no restaurant hides the bar. Otherwise the shortfall to the restaurant's
    // minimum order is shown. For example, a cost of 450 against a minimum of 600 gives a delta of
    // 150, formatted in the full cost's currency. When the cost reaches the minimum the warning is
    // only made invisible, so it still takes up its space.
    override fun hideProgress() {
        if (cartAddRemovePresenter.cart!!.restaurant == null) {
            updateCartBar(false)
        } else {
            val cartCost = cartAddRemovePresenter.cart!!.cost.value
            val minCost = cartAddRemovePresenter.cart!!.restaurant!!.minOrder.value

            if (cartCost < minCost) {
                val delta = minCost - cartCost
                val difference = PriceInfo(delta, cartAddRemovePresenter.cart!!.fullCost.currency)
                // The message text is the formatted shortfall followed by a fixed suffix.
                minimalCostWarning.text = "${difference.formatPrice(resources)} до минимальной суммы заказа"
                minimalCostLayout.visibility = View.VISIBLE
            } else {
                minimalCostLayout.visibility = View.INVISIBLE
            }

            cartPrice.text = cartAddRemovePresenter.cart!!.cost.formatPrice(resources)
            updateCartBar(true)
        }
    }

    override fun showEmptyState() {
        updateCartBar(false)
    }

    // Shows a simple one-button alert; both the button and the dismiss action use shared singleton
    // listeners.
    override fun showTitledError(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, GinzaClickListener.INSTANCE)
        builder.setOnDismissListener(GinzaDismissListener.INSTANCE)
        builder.create().show()
    }

    // Not cancelable, so the dialog stays until one of its two buttons is pressed; the positive
    // listener receives the same message that is shown.
    override fun showMessage(message: String) {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(getString(R.string.cart_confirm_clear_title))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.cart_confirm_clear_positive_button), CartClearDialogListener(message, this))
            .setNegativeButton(getString(R.string.cart_confirm_clear_negative_button), ExitConfirmListener (this))
            .show()
    }

    // Hides the minimum-order warning and sets every section's quantities back with
    // resetQuantities. The adapter is refreshed once per section rather than once at the end.
    override fun closeScreen() {
        minimalCostLayout.visibility = View.INVISIBLE

        // With no sections the last index would be -1, so the method returns before looping.
        if (sectionAdapter.getSectionCount() == 0) {
            return
        }

        val sectionSize = sectionAdapter.getSectionCount() - 1
        var iterator = 0
        while (iterator <= sectionSize) {
            (sectionAdapter.getSection(iterator++) as ProductListAdapter).resetQuantities()
            sectionAdapter.notifyDataSetChanged()
        }
    }

    // Stores the info for bindCategories and the click listeners, wires the contact, share and
    // favorite buttons, and fills the header texts. It ends by fading the loading overlay to zero
    // alpha over 500 ms, which leaves its visibility unchanged.
    override fun bindRestaurantInfo(restaurantInfo: RestaurantInfo) {
        this.restaurantInfo = restaurantInfo

        shareButtonBackground.setOnClickListener(ShareRestaurantClickListener(this, restaurantInfo ))

        likeButtonView.setOnClickListener(GinzaFavoriteClickListener(this))

        restInfoButton.setOnClickListener(OpenCategoriesClickListener(restaurantInfo, this))

        phoneNumber.text = restaurantInfo.contactPhone

        // An empty phone hides both the number and its menu icon; each empty contact channel hides
        // only its own controls.
        if (restaurantInfo.contactPhone.isEmpty()) {
            phoneNumber.visibility = View.GONE
            imageViewPhoneMenu.visibility = View.GONE
        }

        if (restaurantInfo.tgAddress.isEmpty()) {
            telegramButton.visibility = View.GONE
        }

        if (restaurantInfo.waPhone.isEmpty()) {
            whatsappButton.visibility = View.GONE
        }

        // The contact card is hidden only when phone, Telegram address and WhatsApp phone are all
        // empty; any one present shows it.
        if (restaurantInfo.let {
                it.contactPhone.isEmpty() &&
                        it.tgAddress.isEmpty() &&
                        it.waPhone.isEmpty() }) {
            contactInfoContainer.visibility = View.GONE
        } else {
            contactInfoContainer.visibility = View.VISIBLE
        }

        phoneNumber.setOnClickListener(DialPhoneClickListener (restaurantInfo, this))

        imageViewPhoneMenu.setOnClickListener(ForwardClickListener(this))

        telegramButton.setOnClickListener(TelegramClickListener(restaurantInfo, this))

        whatsappButton.setOnClickListener(WhatsAppClickListener (this, restaurantInfo))

        // Only the active icons are set here, so a non-favorite keeps whatever icons the layout or
        // earlier calls gave.
        if (restaurantInfo.isFavorite) {
            icLikeBlack.setImageResource(R.drawable.ic_like_active_black)
            icLikeWhite.setImageResource(R.drawable.ic_like_active)
        }

        // Values 0 to 3 split four currency signs between the dark and gray labels, so 1 gives two
        // of each. Any other value leaves both labels as they were.
        when (restaurantInfo.restaurantRating) {
            0 -> {
                price_class.text = "₽"
                price_class_gray.text = "₽₽₽"
            }
            1 -> {
                price_class.text = "₽₽"
                price_class_gray.text = "₽₽"
            }
            2 -> {
                price_class.text = "₽₽₽"
                price_class_gray.text = "₽"
            }
            3 -> {
                price_class.text = "₽₽₽₽"
                price_class_gray.text = ""
            }
        }

        toolbarName.text = restaurantInfo.name

        rating.text = restaurantInfo.rating.toString()

        time.text = restaurantInfo.workTime

        // deliveryTime is shown as its number followed by a fixed suffix.
        deliveryTimeGinza.text = restaurantInfo.deliveryTime.toString() + " минут"

        description.text = restaurantInfo.description

        loadingView.animate().alpha(0.0f).setDuration(500).start()
    }

    // restaurantInfo must be set by bindRestaurantInfo first, or the lateinit read throws. The cast
    // throws ClassCastException if categories is not an ArrayList.
    override fun bindCategories(products: List<ProductCategoryWithProducts>) {

        // Passes the restaurant's categories to the category view, separate from the product
        // sections built below.
        categoriesView.setCategoriesList(restaurantInfo.categories as ArrayList)

        // Running adapter position of the next section header: each section takes one header row
        // plus one row per product.
        var activeCategoryPosition : Int = 0

        for (category in products){
            // Only the final category's adapter gets true; indexOf finds the first equal element,
            // so an earlier duplicate of the last category would not match.
            val onLastItemEvent: Boolean = products.indexOf(category) == products.size - 1

            val productListAdapter = ProductListAdapter(category.category.name, category.productList, onLastItemEvent, this)
            // Remembers the product for scrollToProduct. A positive count is reported to analytics
            // and sent with that count as a new order line with no comment and no modifications;
            // zero or less sends a quantity update with the fixed arguments 1 and 0 instead.
            productListAdapter.onQuantityIncrease = fun(product, quantityInCart) {
                savedProduct = product

                if (quantityInCart > 0) {
                    yandexMetricaAnalytics.reportAddToCart(product.id)
                    cartAddRemovePresenter.submitOrder(product.id, quantityInCart, 1, "", ArrayList())
                } else {
                    cartAddRemovePresenter.updateItemQuantity(product.id, 1, 0)
                }
            }

            // When the cart holds a line with the same id, the sheet opens for a product rebuilt
            // from that line. It takes the cart line's quantity only when the line has no
            // modifications, and 0 otherwise, and keeps the tapped product's price and
            // modifications. Without a cart, or with no matching line, the tapped product is shown
            // with inCart false.
            productListAdapter.onProductClick = fun(productPart) {
                var product = productPart
                var inCart = false
                var productInCart: CartProduct? = null

                if (cartAddRemovePresenter.cart != null) {
                    // Matches on id alone and takes the first cart line found, so several lines
                    // for one product resolve to the earliest.
                    productInCart = cartAddRemovePresenter.cart!!.products.firstOrNull { product.id == it.id }

                    if (productInCart != null) {

                        val quantityLessor : Int = if (productInCart.modifications.isEmpty()) productInCart.quantity else 0

                        val Product = Product(
                            productInCart.id,
                            productInCart.categories,
                            productInCart.restaurantId,
                            productInCart.name,
                            productInCart.image,
                            "",
                            productPart.price,
                            productInCart.weight,
                            productInCart.totalWeight,
                            quantityLessor,
                            productInCart.additionalFields,
                            0,
                            productInCart.ingredients,
                            false,
                            productInCart.active,
                            productInCart.combination,
                            productPart.modifications,
                            productInCart.originalPrice
                        )

                        inCart = true
                        product = Product
                    }
                }

                // Combination products do not open the product sheet
                if (!product.combination) {
                    val bottomSheet = ProductBottomSheet()
                    // The listeners get the possibly rebuilt product and this sheet, so their
                    // updates target the same item the sheet shows.
                    bottomSheet.setProductData(product, inCart, product.quantityInCart )
                    bottomSheet.setModificationsChangedListener(GinzaProductListLambda(this, product, bottomSheet))
                    bottomSheet.setQuantityChangedListener(GinzaCartUpdateLambda(this, product, bottomSheet))
                    bottomSheet.setAddClickListener(GinzaProductCountLambda(this))
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                    var productCategories = ""
                    for (category in product.categories) {
                        productCategories += "${category.name},"
                    }
                }
            }
            // Forwards like toggles straight to the restaurant presenter, with no local state
            // change here.
            productListAdapter.onLikeChanged = fun(id, likeState) {
                restaurantInfoPresenter.likeProduct(id, likeState)
            }
            sectionAdapter.addSection(productListAdapter)

            productSections.add(category)
            // The first category starts at 0. For categories with 3 and 5 products the stored
            // positions are 0 and 4, and a third would start at 4 + 6 = 10.
            if (sectionsPositions.isEmpty()) {
                sectionsPositions.add(0)
            } else {
                sectionsPositions.add(activeCategoryPosition)
            }
            activeCategoryPosition += category.productList.size + 1
        }

        // Built from the base context with two columns, so a product cell takes half the width.
        val layoutManager = GridLayoutManager(baseContext, 2)

        // Section headers take the full row
        layoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A view type whose remainder modulo 6 is 0 fills both columns; any other type
                // takes one.
                return if (sectionAdapter.getItemViewType(position) % 6 == 0) 2 else 1
            }
        })

        recyclerViewProducts.layoutManager = layoutManager
        recyclerViewProducts.adapter = sectionAdapter

        // Shared by the listeners below: a category jump sets programmaticScroll, so the next
        // onScrolled skips recomputing the highlighted category and clears the flag.
        var programmaticScroll = false
        var userScroll = false

        val scrollListenerContent = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (programmaticScroll) {
                    programmaticScroll = false
                    return
                }

                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                // The middle of the visible range picks the highlighted category; with the first
                // visible at 4 and the last at 10, the index is 4 + 6 / 2 = 7.
                val centerVisibleItemIndex = (firstVisibleItemIndex + Math.abs(lastVisibleItemIndex - firstVisibleItemIndex) / 2)

                val centerVisibleCategory = sectionAdapter.getSectionForPosition(centerVisibleItemIndex) as ProductListAdapter

                userScroll = true

                // At the very top the first section is chosen, since the midpoint can fall in a
                // later one.
                if (!recyclerViewProducts.canScrollVertically(-1)) {
                    val firstVisibleCategory = sectionAdapter.getSectionForPosition(0) as ProductListAdapter

                    categoriesView.selectCategorySilently(firstVisibleCategory.categoryTitle)

                    Log.v("REST", "two")

                } else {
                    categoriesView.selectCategorySilently(centerVisibleCategory.categoryTitle)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // State 0 is the idle state. At the bottom the last section is selected and its
                // listener notified; at the top the first is selected without notifying.
                if (newState == 0) {
                    userScroll = false

                    if (!recyclerViewProducts.canScrollVertically(1)) {
                        userScroll = false
                        // getSectionCount() - 1 is -1 with no sections, so this assumes at least
                        // one section exists.
                        val a = sectionAdapter.getSection(sectionAdapter.getSectionCount() - 1) as ProductListAdapter

                        categoriesView.selectCategoryAndNotify(a.categoryTitle)
                    } else if (!recyclerViewProducts.canScrollVertically(-1)) {
                        userScroll = false
                        val a = sectionAdapter.getSection(0) as ProductListAdapter
                        categoriesView.selectCategorySilently(a.categoryTitle)
                        Log.v("REST", "one")
                    }
                }
            }
        }

        // Opens a sheet listing productSections. Picking one collapses the app bar and jumps so
        // that section's header sits at the top, with the scroll flag set first.
        categoriesView.categoriesListener = { categories ->
            (CategoryBottomSheet()).let {
                it.categoriesList = productSections
                it.onCategorySelected = { position: Int, _: String ->
                    programmaticScroll = true
                    appBarLayout.setExpanded(false)
                    layoutManager.scrollToPositionWithOffset(sectionsPositions[position], 0)
                }
                it.show(supportFragmentManager, it.tag)
            }
        }

        recyclerViewProducts.addOnScrollListener(scrollListenerContent)

        // Same jump as the sheet: set the flag, collapse the bar, then put the chosen section's
        // header at the top.
        categoriesView.setOnItemSelectedListener { position, name ->
            programmaticScroll = true
            appBarLayout.setExpanded(false)
            layoutManager.scrollToPositionWithOffset(sectionsPositions[position], 0)
        }
    }

    override fun onBackPressed() {
        // Closes the screen unless the cart panel is shown
        if (cartRoot.visibility == View.GONE) {
            finish()
        } else {
            animateCartOut()
        }
    }

    override fun onDestroy() {
        restaurantInfoPresenter.detachView()
        cartQuantityPresenter.detachView()
        cartAddRemovePresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A set login flag is cleared and the screen closes; otherwise the cart state is reloaded
        // each time the screen resumes.
        if (cartAddRemovePresenter.dataManager.isLogin) {
            cartAddRemovePresenter.dataManager.setIsLogin(false)
            finish()
        } else {
            cartAddRemovePresenter.loadCartState()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    // Slides floatingButtonLayout over 200 ms and then writes the cart totals, so the cart must be
    // non-null even when hiding. With a dimension of 200 px, showing moves it to -200 and hiding
    // to 10, which is a twentieth.
    private fun updateCartBar(visible: Boolean) {
        cartLayoutGinza.setOnClickListener(CartOpenClickListener(this))

        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.cart_animation_distance)

        val animationDistance = if (visible) -dimensionPixelSize else dimensionPixelSize / 20

        // Sixty density-independent pixels in pixels: 120 at density 2.0.
        val animationAmount = (60 * applicationContext.resources.displayMetrics.density).toInt()

        floatingButtonLayout.animate()
            .translationY(animationDistance.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (visible) {
                        emptyViewForCategories.visibility = View.GONE
                        emptyViewForFade.visibility = View.GONE
                        val params = CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, animationAmount * 2, 0, -animationAmount)
                        floatingButtonLayout.layoutParams = params
                    } else {
                        emptyViewForCategories.visibility = View.VISIBLE
                        emptyViewForFade.visibility = View.VISIBLE
                        val params = CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, animationAmount, 0, -animationAmount)
                        floatingButtonLayout.layoutParams = params
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()

        val cartCost = cartAddRemovePresenter.cart!!.cost

        cartPrice.text = cartCost.formatPrice(resources)

        val cartLayout = cartAddRemovePresenter.cart!!

        // Keeps the text before the first dot of the cost's string form, so a value whose text is
        // 1234.5 shows "1234 ₽".
        cartCostGinza.text = "${ cartLayout.cost.value.toString().split(".")[0] } ₽"
    }
}
