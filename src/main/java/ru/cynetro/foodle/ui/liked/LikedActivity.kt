/*
 * Shows the user's liked restaurants and liked products in two RecyclerViews, with a slider that
 * chooses which list is visible. onCreate injects the CartPresenter, attaches this activity as its
 * CartView, and subscribes to two data-manager streams. Each stream runs on the io scheduler and
 * delivers its result on the main thread to a consumer built around the presenter. The view
 * callbacks below fill the adapters and record whether each list came back empty, and those flags
 * decide the placeholder text when the slider moves. Tapping a product opens a ProductBottomSheet
 * seeded from the current cart order, and the cart bar is animated in by showLoading and out by
 * hideLoading.
 */
package ru.cynetro.foodle.ui.liked

import android.animation.Animator
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.core.storage.YandexMetricaTracker
import app.model.Product
import app.model.RestaurantShort
import app.network.params.CartRequest
import app.di.component.AppComponent2
import app.dialog.ConfirmDialog
import app.dialog.ProductBottomSheet
import app.ui.sheet.BaseActivity
import app.util.bindView
import app.util.formatPrice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.search.handlers.RestaurantListAdapter
import com.google.android.material.snackbar.Snackbar
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import ru.cynetro.foodle.util.TwoFixedElementsSliderView
import ru.cynetro.foodle.util.TwoPositionSliderView

/**
 * Implements CartView so the presenter can push lists, prices and errors into this screen; every
 * callback expects onCreate to have already run setContentView and injection.
 */
class LikedActivity : BaseActivity(),
    CartView {
    /**
     * Filled in onCreate through likedMembersInjector; being lateinit, any access before that
     * injection throws.
     */
    @Inject
    lateinit var presenter: CartPresenter
    /**
     * Replaced by a fresh instance on every showProducts call; showCartCount reads it and throws
     * UninitializedPropertyAccessException if no product list has arrived yet.
     */
    lateinit var likedProductsAdapter: ProductsAdapter
    lateinit var restsAdapter: RestaurantListAdapter
    /**
     * Only ever set to true when an empty list arrives, never back to false, so after one empty
     * load the matching placeholder keeps showing for that tab.
     */
    private var productsEmpty: Boolean = false
    private var restsEmpty : Boolean = false


    /**
     * bindView resolves these lazily, so none of them may be read before setContentView in
     * onCreate.
     */
    private val likedProductsRecyclerView: RecyclerView by bindView(R.id.likedProductsRecyclerView)
    private val likedRestsRecyclerView: RecyclerView by bindView(R.id.likedRestsRecyclerView)
    private val listSelectionView: TwoFixedElementsSliderView by bindView(R.id.listSelectionView)
    val twoPositionSliderView: TwoPositionSliderView by bindView(R.id.TwoPositionSliderView)
    private val arrowBack: ImageView by bindView(R.id.arrowBack)
    private val floatingButtonLayout: RelativeLayout by bindView(R.id.floatingButtonLayout)
    private val cartPrice: TextView by bindView(R.id.cartPrice)
    private val cartViewLayout: RelativeLayout by bindView(R.id.cartViewLayout)
    private val emptyListsTextView: TextView by bindView(R.id.emptyListsTextView)
    private val loadingView: ConstraintLayout by bindView(R.id.loadingView)

    /**
     * super finishes the activity first, then the reverse pair of the onCreate animations slides
     * the screen back out.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(
            R.anim.activity_exit_reverse,
            R.anim.activity_open_reverse
        );
    }

    /**
     * Rebuilds the product grid from scratch: a new adapter gets the list, and a two-column
     * GridLayoutManager lays it out.
     */
    override fun showProducts(productList: List<Product>) {
        if (productList.isEmpty()){
            productsEmpty = true
        }
        likedProductsAdapter = ProductsAdapter()
        likedProductsRecyclerView.adapter = likedProductsAdapter
        likedProductsAdapter.setItems(productList)
        likedProductsRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // The tapped product is matched by id against the products of the presenter's current
        // order; with no order or no match, the liked product itself goes to the sheet.
        likedProductsAdapter.onItemClick = {product ->
            val oldCartProduct = presenter.order?.products?.find { it.id == product.id }
            var productInBottomSheet = if (oldCartProduct == null) {
                product
            } else {
                // The cart quantity is carried over only for a plain product; a product with
                // modifications starts at 0, so a cart entry of quantity 3 with one modification
                // opens the sheet at 0.
                val quantity =
                    if (oldCartProduct.modifications.isEmpty()) {
                        oldCartProduct.quantity
                    } else {
                        0
                    }
                // Cart fields are kept, but price and modifications come from the liked product,
                // so the sheet shows the current price and choices. The field given an empty
                // string and the fields given 0 and false are reset rather than copied.
                Product(
                    oldCartProduct.id,
                    oldCartProduct.categories,
                    oldCartProduct.restaurantId,
                    oldCartProduct.name,
                    oldCartProduct.image,
                    "",
                    product.price,
                    oldCartProduct.weight,
                    oldCartProduct.totalWeight,
                    quantity,
                    oldCartProduct.additionalFields,
                    0,
                    oldCartProduct.ingredients,
                    false,
                    oldCartProduct.active,
                    oldCartProduct.combination,
                    product.modifications,
                    oldCartProduct.originalPrice
                )
            }
            val isAlreadyInCart = oldCartProduct != null

            if (!productInBottomSheet.combination) {
                // Reached only for products whose combination flag is false; tapping a combination
                // product does nothing here.
                val bottomSheet =
                    ProductBottomSheet()

                // isAlreadyInCart lets the sheet treat the product as an existing order line
                // rather than a new one.
                bottomSheet.setProductData(
                    productInBottomSheet, isAlreadyInCart,
                    productInBottomSheet.quantityInCart
                )
                // Each listener object receives this activity, and the first two also receive the
                // sheet, so their callbacks can act on the screen and on the open sheet.
                bottomSheet.setModificationsChangedListener(ApplyChangesLambda(this, bottomSheet))

                bottomSheet.setQuantityChangedListener(QuantityChangeLambda(this, bottomSheet))

                bottomSheet.setAddClickListener(ProductSelectLambda(this))
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                var string = ""
                for (category in productInBottomSheet.categories) {
                    string = string + category.name + ','
                }
            }
        }
    }

    /**
     * Moves the floating cart bar vertically over 200 ms and swaps its layout margins when the
     * animation starts.
     */
    fun animateFloatingButton(show: Boolean) {
        val translateY = resources.getDimensionPixelSize(R.dimen.fab_translate_animation_distance)
        // Showing moves the bar up by the full dimension and hiding moves it down by a twentieth
        // of it, so a 200 px dimension gives -200 or 10.
        var to = if (show) -translateY else translateY / 20
        // Sixty density-independent pixels converted to pixels: at density 2 this is 120, giving a
        // top margin of 240 when showing, 120 when hiding, and a bottom margin of -120 either way.
        val belowDistance = 60 * applicationContext.getResources().getDisplayMetrics().density
        floatingButtonLayout.animate()
            .translationY(to.toFloat())
            .setDuration(200).setListener(object : Animator.AnimatorListener {
                // New LayoutParams start with no RelativeLayout rules, so only the margins set
                // here apply to the bar while it animates.
                override fun onAnimationStart(animation: Animator) {
                    if(show){
                        var params = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, belowDistance.toInt()*2, 0, -belowDistance.toInt())
                        floatingButtonLayout.layoutParams = params
                    }
                    else {
                        var params = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, belowDistance.toInt(), 0, -belowDistance.toInt())
                        floatingButtonLayout.layoutParams = params
                    }
                }

                // Cancel, end and repeat need no handling, because the margins are already in
                // place when the animation starts.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }).start()
    }

    /**
     * Sets quantityInCart to 0 on every liked product whose id differs from cartSize and keeps the
     * count only where the id equals it. It then redraws the whole grid.
     */
    override fun showCartCount(cartSize: Int) {
        for (product in likedProductsAdapter.items) {
            if (product.id != cartSize) {
                product.quantityInCart = 0
            }
        }
        likedProductsAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a plain-text ACTION_SEND intent and lets the user pick the target app through a
     * chooser.
     */
    override fun share(link: String, message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The two fixed strings fill the first two format placeholders in message, and the link is
        // appended with no separator. The same text goes into both the subject and the body.
        val text = String.format(message, "субтайтл", "субтайтл2") + link
        intent.putExtra(Intent.EXTRA_SUBJECT, text)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    /**
     * Shows the cart bar with the order's cost; the order must be non-null, otherwise the !!
     * throws before the bar moves.
     */
    override fun showLoading() {
        cartPrice.text = formatPrice(
            presenter.order!!.cost,
            resources
        )
        animateFloatingButton(true)
    }

    /**
     * Asks for confirmation before clearing the cart, using restaurantName as the dialog message
     * and fixed resource strings for the title and buttons.
     */
    override fun showRestaurantName(restaurantName: String) {
        val title = getString(R.string.cart_confirm_clear_title)
        val positiveButton = getString(R.string.cart_confirm_clear_positive_button)
        val negativeButton = getString(R.string.cart_confirm_clear_negative_button)

        ConfirmDialog(
            this,
            title,
            restaurantName,
            positiveButton,
            negativeButton
        ).apply {
            setOnPositiveClick {
                // Both branches send the same logEvent and clearCart requests. Only the result and
                // error handlers differ, depending on whether the message equals the clear-cart
                // confirmation string.
                if (restaurantName == getString(R.string.cart_clear_confirm_message)) {
                    // Requires both the order and its restaurant to be non-null; the restaurant id
                    // is passed as a string to the tracker and to the log request.
                    presenter.appsFlyer.trackClearCart(presenter.order!!.restaurant!!.id.toString())
                    // Adding each subscription to the presenter's disposables keeps them under the
                    // presenter's control for later disposal.
                    presenter.disposables.add(
                        presenter.dataManager
                            .logEvent(CartRequest(eventName = presenter.dataManager.emptyCartEvent, restId = presenter.order!!.restaurant!!.id.toString()))
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                NoOpVoidResultConsumer,
                                IgnoringErrorHandler.INSTANCE,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                    )
                    presenter.disposables.add(
                        presenter.dataManager.clearCart()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                OrderCreatedConsumer(presenter),
                                DiscardingErrorHandler.INSTANCE
                            )
                    )
                } else {
                    presenter.appsFlyer.trackClearCart(presenter.order!!.restaurant!!.id.toString())
                    presenter.disposables.add(
                        presenter.dataManager
                            .logEvent(CartRequest(eventName = presenter.dataManager.emptyCartEvent, restId = presenter.order!!.restaurant!!.id.toString()))
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                NoOpVoidConsumer,
                                ErrorlessHandler.INSTANCE,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                    )
                    presenter.disposables.add(
                        presenter.dataManager.clearCart()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                OrderLoadedConsumer(presenter),
                                MutedErrorHandler.INSTANCE
                            )
                    )
                }
            }

        }.show()
    }

    /**
     * Fills the liked-restaurants list in a single-column vertical layout and records whether it
     * came back empty.
     */
    override fun showCategories(restList: List<RestaurantShort>) {
        if (restList.isEmpty()){
            restsEmpty = true
        }
        // Shown whatever the list holds; the slider's position listener later decides whether the
        // placeholder stays visible.
        emptyListsTextView.visibility = View.VISIBLE
        restsAdapter = RestaurantListAdapter()
        // The provider name passed to Location is only a label; the adapter uses the coordinates.
        restsAdapter.addressLocation = Location("test").apply {
            // addressLine holds the chosen address's "latitude, longitude". A value without a
            // comma or with non-numeric parts throws here, before the adapter is attached.
            latitude =
                presenter.dataManager.addressLine.split(",")[0].toDouble()
            longitude =
                presenter.dataManager.addressLine.split(",")[1].toDouble()
        };
        likedRestsRecyclerView.adapter = restsAdapter
        // A fixed delivery type is set before the restaurants are handed to the adapter.
        restsAdapter.setDeliveryType("DELIVERY")
        restsAdapter.setRestaurants(restList as MutableList<RestaurantShort>)

        // Orientation 1 is RecyclerView.VERTICAL, and false keeps the normal top-to-bottom order.
        likedRestsRecyclerView.layoutManager = LinearLayoutManager(
            this,
            1,
            false
        )
        // Of the clicked row, only the restaurant id is used: it opens the restaurant info screen
        // with an empty second argument. The four views are ignored.
        restsAdapter.setOnRestaurantClick { restaurantShort: RestaurantShort, view: View, view2: View, view3: View, view4: View ->
            val intent = TestRestaurantInfoActivity.createIntent(
                applicationContext,
                restaurantShort.id,
                ""
            )
            startActivity(intent)
        }
    }

    /**
     * A null message shows nothing, and retryAction is not called here; otherwise a long Snackbar
     * anchored to the cart bar shows up to three lines.
     */
    override fun showError(message: String?, retryAction: () -> Unit) {
        message?.let { messageText ->
            Snackbar.make(
                floatingButtonLayout,
                messageText,
                Snackbar.LENGTH_LONG
            ).apply {
                (view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 3
            }.show()
        }
    }

    override fun hideLoading() {
        animateFloatingButton(false)
    }

    /**
     * Sets up layout, injection and the presenter before anything reads the views or the
     * presenter, then wires the two list switchers and the cart bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // Must come before any bindView property is read, because those delegates look their views
        // up in this layout.
        setContentView(R.layout.activity_liked);

        overridePendingTransition(
            R.anim.activity_open, R.anim
                .activity_exit
        );



        // If appComponent is null, injection is skipped and the presenter access on the next line
        // throws.
        appComponent?.let { (it as AppComponent2).likedMembersInjector.injectMembers(this) }


        // The view is attached before the subscriptions start, so the presenter already has this
        // activity when results arrive.
        presenter.attachView(this)

        // Both load errors show the throwable's message with an empty retry action; a throwable
        // without a message shows nothing.
        presenter.disposables.add(
            presenter
                .dataManager
                .getRestaurantsWithLikedProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NonEmptyListConsumer(presenter),
                    Consumer<Throwable> { error -> showError(error.message) {} }
                )
        )

        presenter.disposables.add(
            presenter
                .dataManager
                .likedProductsAll
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProductsLoadedConsumer(presenter),
                    Consumer<Throwable> { error -> showError(error.message) {} }
                )
        )





        val y3Metrica =
            YandexMetricaTracker(applicationContext)




        arrowBack.setOnClickListener(LikedBackListener(this))


        // The restaurants label comes from preferences with an empty default, so a missing key
        // shows an empty tab label.
        twoPositionSliderView.setTexts(presenter.dataManager.preferences.let { it.sharedPreferences.getString(it.v3RestaurantsTextKey, "")!! }, "Блюда")
        val handler = Handler()
        // Handler() binds to the main looper because onCreate runs on the main thread; the
        // runnable runs about 200 ms later.
        handler.postDelayed(LikedRefreshRunnable(this),200)





        // Position 0 shows restaurants and any other position shows products; the matching empty
        // flag chooses between a preference-backed placeholder and hiding it.
        twoPositionSliderView.positionListener = { position ->

            if (position == 0){
                likedRestsRecyclerView.visibility = View.VISIBLE
                likedProductsRecyclerView.visibility = View.GONE
                if (restsEmpty){
                    emptyListsTextView.text = presenter.dataManager.preferences.let { it.sharedPreferences.getString(it.v3Text8Key, "")!! }
                    emptyListsTextView.visibility = View.VISIBLE
                }
                else {
                    emptyListsTextView.visibility = View.GONE
                }
            }
            else {

                likedRestsRecyclerView.visibility = View.GONE
                likedProductsRecyclerView.visibility = View.VISIBLE
                if (productsEmpty){
                    emptyListsTextView.text = presenter.dataManager.preferences.let { it.sharedPreferences.getString(it.v3Text9Key, "")!! }
                    emptyListsTextView.visibility = View.VISIBLE
                }
                else {
                    emptyListsTextView.visibility = View.GONE
                }
            }
        }





        // The spaces around both labels are part of the text handed to the selector.
        var list = arrayListOf<String>(
            "      " + presenter.dataManager.preferences.let { it.sharedPreferences.getString(it.v3RestaurantsTextKey, "")!! } + "        ",
            "        Блюда            "
        )

        listSelectionView.setCategoriesList(list)

        // Only swaps the two lists and leaves the placeholder as it is; the empty text is handled
        // by the slider listener above.
        listSelectionView.onItemSelected = { position, s ->

            if (position == 0){
                likedRestsRecyclerView.visibility = View.VISIBLE
                likedProductsRecyclerView.visibility = View.GONE
            }
            else {
                likedRestsRecyclerView.visibility = View.GONE
                likedProductsRecyclerView.visibility = View.VISIBLE
            }
        }


        // Tapping the cart bar is handled by a listener that receives this activity.
        cartViewLayout.setOnClickListener(CartOpenListener(this));
    }

    companion object {}

    /**
     * Each time the screen returns to the foreground, a set geo flag is cleared and the activity
     * closes.
     */
    override fun onResume() {
        super.onResume()

        // Compared with == true, so both a false and a null value keep the activity open.
        if(presenter.dataManager.isGeoEnabled == true){
            presenter.dataManager.setGeoEnabledValue(false)
            finish()

        }

    }
}
