/*
 * Runs the cart screen: it binds the views of R.layout.layout_cart, injects the presenter, starts
 * loading the cart on an IO thread, and then draws whatever the presenter pushes back through the
 * CartView callbacks (showCart, showProducts, showTips, showEmptyCart, showShareLink). The
 * available order modes come from the presenter's availability flags, and they are shown in three
 * places: a slider, a row of TypeOrderView buttons, and two alternative sets of item rows. State
 * passes between callbacks through fields. orderType is set by showCart and read by showProducts
 * and showEmptyCart. awaitingAddressResult is set by the address picker and consumed in onResume.
 * onCreate must finish before showProducts runs, because it creates the adapter and the toolbar
 * views that showProducts uses.
 */
package ru.cynetro.foodle.ui.cart

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.client.core.storage.YandexMetricaTracker
import app.model.Cart
import app.model.CartProduct
import app.model.PriceInfo
import app.model.Product
import app.model.ProductCategory
import app.model.UserAddress
import app.di.component.AppComponent2
import app.dialog.NamedCount
import app.dialog.ProductBottomSheet
import app.search.handlers.AddressPickerSheet
import app.ui.sheet.BaseActivity
import app.cart.adapter.ActivityFinishClickListener
import app.cart.adapter.CameraPermissionClickListener
import app.cart.adapter.CameraPermissionClickListener2
import app.cart.adapter.CameraPermissionClickListener3
import app.cart.adapter.CartClickListener
import app.cart.adapter.CartDataConsumer
import app.cart.adapter.CartFetchClickListener
import app.cart.adapter.ExceptionLogger
import app.cart.adapter.CartPresenter
import app.cart.adapter.CartProductAdapter
import app.cart.adapter.CartQuantitySubmitClickListener
import app.cart.adapter.CartTypeSelectHandler
import app.cart.adapter.CartTypesRefreshTask
import app.cart.adapter.CartView
import app.cart.adapter.CartViewClickListener
import app.cart.adapter.DecreaseClickListener
import app.cart.adapter.DeliveryClickListener
import app.cart.adapter.DeliveryClickListener2
import app.cart.adapter.DeliveryClickListener3
import app.cart.adapter.ExportClickListener
import app.cart.adapter.GiftAdapter
import app.cart.adapter.IncrementClickListener
import app.cart.adapter.PreorderClickListener
import app.cart.adapter.PreorderClickListener2
import app.cart.adapter.PreorderClickListener3
import app.cart.adapter.QuantityCallback
import app.cart.adapter.CartItemsUpdateHandler
import app.cart.adapter.CartSelectionUpdateHandler
import app.cart.adapter.PromotionAdapter
import app.cart.adapter.SelfDeliveryClickListener
import app.cart.adapter.SelfDeliveryClickListener2
import app.cart.adapter.SliderChangeHandler
import app.cart.adapter.SortComparator
import app.cart.adapter.StubAnimatorListenerFour
import app.cart.adapter.StubAnimatorListenerThree
import app.cart.adapter.StubAnimatorListenerTwo
import app.cart.adapter.TipDecreaseClickListener
import app.cart.adapter.TipsIncrementListener
import app.cart.adapter.FailureLogger
import app.cart.adapter.ProductsLoadedConsumer
import app.util.textChanges
import app.util.bindView
import app.util.formatPrice
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.foodleviews.TypeOrderView
import ru.cynetro.foodle.ui.login.LoginActivity
import ru.cynetro.foodle.ui.ordering.OrderingActivity
import ru.cynetro.foodle.util.ThreePositionSliderView

/**
 * Activity that acts as the CartView for CartPresenter. Most clicks go to small listener classes
 * that receive this activity, so those listeners depend on the public fields and methods here.
 */
class CartActivity : BaseActivity(), CartView {

    companion object {
        /**
         * The intent carries no extras. The screen takes all of its state from the presenter and
         * its dataManager, not from the launching intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CartActivity::class.java)
        }
    }

    /**
     * Filled in onCreate through cartMembersInjector. If appComponent is null nothing is injected,
     * and the first access in attachView throws.
     */
    @Inject
    lateinit var presenter: CartPresenter

    /**
     * Created once in onCreate. Each showProducts call replaces its product list and both of its
     * listeners.
     */
    lateinit var cartProductsAdapter: CartProductAdapter
    /**
     * Called by showProducts with the list size before the delivery-fee row is removed, so the
     * count includes that row.
     */
    private var onProductCountChanged: (Int) -> Unit = {}

    val loadingView: ConstraintLayout by bindView(R.id.loadingView)
    val cartFragmentLayout: ConstraintLayout by bindView(R.id.cartFragmentLayout)
    val layoutPersons: ConstraintLayout by bindView(R.id.layoutPersons)
    val layoutTips: ConstraintLayout by bindView(R.id.layoutTips)
    val tipsQuantity: TextView by bindView(R.id.tipsQuantity)
    val personsQuantity: TextView by bindView(R.id.personsQuantity)
    val deliveryItem: RelativeLayout by bindView(R.id.deliveryItem)
    val togoItem: RelativeLayout by bindView(R.id.togoItem)
    val preorderItem: RelativeLayout by bindView(R.id.preorderItem)
    val waiterItem: RelativeLayout by bindView(R.id.waiterItem)
    /**
     * Only ever gets a click listener. Its visibility is left to the layout.
     */
    val waiterItem2: RelativeLayout by bindView(R.id.waiterItem2)
    val deliveryItemTv: TextView by bindView(R.id.deliveryItemTv)
    val togoItemTv: TextView by bindView(R.id.togoItemTv)
    val preorderItemTv: TextView by bindView(R.id.preorderItemTv)
    val waiterItemTv: TextView by bindView(R.id.waiterItemTv)
    /**
     * Alternative item rows. updateOrderTypeItems shows them in place of the plain rows for one
     * particular mix of available modes.
     */
    val deliveryItemCartCopy: RelativeLayout by bindView(R.id.deliveryItemCartCopy)
    val togoItemCartCopy: RelativeLayout by bindView(R.id.togoItemCartCopy)
    val preorderItemCartCopy: RelativeLayout by bindView(R.id.preorderItemCartCopy)
    val waiterItemCartCopy: RelativeLayout by bindView(R.id.waiterItemCartCopy)
    val deliveryItemTvCartCopy: TextView by bindView(R.id.deliveryItemTvCartCopy)
    val togoItemTvCartCopy: TextView by bindView(R.id.togoItemTvCartCopy)
    val preorderItemTvCartCopy: TextView by bindView(R.id.preorderItemTvCartCopy)
    val waiterItemTvCartCopy: TextView by bindView(R.id.waiterItemTvCartCopy)
    val waiterCartTitle: TextView by bindView(R.id.waiterCartTitle)
    val emptyCartLayout: LinearLayoutCompat by bindView(R.id.emptyCartLayout)
    val cartLayout: LinearLayout by bindView(R.id.cartLayout)
    val toOrderingLayout: RelativeLayout by bindView(R.id.toOrderingLayout)
    val restName: TextView by bindView(R.id.restName)
    val cartPrice: TextView by bindView(R.id.cartPrice)
    val cartPriceWithoutDiscount: TextView by bindView(R.id.cartPriceWithoutDiscount)
    val minimalCostWarning: TextView by bindView(R.id.minimalCostWarning)
    val cartAttributesLayout: LinearLayout by bindView(R.id.cartAttributesLayout)
    val layoutDelivery: ConstraintLayout by bindView(R.id.layoutDelivery)
    val cartCostTextView: TextView by bindView(R.id.cartCostTextView)
    val recyclerViewCartProducts: RecyclerView by bindView(R.id.recyclerViewCartProducts)
    val recyclerViewPromotions: RecyclerView by bindView(R.id.recyclerViewPromotions)
    val recyclerViewGiftProducts: RecyclerView by bindView(R.id.recyclerViewGiftProducts)

    val threePositionSliderView: ThreePositionSliderView by bindView(R.id.threePositionSliderView)
    val tipsButtonPlus: ImageView by bindView(R.id.tipsButtonPlus)
    val tipsButtonMinus: ImageView by bindView(R.id.tipsButtonMinus)
    val personsButtonPlus: ImageView by bindView(R.id.personsButtonPlus)
    val personsButtonMinus: ImageView by bindView(R.id.personsButtonMinus)
    val toolbarCart: Toolbar by bindView(R.id.toolbarCart)
    val cartTextData: RelativeLayout by bindView(R.id.cartTextData)
    val cartLoader: ProgressBar by bindView(R.id.cartLoader)

    /**
     * The four toolbar views are looked up inside toolbarCart in onCreate. showProducts writes to
     * them, so it must not run before that lookup.
     */
    private lateinit var cartToolbarTitle: TextView
    private lateinit var cartToolbarTitleAmount: TextView
    private lateinit var toolbarCartShareIcon: ImageView
    private lateinit var toolbarCartTrashIcon: ImageView
    /**
     * Created in onCreate. It reports the screen-entry event there and the checkout-route events
     * in showEmptyCart.
     */
    lateinit var yandexMetricaAnalytics: YandexMetricaTracker
    /**
     * Holds the cartItemId of the row whose product sheet was opened last, so the sheet's handlers
     * can tell which cart row they are editing.
     */
    var selectedCartItemId = 0
    var stringCallback: (String) -> Unit = {}
    /**
     * Stays false until the tips watcher in onCreate has seen its first debounced value. This
     * keeps the initial text from being sent as a tips change.
     */
    private var tipsWatcherReady = false
    /**
     * Set when the address picker opens the map screen. The next onResume then reloads restaurant
     * details once instead of refreshing the cart.
     */
    private var awaitingAddressResult = false
    /**
     * Holds "PREORDER", "EXPORT" or "DELIVERY", mapped from the order's cartType in showCart. Any
     * other cartType leaves the previous value, which starts as empty.
     */
    var orderType: String = ""
    var firstLaunch = true

    /**
     * Setting this text also feeds the debounced tips watcher from onCreate. That watcher only
     * sends an update when the number differs from order.tipsPercent.
     */
    override fun showTips(tips: String) {
        tipsQuantity.apply {
            text = tips
        }
    }

    /**
     * Builds the slider's mode list with numeric codes: 10 for preorder, 40 for delivery, 20 for
     * export. A single-restaurant cart takes them from the restaurant's type flags; a multi-cart
     * takes them from the presenter's availability flags. For example, a restaurant with booking
     * and export but no delivery gives two entries, which are then sorted by count.
     * presenter.order must be non-null here.
     */
    override fun showCart(cart: Cart) {
        val typeList: ArrayList<NamedCount> = ArrayList<NamedCount>()

        if (!presenter.dataManager.isMultiCart) {
            // cart.restaurant is dereferenced with !!, so a single-restaurant cart without a
            // restaurant throws here.
            if (cart.restaurant!!.type.booking) {
                typeList.add(NamedCount("10", presenter.customerName, presenter.customerId))
            }
            if (cart.restaurant!!.type.delivery) {
                typeList.add(NamedCount("40", presenter.authToken, presenter.cartCount))
            }
            if (cart.restaurant!!.type.export) {
                typeList.add(NamedCount("20", presenter.phoneNumber, presenter.restaurantId))
            }
        } else {
            if (presenter.isPreorderAvailable)
                typeList.add(NamedCount("10", presenter.customerName, presenter.customerId))
            if (presenter.isDeliveryAvailable)
                typeList.add(NamedCount("40", presenter.authToken, presenter.cartCount))
            if (presenter.isSelfDeliveryAvailable)
                typeList.add(NamedCount("20", presenter.phoneNumber, presenter.restaurantId))
        }

        // Sorting only matters with two or more entries. CartTypeComparator keeps the list's order
        // for equal counts.
        if (typeList.size > 1) typeList.sortWith(CartTypeComparator())
        threePositionSliderView.setTypesList(typeList)
        // Maps the same codes to the names that showProducts and showEmptyCart compare against.
        // For example, cartType 40 gives "DELIVERY".
        when (presenter.order!!.cartType) {
            10 -> orderType = "PREORDER"
            20 -> orderType = "EXPORT"
            40 -> orderType = "DELIVERY"
        }

        // The zero delay still defers the refresh task to a later turn of the current thread's
        // looper, after this method and any layout work queued before it. The list is handed over
        // wrapped in a Ref.ObjectRef.
        Handler().postDelayed(CartTypesRefreshTask(this, Ref.ObjectRef<ArrayList<NamedCount>>().apply { element = typeList }), 0L)
    }

    override fun hideLoading() {
        threePositionSliderView.clickMatchingTypes()
    }

    /**
     * Grows or collapses layoutDelivery over 300 ms, between 0 and the current height of
     * layoutPersons. For example, if layoutPersons is 120 px tall, animateIn=true animates the
     * height from 0 to 120 and false animates it from 120 to 0. Callers decide by checking
     * layoutDelivery.height, which is not 0 or the target while an animation is running.
     */
    fun animateDeliveryLayout(animateIn: Boolean) {
        val fromValue: Int
        val toValue: Int
        if (animateIn) {
            fromValue = 0
            toValue = layoutPersons.height
        } else {
            fromValue = layoutPersons.height
            toValue = 0
        }
        ValueAnimator.ofInt(fromValue, toValue).apply {
            addUpdateListener { animator ->
                layoutDelivery.layoutParams.also {
                    // The changed height takes effect only because the params object is assigned
                    // back to the view, which requests a new layout. Changing the field alone does
                    // not.
                    it.height = animator.animatedValue as Int
                    layoutDelivery.apply {
                        alpha = (animator.animatedValue as Int).toFloat()
                        layoutParams = it
                    }
                }
            }
            duration = 300
            start()
        }
    }

    /**
     * Renders the product list and the totals. It sets up or hides the mode slider, switches
     * between the empty and filled layouts, computes prices and the minimum-order warning, and
     * shows or hides the delivery-fee row. It finishes with the tips value and by removing the
     * loader. It reads presenter.order with !! throughout, even for an empty cart at the tips
     * step, so the order must already be loaded.
     */
    override fun showProducts(products: MutableList<CartProduct>, recommendCategories: List<ProductCategory>) {
        // A non-empty promo code hides the slider completely. Otherwise the slider is switched
        // into cart mode and gets its move and selection handlers.
        var promotion = presenter.dataManager.getPromoCode()
        if (promotion.isEmpty()) {
            val typeList: ArrayList<NamedCount> = ArrayList<NamedCount>()

            if (!presenter.dataManager.isMultiCart) {
                if (presenter.order != null && presenter.order!!.restaurant != null) {
                    if (presenter.order!!.restaurant!!.type.export)
                        typeList.add(NamedCount("EXPORT", presenter.phoneNumber, presenter.restaurantId))
                }
            } else {
                if (presenter.isPreorderAvailable)
                    typeList.add(NamedCount("PREORDER", presenter.customerName, presenter.customerId))
                if (presenter.isDeliveryAvailable)
                    typeList.add(NamedCount("DELIVERY", presenter.authToken, presenter.cartCount))
                if (presenter.isSelfDeliveryAvailable)
                    typeList.add(NamedCount("EXPORT", presenter.phoneNumber, presenter.restaurantId))
            }

            if (typeList.size > 1) typeList.sortWith(SortComparator<NamedCount>())

            threePositionSliderView.inCart = true
            threePositionSliderView.onBackgroundMoved = SliderChangeHandler(this)
            threePositionSliderView.setOnPositionSelected(CartTypeSelectHandler(this))
        } else {
            threePositionSliderView.visibility = View.GONE
        }

        // With products, all order-mode rows and the empty layout are hidden. Without products,
        // only the modes the presenter allows are shown, the checkout button is removed, and
        // updateOrderTypeItems may swap the rows for their CartCopy versions.
        if (products.isNotEmpty()) {
            deliveryItem.visibility = View.GONE
            preorderItem.visibility = View.GONE
            togoItem.visibility = View.GONE
            waiterItem.visibility = View.GONE
            emptyCartLayout.visibility = View.GONE
        } else {
            if (presenter.isDeliveryAvailable)
                deliveryItem.visibility = View.VISIBLE
            if (presenter.isPreorderAvailable)
                preorderItem.visibility = View.VISIBLE
            if (presenter.isSelfDeliveryAvailable)
                togoItem.visibility = View.VISIBLE
            if (presenter.isTipsEnabled)
                waiterItem.visibility = View.VISIBLE
            emptyCartLayout.visibility = View.VISIBLE
            toOrderingLayout.visibility = View.GONE
            updateOrderTypeItems()
        }
        loadingView.visibility = View.GONE
        toOrderingLayout.setOnClickListener(CartQuantitySubmitClickListener(this))

        onProductCountChanged(products.size)

        // The empty layout and the cart layout cross-fade over 200 ms. Exactly one of the two
        // alphas is 1.
        val emptyAlpha = if (products.isEmpty()) 1F else 0F
        val cartAlpha = if (products.isEmpty()) 0F else 1F

        emptyCartLayout.animate().alpha(emptyAlpha).setDuration(200).setListener(StubAnimatorListenerTwo())
        cartLayout.animate().alpha(cartAlpha).setDuration(200).setListener(StubAnimatorListenerThree())
        // onCreate sets the checkout button's alpha to 0, so it is made visible first and then
        // faded in.
        if (products.isNotEmpty()) {
            toOrderingLayout.visibility = View.VISIBLE
            toOrderingLayout.animate().alpha(cartAlpha).setDuration(200).setListener(StubAnimatorListenerFour())
        }

        if (products.isEmpty()) {
            toolbarCartShareIcon.visibility = View.GONE
            toolbarCartTrashIcon.visibility = View.GONE
            cartToolbarTitleAmount.visibility = View.GONE
            cartToolbarTitle.apply {
                text = "В корзине пока пусто..."
            }
            // Detaching the adapter clears any rows left from a previous render.
            recyclerViewCartProducts.adapter = null
        } else {
            cartToolbarTitle.apply {
                text = "Корзина"
            }
            cartToolbarTitleAmount.apply {
                // For delivery orders the count leaves out the fee row. For example, 4 products
                // including the fee show " (3)". orderType here is the value from the latest
                // showCart call.
                text = " (" + products.size + ")"
                if (orderType.equals("DELIVERY"))
                    text = " (" + (products.size - 1) + ")"
            }
            cartToolbarTitleAmount.visibility = View.VISIBLE
            toolbarCartShareIcon.visibility = View.VISIBLE
            toolbarCartTrashIcon.visibility = View.VISIBLE

            restName.text = presenter.order!!.restaurant!!.name

            // Works out the costs used for the warning. For delivery orders the minimum comes from
            // deliveryMinOrder. When delivery is not restricted, the fee row's price is taken out
            // of both totals: a cost of 1500 with a fee of 200 gives a currentCost of 1300.
            var currentCost = presenter.order!!.cost.value
            var minCost = presenter.order!!.restaurant!!.minOrder.value
            var fullCost = presenter.order!!.fullCost.value

            // the delivery fee is kept in the cart as a product with id 2
            if (presenter.order!!.cartType == 40) {
                minCost = presenter.order!!.restaurant!!.deliveryMinOrder.value
                if (!presenter.dataManager.isDeliveryRestricted) {
                    // firstOrNull is followed by !!, so a delivery cart without the fee row throws
                    // here.
                    currentCost -= presenter.order!!.products.firstOrNull { it.id == 2 }!!.price.value
                    fullCost -= presenter.order!!.products.firstOrNull { it.id == 2 }!!.price.value
                }
            }

            // The shown price is the order's raw cost, including any fee, in the currency of
            // fullCost. It is not the adjusted currentCost.
            cartPrice.text = formatPrice(PriceInfo(presenter.order!!.cost.value, presenter.order!!.fullCost.currency), resources)

            // The struck-through old price appears only when a discount lowers the cost below
            // fullCost.
            if (currentCost < fullCost) {
                cartPriceWithoutDiscount.text = formatPrice(presenter.order!!.fullCost, resources)
                cartPriceWithoutDiscount.paintFlags = cartPriceWithoutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                cartPriceWithoutDiscount.visibility = View.VISIBLE
            } else cartPriceWithoutDiscount.visibility = View.GONE

            // In the restricted case the fee was not subtracted above, so it is taken off here
            // instead. Either way the fee does not count toward the minimum. For example, with a
            // restricted cost of 900, a fee of 200 and a minimum of 1000, 700 is below 1000, and
            // 1000 - 900 + 200 = 300 is shown. The unrestricted path gives 1000 - 700 + 0 = 300,
            // the same result.
            val deliveryCost: Float = if (presenter.order!!.cartType == 40 && presenter.dataManager.isDeliveryRestricted) {
                presenter.order!!.products.firstOrNull { it.id == 2 }!!.price.value
            } else 0F

            if (currentCost - deliveryCost < minCost) {
                val sumToMinOrder = PriceInfo(minCost - currentCost + deliveryCost, presenter.order!!.fullCost.currency)
                minimalCostWarning.text = formatPrice(sumToMinOrder, resources) + " до минимальной суммы заказа"
                minimalCostWarning.visibility = View.VISIBLE
            } else minimalCostWarning.visibility = View.GONE

            // For delivery, the fee row (id 2) is shown in cartCostTextView instead of among the
            // products, and the fee panel is expanded if it is collapsed. If there is no fee row,
            // an open panel is collapsed. The panel's height is still non-zero right after that
            // call, so the expand check does not fire.
            if (orderType.equals("DELIVERY")) {

                var delivery: CartProduct? = null
                for (product in products) if (product.id == 2) {
                    delivery = product
                    break
                }

                if (delivery != null) {
                    cartCostTextView.text = formatPrice(delivery.price, resources)
                    // This removes the row from the caller's list itself, not from a copy, so the
                    // adapter below never receives the fee row.
                    products.remove(delivery)
                } else if (layoutDelivery.height != 0) animateDeliveryLayout(false)

                if (layoutDelivery.height == 0) animateDeliveryLayout(true)
            } else {
                // Any order type other than delivery collapses the fee panel if it is showing.
                if (layoutDelivery.height != 0) {
                    animateDeliveryLayout(false)
                }
            }

            // Both listeners are replaced on every render, so they always capture the current
            // presenter and order.
            cartProductsAdapter.also {
                it.products = products
                it.notifyDataSetChanged()
                it.notifyDataSetChanged()
                recyclerViewCartProducts.adapter = it
                // A change of modifications on a row with a positive quantity resubmits it through
                // placeOrder with quantity 1 and the new modification ids. Otherwise it goes to
                // bookTable. The loader stays up until the next render.
                it.onModificationsChanged = { product, variant, modificationsIds ->
                    if (product.quantity > 0) presenter.placeOrder(product.id, variant, 1, "", modificationsIds, product.cartItemId)
                    else presenter.bookTable(product.id, 1, product.cartItemId)
                    showLoader()
                }
                // The lookup matches on both id and cartItemId, because one product can appear as
                // several cart rows with different modifications.
                it.onItemClick = { product ->
                    presenter.order!!
                    var cartProduct: CartProduct? = presenter.order!!.products.firstOrNull { item ->
                        item.id == product.id && item.cartItemId == product.cartItemId
                    }
                    cartProduct = presenter.order!!.products.firstOrNull { item ->
                        item.id == product.id && item.cartItemId == product.cartItemId
                    }
                    if (cartProduct != null) {
                        // Builds a Product for the bottom sheet from the cart row, using
                        // originalPrice for both price arguments. The remaining fields are filled
                        // with fixed defaults.
                        val sheetProduct = Product(
                            cartProduct.id, cartProduct.categories, cartProduct.restaurantId, cartProduct.name,
                            cartProduct.image, "", cartProduct.originalPrice, cartProduct.weight,
                            cartProduct.totalWeight, cartProduct.quantity, cartProduct.additionalFields, 0,
                            cartProduct.ingredients, false, cartProduct.active, cartProduct.combination,
                            cartProduct.modifications, cartProduct.originalPrice
                        )
                        selectedCartItemId = cartProduct.cartItemId
                        val productSheet = ProductBottomSheet()
                        // Opens the sheet with the row's product, a true flag, and the quantity
                        // already in the cart.
                        productSheet.setProductData(sheetProduct, true, sheetProduct.quantityInCart)
                        // The modifications handler receives the matched cart row wrapped in a
                        // Ref.ObjectRef, together with the sheet, so it can act on that exact row.
                        productSheet.setModificationsChangedListener(CartItemsUpdateHandler(this, Ref.ObjectRef<CartProduct>().apply { element = cartProduct }, productSheet))
                        productSheet.setQuantityChangedListener(CartSelectionUpdateHandler(this, productSheet))
                        productSheet.setAddClickListener(QuantityCallback)
                        productSheet.show(supportFragmentManager, productSheet.tag)
                        var categoryNames = ""
                        for (category in sheetProduct.categories) {
                            categoryNames = categoryNames + category.name + ","
                        }
                    }
                }
            }

        }

        // Tips are shown clamped to the minimum. For example, tipsPercent 0 with tipsMin 5 shows
        // "5". Because this text change reaches the watcher, a clamped value differs from
        // tipsPercent and may be sent as an update.
        if (presenter.order!!.tipsPercent < presenter.order!!.tipsMin) tipsQuantity.text = presenter.order!!.tipsMin.toString()
        else tipsQuantity.text = presenter.order!!.tipsPercent.toString()

        // The listeners are reattached on every render. Each one only holds a reference to this
        // activity.
        tipsButtonMinus.setOnClickListener(TipDecreaseClickListener(this))
        tipsButtonPlus.setOnClickListener(TipsIncrementListener(this))
        // Ends the loading state that showLoader started.
        cartTextData.visibility = View.VISIBLE
        cartLoader.visibility = View.GONE
    }

    /**
     * Counts the available modes among self-delivery, delivery, preorder and tips. When more than
     * two are available and delivery is one of them, the other three are counted again. Fewer than
     * three means exactly two of them are available, and only in that case are the plain rows
     * replaced by the CartCopy rows. For example, delivery, preorder and tips give 3, then 2, so
     * the copies are used; all four modes give 3 on the recount, so nothing changes.
     */
    fun updateOrderTypeItems() {
        var types = 0
        if (presenter.isSelfDeliveryAvailable)
            types += 1
        if (presenter.isDeliveryAvailable)
            types += 1
        if (presenter.isPreorderAvailable)
            types += 1
        if (presenter.isTipsEnabled)
            types += 1
        if (types > 2) {
            if (presenter.isDeliveryAvailable) {
                types = 0
                if (presenter.isSelfDeliveryAvailable)
                    types += 1
                if (presenter.isPreorderAvailable)
                    types += 1
                if (presenter.isTipsEnabled)
                    types += 1
                if (types < 3) {
                    deliveryItem.visibility = View.GONE
                    togoItem.visibility = View.GONE
                    preorderItem.visibility = View.GONE
                    waiterItem.visibility = View.GONE
                    deliveryItemCartCopy.visibility = View.VISIBLE
                    deliveryItemTvCartCopy.text = presenter.authToken
                    deliveryItemCartCopy.setOnClickListener(DeliveryClickListener2(this))
                    if (presenter.isSelfDeliveryAvailable) {
                        togoItemCartCopy.visibility = View.VISIBLE
                        togoItemTvCartCopy.text = presenter.phoneNumber
                        togoItemCartCopy.setOnClickListener(SelfDeliveryClickListener2(this))
                    }
                    if (presenter.isPreorderAvailable) {
                        preorderItemCartCopy.visibility = View.VISIBLE
                        preorderItemTvCartCopy.text = presenter.customerName
                        preorderItemCartCopy.setOnClickListener(PreorderClickListener(this))
                    }
                    if (presenter.isTipsEnabled) {
                        waiterItemCartCopy.visibility = View.VISIBLE
                        waiterItemTvCartCopy.text = presenter.deliveryAddress
                        waiterItemCartCopy.setOnClickListener(CameraPermissionClickListener(this))
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the text block's space in the layout, so the loader appears without shifting
     * the other views. The end of showProducts reverses this.
     */
    fun showLoader() {
        cartTextData.visibility = View.INVISIBLE
        cartLoader.visibility = View.VISIBLE
    }

    /**
     * Picking a saved address, or adding a new one, opens the map screen and sets
     * awaitingAddressResult. Choosing an existing address passes it with id -1; adding a new one
     * passes null with the order's restaurant id. Editing an address stores it directly, with
     * coordinates written as "lat, long" (for example "1.5, 2.5"), and reloads restaurant details
     * straight away.
     */
    fun showAddressPicker(addresses: ArrayList<UserAddress>) {
        var addressPickerSheet = AddressPickerSheet.newInstance(addresses)
        addressPickerSheet.setOnAddressSelected { address ->
            awaitingAddressResult = true
            startActivity(YandexMapAddressActivity.createIntentWithRestId(applicationContext, address, -1))
        }
        addressPickerSheet.setOnAddNewAddress {
            awaitingAddressResult = true
            startActivity(YandexMapAddressActivity.createIntentWithRestId(applicationContext, null, presenter.order!!.restaurant!!.id))
        }
        addressPickerSheet.setOnAddressEdited { address ->
            presenter.dataManager.userAddress = address.address
            presenter.dataManager.userCoordinates = address.lat.toString() + ", " + address.long
            presenter.loadRestaurantDetails()
        }
        addressPickerSheet.show(supportFragmentManager, "MyAddressBottomSheet")
    }

    /**
     * The order of these steps matters. The content view must be set before any bound view is
     * used, and injection must happen before attachView. The cart is loaded on the IO scheduler
     * and delivered to CartDataConsumer on the main thread, with errors going to ExceptionLogger.
     * That delivery is posted, so it arrives after onCreate has set the lateinit fields below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_cart)
        val component = appComponent
        if (component != null) {
            (component as AppComponent2).cartMembersInjector.injectMembers(this)
        }
        presenter.attachView(this)
        yandexMetricaAnalytics = YandexMetricaTracker(applicationContext)
        yandexMetricaAnalytics.reportEvent("go_to_cart")
        val cartPresenter = presenter
        cartPresenter.loadState.reset()
        cartPresenter.dataManager.loadCart().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartDataConsumer(cartPresenter), ExceptionLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Hidden until showProducts fades it in for a non-empty cart.
        toOrderingLayout.alpha = 0F
        loadingView.setOnClickListener(CartClickListener.INSTANCE)

        // Each TypeOrderView gets its label from the presenter and is hidden when its mode is not
        // available.
        val delivery: TypeOrderView = findViewById(R.id.typeOrderDelivery)
        val takeout: TypeOrderView = findViewById(R.id.typeOrderTakeout)
        val booking: TypeOrderView = findViewById(R.id.typeOrderBooking)
        val waiter: TypeOrderView = findViewById(R.id.typeOrderWaiter)

        delivery.text = presenter.authToken
        takeout.text = presenter.phoneNumber
        booking.text = presenter.customerName
        waiter.text = presenter.deliveryAddress
        delivery.setOnClickListener(DeliveryClickListener(this))
        takeout.setOnClickListener(SelfDeliveryClickListener(this))
        booking.setOnClickListener(PreorderClickListener3(this))
        waiter.setOnClickListener(CartFetchClickListener(this))
        if (!presenter.isDeliveryAvailable)
            delivery.visibility = View.GONE
        if (!presenter.isSelfDeliveryAvailable)
            takeout.visibility = View.GONE
        if (!presenter.isPreorderAvailable)
            booking.visibility = View.GONE
        if (!presenter.isTipsEnabled)
            waiter.visibility = View.GONE

        // The same flags control the plain item rows. updateOrderTypeItems then decides whether
        // the CartCopy rows replace them.
        if (presenter.isDeliveryAvailable) {
            deliveryItem.visibility = View.VISIBLE
            deliveryItemTv.text = presenter.authToken
            deliveryItem.setOnClickListener(DeliveryClickListener3(this))
        }
        if (presenter.isSelfDeliveryAvailable) {
            togoItem.visibility = View.VISIBLE
            togoItemTv.text = presenter.phoneNumber
            togoItem.setOnClickListener(ExportClickListener(this))
        }
        if (presenter.isPreorderAvailable) {
            preorderItem.visibility = View.VISIBLE
            preorderItemTv.text = presenter.customerName
            preorderItem.setOnClickListener(PreorderClickListener2(this))
        }
        waiterCartTitle.text = presenter.deliveryAddress
        if (presenter.isTipsEnabled) {
            waiterItem.visibility = View.VISIBLE
            waiterItemTv.text = presenter.deliveryAddress
            waiterItem.setOnClickListener(CameraPermissionClickListener2(this))
            waiterItem2.setOnClickListener(CameraPermissionClickListener3(this))
        }
        val whichPick = presenter.isSelfDeliveryAvailable
        val everywhere = presenter.isDeliveryAvailable
        val withinBook = presenter.isPreorderAvailable
        val together = presenter.isTipsEnabled
        updateOrderTypeItems()

        // These lateinit fields must be assigned before the first showProducts call writes to
        // them.
        cartToolbarTitle = toolbarCart.findViewById<View>(R.id.cartToolbarTitle) as TextView
        cartToolbarTitleAmount = toolbarCart.findViewById<View>(R.id.cartToolbarTitleAmount) as TextView
        toolbarCartShareIcon = toolbarCart.findViewById<View>(R.id.toolbarCartShareIcon) as ImageView
        toolbarCartTrashIcon = toolbarCart.findViewById<View>(R.id.toolbarCartTrashIcon) as ImageView
        val arrowBack = toolbarCart.findViewById<View>(R.id.arrowBack) as ImageView

        arrowBack.setOnClickListener(ActivityFinishClickListener(this))
        cartToolbarTitle.setOnClickListener(CartViewClickListener.INSTANCE)
        toolbarCartShareIcon.setOnClickListener(CartFetchClickListener(this))
        // The trash empties the cart; the empty state then offers the order modes.
        toolbarCartTrashIcon.setOnClickListener { presenter.showEmptyCart() }

        // Anonymous users do not get the persons and tips sections.
        if (presenter.dataManager.isAnonymous) {
            layoutPersons.visibility = View.GONE
            layoutTips.visibility = View.GONE
        }

        // Must be assigned before any showProducts call, which uses this adapter for a non-empty
        // cart.
        cartProductsAdapter = CartProductAdapter()

        recyclerViewCartProducts.adapter = cartProductsAdapter
        GiftAdapter()
        PromotionAdapter()
        val prefs = presenter.dataManager.preferences
        // Restores the saved number of persons, defaulting to "1" when nothing is stored. The text
        // is later passed to the ordering and login screens.
        personsQuantity.text = prefs.sharedPreferences.getString(prefs.personsAmountKey, "1")!!
        personsButtonPlus.setOnClickListener(IncrementClickListener(this))
        personsButtonMinus.setOnClickListener(DecreaseClickListener(this))
        // the first emission only arms the watcher; later changes push the new tips value
        tipsQuantity.textChanges()
            .debounce(600L)
            .onEach {
                // After the 600 ms debounce, rapid plus and minus taps produce a single check. An
                // update is sent only when the shown number differs from order.tipsPercent; for
                // example, showing 10 when tipsPercent is already 10 sends nothing. The request's
                // disposable is kept in the presenter's disposables, and its result is handled by
                // ProductsLoadedConsumer.
                if (tipsWatcherReady) {
                    if (presenter.order != null) {
                        if (presenter.order!!.tipsPercent != tipsQuantity.text.toString().toInt()) {
                            val tipsPresenter = presenter
                            val tips = tipsQuantity.text.toString().toInt()
                            tipsPresenter.disposables.add(
                                tipsPresenter.dataManager.updateTips(tips).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ProductsLoadedConsumer(tipsPresenter), FailureLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                            )
                            showLoader()
                        }
                    }
                } else {
                    tipsWatcherReady = true
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The flag is cleared before reloading, so coming back from the map screen triggers exactly
     * one restaurant-details reload. Every other resume refreshes the cart.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingAddressResult) {
            awaitingAddressResult = false
            presenter.loadRestaurantDetails()
        } else {
            presenter.refreshCart()
        }
    }

    /**
     * Starts checkout. If the phone-confirmed preference is true it opens the ordering screen,
     * otherwise the login screen, and each route reports its own event. Both receive the
     * restaurant id, the order type, and the persons text. cartType 30, which showCart never maps,
     * is sent as "WAITER".
     */
    override fun showEmptyCart() {
        var authOrderType: String = orderType
        if (presenter.order!!.cartType == 30) authOrderType = "WAITER"
        val prefs = presenter.dataManager.preferences
        if (prefs.sharedPreferences.getBoolean(prefs.phoneConfirmedKey, false)) {
            yandexMetricaAnalytics.reportEvent("go_to_complite_order")
            startActivity(OrderingActivity.createIntent(applicationContext, presenter.order!!.restaurant!!.id, authOrderType, personsQuantity.text.toString()))
        } else {
            yandexMetricaAnalytics.reportEvent("to_auth_by_complete_order")
            startActivity(LoginActivity.createIntent(applicationContext, presenter.order!!.restaurant!!.id, authOrderType, personsQuantity.text.toString()))
        }
    }

    /**
     * The message is formatted with two fixed arguments, and the link is appended. The same text
     * is used as both subject and body in the chooser.
     */
    override fun showShareLink(link: String, message: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody = String.format(message, "субтайтл", "субтайтл2") + link
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share using"))
    }

}

/**
 * Orders mode entries by their count, in ascending order. sortWith is stable, so entries with
 * equal counts keep the order in which they were added.
 */
class CartTypeComparator : Comparator<NamedCount> {
    override fun compare(a: NamedCount, b: NamedCount): Int {
        return compareValues(a.count, b.count)
    }
}
