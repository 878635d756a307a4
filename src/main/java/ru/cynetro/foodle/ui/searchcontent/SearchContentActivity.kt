/*
 * Runs a product search screen: typing schedules a search one second after the last keystroke, and
 * the results list lets the user open a restaurant, add or step cart quantities, or open a product
 * sheet. onCreate wires every adapter callback to the injected presenter, whose order is the
 * shared state read by the click handlers and by updateCartView. The overridden LikedProductsView
 * methods are the presenter's way to push results, cart totals, dialogs and errors back into the
 * screen. onResume either closes the screen once when a preference flag is set or asks the
 * presenter to reload the order.
 */
package ru.cynetro.foodle.ui.searchcontent

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import app.util.bindView
import app.util.getNormalizedCurrencyPrint
import app.client.core.storage.YandexMetricaTracker
import app.model.CartProduct
import app.model.Product
import app.model.SearchResult
import app.dialog.ConfirmDialog
import app.dialog.ProductBottomSheet
import app.ui.sheet.BaseActivity
import app.cart.ui.CartButtonClickListener
import app.cart.ui.LikedProductsAdapter
import app.cart.ui.LikedProductsPresenter
import app.cart.ui.LikedProductsView
import app.cart.ui.ProductCountListener
import app.cart.ui.ProductDetailsRequest
import app.cart.ui.SearchQueryRunnable
import app.cart.ui.SearchResultsCallback

import foodle.platform.a0d5.R

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class SearchContentActivity : BaseActivity(), LikedProductsView {

    /**
     * Filled by appComponent in onCreate. Its order property can be null, and the handlers below
     * either skip work or assert non-null depending on the path.
     */
    @Inject
    lateinit var presenter: LikedProductsPresenter
    /**
     * Created in onCreate before any callback is attached, so reading it earlier throws the
     * lateinit access error.
     */
    lateinit var adapter: LikedProductsAdapter
    lateinit var yandexMetricaAnalytics: YandexMetricaTracker

    private val searchView by bindView<SearchView>(R.id.searchView)
    private val arrowBack by bindView<ImageView>(R.id.arrowBack)
    private val searchRecyclerView by bindView<RecyclerView>(R.id.searchRecyclerView)
    val progressBar by bindView<ProgressBar>(R.id.progressBar)
    private val searchLayout by bindView<ConstraintLayout>(R.id.searchLayout)
    val emptyResultText by bindView<TextView>(R.id.emptyResultText)
    internal val floatingButtonLayout by bindView<RelativeLayout>(R.id.floatingButtonLayout)
    private val cartPrice by bindView<TextView>(R.id.cartPrice)
    private val cartViewLayout by bindView<RelativeLayout>(R.id.cartViewLayout)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_content)
        // Injection has to come before attachView; if appComponent is null the presenter stays
        // uninitialized and the next line throws.
        appComponent?.inject(this)
        presenter.attachView(this)
        yandexMetricaAnalytics = YandexMetricaTracker(applicationContext)
        YandexMetrica.reportEvent("search_open")
        adapter = LikedProductsAdapter()
        val viewLayoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        searchRecyclerView.layoutManager = viewLayoutManager
        searchRecyclerView.adapter = adapter
        arrowBack.setOnClickListener { finish() }

        // A Handler created this way uses the current thread's looper, which here is the main
        // thread. The runnable is a captured var so each change can cancel the search scheduled by
        // the previous one.
        val handler = Handler()
        var runnable = Runnable {}

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query returns without cancelling, so a search already scheduled for the
                // previous non-empty text still runs.
                if (newText!!.isEmpty()) {
                    return true
                }

                // the search starts one second after the last change of the query
                handler.removeCallbacks(runnable)
                // Example: typing "pi" then "piz" within a second removes the "pi" runnable and
                // posts one for "piz". Only "piz" is searched, 1000 ms after the last change.
                runnable = SearchQueryRunnable(newText, this@SearchContentActivity)
                handler.postDelayed(runnable, 1000)
                return true
            }
        })

        // Opens the field expanded and focused as soon as the screen starts.
        searchView.onActionViewExpanded()
        searchView.requestFocus()

        // The value passed here is sent as a restaurant id. It is logged and used to open the
        // restaurant info screen, with an empty string as the third argument.
        adapter.onQuantityChanged = {
            YandexMetrica.reportEvent("open_rest_by_search", hashMapOf<String, Any>(
                    "rest_id" to it
            ))
            startActivity(TestRestaurantInfoActivity.createIntent(applicationContext, it, ""))
        }

        // Logs the product id, then forwards all four values to the presenter with an empty string
        // inserted as the fourth argument.
        adapter.onModificationsChanged = { productId, quantity, count, arrayList ->
            YandexMetrica.reportEvent("add_to_cart_by_search", hashMapOf<String, Any>(
                    "product_id" to productId
            ))
            presenter.addProductToOrder(productId, quantity, count, "", arrayList)
        }

        // Steps the quantity of a product that is already in the cart by amount. Nothing happens
        // while the order is null.
        adapter.onItemClicked = { product, amount ->
            presenter.order?.let { order ->
                val modifiers = ArrayList<Int>()
                // When entries tie on cartItemId, the >= check below lets a later entry replace an
                // earlier one. Example: two entries of product 5 with cartItemIds 3 and 7 resolve
                // to the one with 7.
                var lastProduct: CartProduct? = order.products.find { it.id == product.id }
                // the entry of this product with the highest cart item id
                presenter.order!!.products.forEach { p ->
                    if (p.id == product.id && (lastProduct == null || p.cartItemId >= lastProduct!!.cartItemId)) {
                        lastProduct = p
                    }
                }
                // Requires the clicked product to be in the order; otherwise this assertion
                // throws.
                val product: CartProduct = lastProduct!!
                // Collects the ids of the selected modification items, so the same configuration
                // is sent back with the new quantity.
                product.modifications.forEach {
                    it.items.forEach { modification ->
                        if (modification.selected) {
                            modifiers.add(modification.id)
                        }
                    }
                }
                // Example: quantity 2 with amount -1 gives 1, which updates that cart item.
                // Quantity 1 with amount -1 gives 0, which goes to reloadOrder for that cartItemId
                // instead.
                if (product.quantity + amount > 0) {
                    presenter.addProductToOrder(product.id, product.quantity + amount, 1, "", modifiers, product.cartItemId)
                } else {
                    presenter.reloadOrder(product.id, 1, product.cartItemId)
                }

            }
        }

        // When the product is already in the cart, the sheet is fed a Product rebuilt from the
        // cart entry. The clicked product's price and modifications are kept.
        adapter.onProductClicked = { clickedProduct ->
            var product = clickedProduct
            var isInOrder = false
            presenter.order?.let {
                val productInCart = it.products.firstOrNull { value ->
                    product.id == value.id
                }

                if (productInCart != null) {
                    isInOrder = true
                    product = Product(
                            productInCart.id,
                            productInCart.categories,
                            productInCart.restaurantId,
                            productInCart.name,
                            productInCart.image,
                            "",
                            product.price,
                            productInCart.weight,
                            productInCart.totalWeight,
                            if (productInCart.modifications.isNotEmpty()) {
                                // An entry with modifications gets 0 here rather than its cart
                                // quantity.
                                0
                            } else {
                                productInCart.quantity
                            },
                            productInCart.additionalFields,
                            0,
                            productInCart.ingredients,
                            false,
                            productInCart.active,
                            productInCart.combination,
                            product.modifications,
                            productInCart.originalPrice)
                }
            }
            if (!product.combination) {
                // Only non-combination products open the sheet. The three listeners each receive
                // this activity, and two of them also receive the sheet.
                val productBottomSheet = ProductBottomSheet()
                productBottomSheet.setProductData(product, isInOrder, product.quantityInCart)
                productBottomSheet.setModificationsChangedListener(SearchResultsCallback(this, productBottomSheet))
                productBottomSheet.setQuantityChangedListener(ProductCountListener(this, productBottomSheet))
                productBottomSheet.setAddClickListener(ProductDetailsRequest(this))
                productBottomSheet.show(supportFragmentManager, productBottomSheet.tag)
                // Builds a comma-terminated list of category names. Example: categories A and B
                // give "A,B,".
                var categories = ""
                product.categories.forEach { category ->
                    categories = "$categories${category.name},"
                }
            }
        }

        // The cart button's click handling is delegated to a listener that holds this activity.
        cartViewLayout.setOnClickListener(CartButtonClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before finishing, so it closes the screen only once; otherwise the
        // order is reloaded on every resume.
        if (presenter.dataManager.preferences.shouldCloseFromCart) {
            presenter.dataManager.preferences.shouldCloseFromCart = false
            finish()
        } else {
            presenter.loadOrder()
        }
    }

    override fun updateCartView() {
        // Requires a loaded order.
        cartPrice.text = presenter.order!!.cost.getNormalizedCurrencyPrint(resources)
        animateFloatingButton(true)
        val searchAdapter = adapter
        // Sums quantities per product id across cart entries, so one product split over several
        // cart items shows one total. Example: two entries of id 5 with quantities 1 and 2 give 3.
        val adaptedProducts: List<CartProduct> = presenter.order!!.products
        val finalProducts: MutableList<CartProduct> = ArrayList()
        @Suppress("loopToCallChain")
        for (CartProduct in adaptedProducts) {
            val product: CartProduct? = finalProducts.firstOrNull() {it.id == CartProduct.id}
            if (product != null) {
                // This adds to the quantity of a copy of the first entry, so presenter.order keeps
                // its own quantities.
                product.quantity += CartProduct.quantity
            } else {
                finalProducts.add(CartProduct.copy())
            }
        }
        // Result products with no matching cart entry keep whatever quantityInCart they already
        // had.
        searchAdapter.results.forEach {it3 ->
            it3.products.forEach { product ->
                finalProducts.forEach { cartProduct ->
                    if (cartProduct.id == product.id) {
                        product.quantityInCart = cartProduct.quantity
                    }
                }
            }
        }
        searchAdapter.notifyDataSetChanged()
    }

    override fun showClearCartDialog(message: String) {
        val dialog = ConfirmDialog(this,
                getString(R.string.cart_confirm_clear_title),
                message,
                getString(R.string.cart_confirm_clear_positive_button),
                getString(R.string.cart_confirm_clear_negative_button))
        dialog.onPositiveClick = {
            if (message == getString(R.string.cart_clear_confirm_message)) {
                presenter.clearCart()
            } else {
                presenter.emptyCart()
            }
        }
        dialog.show()
    }

    override fun showSnackbar(errorMessage: String?, retryAction: (() -> Unit)) {
        // A null message shows nothing. The text view is allowed up to three lines so longer
        // errors are not cut to one.
        errorMessage?.let {
            val snackbar = Snackbar.make(searchLayout, it, Snackbar.LENGTH_LONG)
            val view = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
            view.maxLines = 3
            snackbar.show()
        }
    }

    override fun hideFloatingButton() {
        animateFloatingButton(false)
    }

    override fun showSearchResults(result: List<SearchResult>) {
        progressBar.visibility = View.GONE
        // An empty result shows the empty text and leaves the adapter's previous results in place.
        if (result.isEmpty()) {
            emptyResultText.visibility = View.VISIBLE
        } else {
            emptyResultText.visibility = View.GONE
            adapter.results = result
        }
    }

    fun animateFloatingButton(show: Boolean) {
        // moves the floating button layout up when shown and back down when hidden
        val onScreenY = resources.getDimensionPixelSize(R.dimen.fab_translate_animation_distance)
        val scale = applicationContext.resources.displayMetrics.density
        // 60 dp converted to pixels. Example: density 2 gives off = 120, so showing sets margins
        // 240 top and -120 bottom, and hiding sets 120 top.
        val off = (60 * scale).toInt()
        // Example: a dimension of 400 px gives a hidden translation of 20 px.
        val offScreenY = onScreenY / 20
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        floatingButtonLayout.animate().translationY((if (show) -onScreenY else offScreenY).toFloat()).setDuration(200).setListener(object : Animator.AnimatorListener {
            // The margins are applied when the animation starts, not when it ends.
            override fun onAnimationStart(animation: Animator) {
                if (show) {
                    lp.setMargins(0, 2 * off, 0, -off)
                    floatingButtonLayout.layoutParams = lp
                } else {
                    lp.setMargins(0, off, 0, -off)
                    floatingButtonLayout.layoutParams = lp
                }
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }).start()
    }

    /**
     * Zeroes the cart count on every shown result product except the one with the given id, then
     * redraws the list.
     */
    override fun resetCartQuantitiesExcept(productIdToDeleteAll: Int) {
        adapter.results.forEach { it ->
            it.products.forEach { product ->
                if (product.id != productIdToDeleteAll) {
                    product.quantityInCart = 0
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun shareLink(link: String, message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val name = "субтайтл"
        val text = "субтайтл2"
        // The message is used as a format string with the two fixed strings as its arguments. The
        // link is appended directly with no separator, and the result is used as both subject and
        // body.
        val placeholder = String.format(message, name, text)
        val url = placeholder + link
        intent.putExtra(Intent.EXTRA_SUBJECT, url)
        intent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    companion object
}
