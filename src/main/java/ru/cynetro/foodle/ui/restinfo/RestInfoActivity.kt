/*
 * Shows one restaurant's menu as a two-column sectioned grid, with a category strip kept in step
 * with scrolling and a cart bar that slides in or out. onCreate fills the header from intent
 * extras, attaches the presenter and loads the restaurant by id off the main thread; the
 * ProductsView overrides then render what comes back. showRestaurantInfo must run before
 * showCategories, which reads the stored info to fill the strip. showLoading redraws the cart bar
 * from the presenter's cart and, through animateCartLayout, decides whether tapping the bar opens
 * the cart.
 */
package ru.cynetro.foodle.ui.restinfo

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import foodle.platform.a0d5.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.CartProduct
import app.model.PriceInfo
import app.model.ProductCategory
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.dialog.ConfirmDialog
import app.ui.sheet.BaseActivity
import app.products.presenter.BackClickListener
import app.products.presenter.ErrorPrinter
import app.products.presenter.ErrorReporter
import app.products.presenter.ProductCategoryAdapter
import app.products.presenter.ProductsPresenter
import app.products.presenter.ProductsView
import app.products.presenter.RestInfoClickListener
import app.products.presenter.RestInfoConsumer
import app.products.presenter.RestaurantSelectConsumer
import app.util.formatPrice
import ru.cynetro.foodle.util.CategoriesView

class RestInfoActivity : BaseActivity(), ProductsView, ProductCategoryAdapter.OnProductClickListener {
    /**
     * Set by appComponent injection in onCreate; if appComponent is null it stays unset and
     * attachView throws.
     */
    lateinit var presenter: ProductsPresenter

    /**
     * Restaurant id from the launching intent; throws if the intent has no extras, and getInt
     * yields 0 when the key is absent.
     */
    private val extraId: Int by lazy {
        intent.extras!!.getInt(RestInfoActivity.EXTRA_ID)
    }

    /**
     * This view and every view below are looked up on first use, so none may be touched before
     * setContentView in onCreate.
     */
    private val motionLay by lazy {
        findViewById<MotionLayout>(R.id.motionLay)
    }

    val recyclerview by lazy {
        findViewById<RecyclerView>(R.id.recyclerview)
    }

    private val title by lazy {
        findViewById<TextView>(R.id.title)
    }

    private val toolbar_image by lazy {
        findViewById<ImageView>(R.id.toolbar_image)
    }

    private val backButtonBackground by lazy {
        findViewById<ImageView>(R.id.backButtonBackground)
    }

    private val rating by lazy {
        findViewById<TextView>(R.id.rating)
    }

    private val time by lazy {
        findViewById<TextView>(R.id.time)
    }

    val categoriesView by lazy {
        findViewById<CategoriesView>(R.id.categoriesView)
    }

    private val description by lazy {
        findViewById<TextView>(R.id.descritpion)
    }

    private val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.progressBar)
    }

    private val cartPrice by lazy {
        findViewById<TextView>(R.id.cartPrice)
    }

    val cartLayout by lazy {
        findViewById<RelativeLayout>(R.id.cartLayout)
    }

    val minimalCostWarning by lazy {
        findViewById<TextView>(R.id.minimalCostWarning)
    }

    override fun showProductsAndCategories(products: List<CartProduct>, recommendCategories: List<ProductCategory>) {}

    /**
     * Slides the cart bar up (goUp) or down and swaps its click behaviour to match, so only a
     * raised bar can open the cart.
     */
    private fun animateCartLayout(goUp: Boolean) {
        cartLayout.setOnClickListener(
            if (goUp) {
                View.OnClickListener { view ->
                    if (minimalCostWarning.visibility == View.GONE) {
                        // Opens the cart only while no minimum-order warning is shown, then closes
                        // this screen.
                        presenter.shouldOpenCart()
                        finish()
                    }
                }
            } else {
                RestInfoClickListener.instance
            }
        )
        val compensationSpace = resources.getDimensionPixelSize(R.dimen.fab_translate_animation_distance)
        // With a 200 px dimension the bar moves to -200 px when raised and to +10 px when lowered.
        val translate = if (goUp) -compensationSpace else compensationSpace / 20
        val leftMarginInDP = 101
        // The 101 dp value in pixels; at density 2.0 this is 202 px.
        val layoutMarginHorisontalPx = (leftMarginInDP * applicationContext.resources.displayMetrics.density).toInt()
        cartLayout.animate().translationY(translate.toFloat()).setDuration(500L).setListener(object: Animator.AnimatorListener{
            // Both directions apply the same params at animation start: full width, a top margin
            // of that pixel value and its negative as bottom margin, replacing the layout's
            // margins.
            override fun onAnimationStart(animation: Animator) {
                if (goUp) {
                    var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, layoutMarginHorisontalPx, 0, -layoutMarginHorisontalPx)
                    cartLayout.layoutParams = params;
                } else {
                    var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, layoutMarginHorisontalPx, 0, -layoutMarginHorisontalPx)
                    cartLayout.layoutParams = params;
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
     * Redraws the cart bar from the presenter's cart: hidden when empty, otherwise showing the
     * price and, below the minimum order, how much is still missing.
     */
    override fun showLoading() {
        // Throws if the presenter holds no cart yet.
        val cart = presenter.restaurant!!
        if (cart.count == 0) {
            animateCartLayout(false)
            return
        }
        val cost = cart.cost.value
        val minimalCost = cart.restaurant!!.minOrder.value
        // Example: minimum 500 and cost 350 give a warning for 150, in the currency of fullCost.
        if (cost < minimalCost) {
            val priceInfo = PriceInfo(minimalCost - cost, cart.fullCost.currency)
            minimalCostWarning.text = "${priceInfo.formatPrice(resources)} до минимальной суммы заказа"
            minimalCostWarning.visibility = View.VISIBLE
        } else {
            minimalCostWarning.visibility = View.GONE
        }
        cartPrice.text = cart.cost.formatPrice(resources)
        cartLayout.alpha = 1F
        // A non-empty cart whose cost is 0 still lowers the bar.
        if (cart.cost.value > 0){
            animateCartLayout(true)
        }else{
            animateCartLayout(false)
        }
    }

    /**
     * Shows the message in a confirm dialog that uses the cart-clearing title and buttons.
     */
    override fun showError(message: String) {
        val dialog = ConfirmDialog(
            this,
            getString(R.string.cart_confirm_clear_title),
            message,
            getString(R.string.cart_confirm_clear_positive_button),
            getString(R.string.cart_confirm_clear_negative_button)
        )
        dialog.setOnPositiveClick {
            // Only the cart-clear confirmation message clears the cart; for any other message the
            // positive button does nothing more.
            if (message == getString(R.string.cart_clear_confirm_message)) {
                // Clears off the main thread; the result goes to RestInfoConsumer, errors to
                // ErrorReporter, and the subscription joins presenter.disposables.
                presenter.disposables.add(presenter.dataManager.clearCart().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RestInfoConsumer(presenter), ErrorReporter.instance))
            }
        }
        dialog.show()
    }

    /**
     * Builds one grid section per category, records where each section starts, and wires two-way
     * sync between the list and the category strip.
     */
    override fun showCategories(products: List<ProductCategoryWithProducts>) {
        progressBar.alpha = 0F
        // Needs showRestaurantInfo first, since restaurantInfo is lateinit; the cast throws if
        // categories is not an ArrayList.
        categoriesView.setCategoriesList(restaurantInfo.categories as ArrayList)
        val adapter = SectionedRecyclerViewAdapter()
        // Adapter position of each section's header, indexed like the strip's positions.
        val sectionsPositions: MutableList<Int> = mutableListOf()
        var lastPosition = 0
        for (category in products) {
            val categoryAdapter = ProductCategoryAdapter(category.category.name, category.productList, this)
            // A positive quantity sets the product in the cart; zero or less removes it.
            categoryAdapter.onQuantityChanged = { productId: Int, quantity: Int ->
                if (quantity > 0) {
                    presenter.addProductToCart(productId, quantity)
                } else {
                    presenter.removeFromCart(productId)
                }
            }
            adapter.addSection(categoryAdapter)
            if (sectionsPositions.isEmpty()) {
                sectionsPositions.add(0)
            } else {
                sectionsPositions.add(lastPosition)
            }
            // Each section takes one header row plus its products: sections of 3 and 5 products
            // start at 0 and 4, and the next would start at 10.
            lastPosition += category.productList.size + 1
        }
        val recyclerViewLayoutManager: GridLayoutManager = GridLayoutManager(baseContext, 2)
        recyclerViewLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The adapter gives each section a block of six view types, headers first, so
            // multiples of 6 (headers) span both columns and products take one.
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) % 6 == 0) 2 else 1
        }
        recyclerview.layoutManager = recyclerViewLayoutManager
        recyclerview.adapter = adapter
        // keep list scrolling and category selection from triggering each other
        var sectionScrollFlag = false
        var skipNextScroll = false
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is the idle state: scrolling stopped, so strip taps may move the list again.
                // At the bottom the last section is selected, as the visible midpoint may still
                // sit in an earlier one.
                if (newState == 0) {
                    sectionScrollFlag = false
                    if (!recyclerview.canScrollVertically(1)) {
                        sectionScrollFlag = false
                        categoriesView.selectCategoryAndNotify((adapter.getSection(adapter.getSectionCount() - 1) as ProductCategoryAdapter).title)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (skipNextScroll) {
                    skipNextScroll = false
                    return
                }
                // the section in the middle of the visible range
                val firstIndex = recyclerViewLayoutManager.findFirstVisibleItemPosition()
                // This index is the halfway point between findFirstVisibleItemPosition() and
                // findLastVisibleItemPosition(). Example: 10 and 16 give
                // 13, whose section is then marked as current.
                val lastIndex = firstIndex + Math.abs(recyclerViewLayoutManager.findLastVisibleItemPosition() - firstIndex) / 2
                // The cast holds because showCategories adds only ProductCategoryAdapter sections.
                val category = adapter.getSectionForPosition(lastIndex) as ProductCategoryAdapter
                // Set before selecting so the strip listener treats the selection as scroll-driven
                // and does not scroll back.
                sectionScrollFlag = true
                // At the very top the first section is selected even if the midpoint falls in a
                // later one.
                if (!recyclerview.canScrollVertically(-1)) {
                    val bannerCategory = adapter.getSectionForPosition(0) as ProductCategoryAdapter
                    categoriesView.selectCategoryAndNotify(bannerCategory.title)
                } else {
                    categoriesView.selectCategoryAndNotify(category.title)
                }
            }
        })
        // Assumes the strip lists categories in the same order and number as the sections; a
        // position past sectionsPositions throws.
        categoriesView.setOnItemSelectedListener({ position: Int, name: String ->
            if (!sectionScrollFlag) {
                skipNextScroll = true
                Log.v("motionstate", "descritpion alpha : " + description.alpha)
                // A fully visible description moves the MotionLayout to its end state before the
                // jump.
                if (description.alpha == 1f) motionLay.setProgress(1f)
                // Puts that section's header at the top of the list.
                recyclerViewLayoutManager.scrollToPositionWithOffset(sectionsPositions[position], 0)
            }
        })

        // Only logs the description's alpha when a transition completes; the list and strip are
        // not changed here.
        motionLay.setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Log.v("motionstate", "onTransitionCompleted descritpion alpha : " + description.alpha)
                if (recyclerview.canScrollVertically(1)){
                    if (description.alpha > 0f) {
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

        })
    }

    override fun finish() {
        super.finish()
    }

    lateinit var restaurantInfo: RestaurantInfo
    /**
     * Stored for showCategories, which fills the strip from its categories.
     */
    override fun showRestaurantInfo(restaurantInfo: RestaurantInfo) {
        this.restaurantInfo = restaurantInfo
    }

    /**
     * Order matters: layout before any view access, injection before attachView, and the presenter
     * attached before the load whose consumer uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_restinfo)
        appComponent?.inject(this)
        presenter.attachView(this)
        // Loads the restaurant on the io scheduler and handles the result on the main thread
        // through RestaurantSelectConsumer, with errors going to ErrorPrinter.
        presenter.disposables.add(presenter.dataManager.getRestaurantInfo(extraId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RestaurantSelectConsumer(presenter, extraId), ErrorPrinter.instance))
        // Lets the window extend past the screen edges, under the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val extras = intent.extras!!
        // Header text and image come straight from the extras, before the restaurant load returns;
        // missing keys leave the views empty.
        title.text = extras.getString(EXTRA_TITLE)
        rating.text = extras.getString(EXTRA_RATING)
        time.text = extras.getString(EXTRA_TIME)
        Glide.with(this).load(extras.getString(EXTRA_TOOLBAR_IMAGE)).into(toolbar_image)
        backButtonBackground.setOnClickListener(BackClickListener(this))
    }

    override fun onDestroy() {
        // Finishes with the shared-element return transition, if any, before the activity is torn
        // down.
        supportFinishAfterTransition()
        super.onDestroy()
    }

    override fun onProductClick(category: ProductCategoryAdapter, position: Int, productId: Int) {
    }

    /**
     * Intent extra keys; the launching screen must put the id, image url, name, rating and hours
     * under these names.
     */
    companion object {
        val EXTRA_ID = "ru.cynetro.foodle.extras.extraId"
        val EXTRA_TOOLBAR_IMAGE = "ru.cynetro.foodle.extras.restImage"
        val EXTRA_TITLE = "ru.cynetro.foodle.extras.restName"
        val EXTRA_RATING = "ru.cynetro.foodle.extras.restRating"
        val EXTRA_TIME = "ru.cynetro.foodle.extras.restWorktime"
    }
}
