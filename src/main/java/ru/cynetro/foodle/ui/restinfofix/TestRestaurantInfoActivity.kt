/*
 * Shows one restaurant: its header details, contact buttons, a two-column menu split into category
 * sections, and a floating cart bar. The presenters drive it through the view interfaces.
 * bindRestaurantInfo must run before bindCategories, because bindCategories reads the stored
 * restaurantInfo. bindCategories builds the sections and triggers the first cart load. After that,
 * showCategories copies cart quantities into the sections and hideProgress refreshes the cart bar
 * and the minimum-order warning. Quantity taps in a section go to cartAddRemovePresenter, whose
 * cart is read directly here. The category strip and the list scroll follow each other through
 * sectionsPositions and a one-shot skip flag.
 */
package ru.cynetro.foodle.ui.restinfofix

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CartProduct
import app.model.PriceInfo
import app.model.Product
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.ui.sheet.BaseActivity
import app.cart.order.CartPresenter
import app.cart.order.CartPresenter2
import app.ui.restaurantinfo.AppBarOffsetListener2
import app.ui.restaurantinfo.BackClickListener2
import app.ui.restaurantinfo.GinzaRestaurantInfoView
import app.ui.restaurantinfo.CartOpenListener
import app.ui.restaurantinfo.CategoryBottomSheet
import app.ui.restaurantinfo.CategoryProductsView
import app.ui.restaurantinfo.ClearCartConfirmListener
import app.ui.restaurantinfo.OpenDialogClickListener
import app.ui.restaurantinfo.FavoriteClickListener
import app.ui.restaurantinfo.ProductsAdapter
import app.ui.restaurantinfo.PhoneDialClickListener
import app.ui.restaurantinfo.PerformClickListener
import app.ui.restaurantinfo.ProductListAdapter
import app.ui.restaurantinfo.CategoriesClickListener
import app.ui.restaurantinfo.RestaurantInfoPresenter
import app.ui.restaurantinfo.AnalyticsClickListener
import app.ui.restaurantinfo.TelegramClickListener2
import app.ui.restaurantinfo.ModificationSaveHandler
import app.ui.restaurantinfo.TestBackPressedAction
import app.ui.restaurantinfo.TestCartUpdateLambda
import app.ui.restaurantinfo.TestProductCountLambda
import app.ui.restaurantinfo.TestProductClickHandler
import app.ui.restaurantinfo.TestProductQuantityHandler
import app.ui.restaurantinfo.TestRestaurantInfoDismissClickListener
import app.ui.restaurantinfo.TestRestaurantInfoView
import app.ui.restaurantinfo.TestViewsAnimationListener
import app.ui.restaurantinfo.WhatsAppClickListener2
import app.dialog.NavigationClickListener
import app.dialog.ProductBottomSheet
import app.util.bindView
import app.util.formatPrice
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import foodle.platform.a0d5.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.util.CategoriesView
import javax.inject.Inject

/**
 * One activity acts as the view for several presenters at once and as the item listener for every
 * ProductListAdapter section it creates, so callbacks from all of them land on the same shared
 * fields.
 */
class TestRestaurantInfoActivity :
    BaseActivity(),
    CategoryProductsView,
    TestRestaurantInfoView,
    GinzaRestaurantInfoView,
    ProductListAdapter.ItemClickListener {


    @Inject
    lateinit var restaurantInfoPresenter: RestaurantInfoPresenter

    @Inject
    lateinit var cartQuantityPresenter: CartPresenter2


    /**
     * Its cart field is read directly by the section callbacks and by hideProgress. It may be null
     * until a cart has been loaded, and the section callbacks check for that.
     */
    @Inject
    lateinit var cartAddRemovePresenter: CartPresenter

    /**
     * Receives the product click and quantity handlers in onCreate; the sectioned list below does
     * not use it.
     */
    @Inject
    lateinit var newProductsAdapter: ProductsAdapter


    val toolbar_image: ImageView by bindView(R.id.toolbar_image)
    val toolbar: Toolbar by bindView(R.id.toolbar)
    private val viewFlipper: ViewFlipper by bindView(R.id.viewFlipper)
    val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.collapsingToolbarLayout)

    val appBarLayout: AppBarLayout by bindView(R.id.appBarLayout)
    val restInfoDataContainer: RelativeLayout by bindView(R.id.restInfoDataContainer)
    val deliveryTimePriceLayout: RelativeLayout by bindView(R.id.deliveryTimePriceLayout)
    val toolbarView: RelativeLayout by bindView(R.id.toolbarView)

    val backButtonBackground: ImageView by bindView(R.id.backButtonBackground)
    private val backButton: RelativeLayout by bindView(R.id.backButton)
    val shareButtonBackground: ImageView by bindView(R.id.shareButtonBackground)


    val icArrowWhite: ImageView by bindView(R.id.icArrowWhite)
    val icShareWhite: ImageView by bindView(R.id.icShareWhite)
    val icLikeWhite: ImageView by bindView(R.id.icLikeWhite)


    val icArrowBlack: ImageView by bindView(R.id.icArrowBlack)
    val icShareBlack: ImageView by bindView(R.id.icShareBlack)
    val icLikeBlack: ImageView by bindView(R.id.icLikeBlack)


    val contactInfoContainer: CardView by bindView(R.id.contactInfoContainer)
    val descritpion: TextView by bindView(R.id.descritpion)
    val newsLayout: RelativeLayout by bindView(R.id.newsLayout)
    val ratingTimePriceLayout: RelativeLayout by bindView(R.id.ratingTimePriceLayout)
    val categoriesView: CategoriesView by bindView(R.id.categoriesView)

    private val deliveryPrice: TextView by bindView(R.id.deliveryPrice)
    private val orderPrice: TextView by bindView(R.id.orderPrice)
    private val deliveryTime: TextView by bindView(R.id.deliveryTime)
    private val price_class: TextView by bindView(R.id.price_class)
    private val price_class_gray: TextView by bindView(R.id.price_class_gray)
    private val rating: TextView by bindView(R.id.rating)
    private val time: TextView by bindView(R.id.time)
    /**
     * Bound to the same view id as descritpion, so both properties point at one TextView.
     */
    private val description: TextView by bindView(R.id.descritpion)
    val textViewName: TextView by bindView(R.id.textViewName)
    val toolbarName: TextView by bindView(R.id.toolbarName)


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
    /**
     * Bound to the same view id as shareButtonBackground.
     */
    val shareButtonView: ImageView by bindView(R.id.shareButtonBackground)
    val likeButtonView: ImageView by bindView(R.id.likeButtonBackground)
    private val imageViewPhoneMenu: ImageView by bindView(R.id.imageViewPhoneMenu)
    private val whatsappButton: ImageView by bindView(R.id.whatsappButton)
    private val telegramButton: ImageView by bindView(R.id.telegramButton)
    val phoneNumber: TextView by bindView(R.id.phoneNumberTv)


    private val productsBackground: ImageView by bindView(R.id.productsBackground)


    private val loadingView: RelativeLayout by bindView(R.id.loadingView)

    private val restInfoButton: ImageView by bindView(R.id.restInfoButton)

    private val minimalCostLayout: RelativeLayout by bindView(R.id.minimalCostLayout)
    private val minimalCostWarning: TextView by bindView(R.id.minimalCostWarning)
    var isTutorialShown = false


    /**
     * Read lazily, on first use in onCreate. Intents built by createIntent carry no "delivery"
     * extra, so they give the default 0.
     */
    private val deliveryTypeLazy by lazy {intent.getIntExtra("delivery", 0)}
    /**
     * extras!! throws if the activity was started without any extras; createIntent always puts
     * this one.
     */
    private val extraIdLazy by lazy { intent.extras!!.getInt(EXTRA_ID) }
    private val invitationIdLazy by lazy {intent.getStringExtra(EXTRA_INVITATION_ORDER_ID)}

    /**
     * Set by bindRestaurantInfo; bindCategories reads it, and reading it before it is set throws.
     */
    lateinit var restaurantInfo: RestaurantInfo

    /**
     * The product whose sheet last changed a quantity.
     */
    lateinit var savedProduct: Product

    var spacerText = " "
    var spacerTextSecond = " "
    var selectedSectionIndex: Int = -1


    /**
     * Holds one ProductListAdapter per category, added in category order. Every place that reads a
     * section casts it back to ProductListAdapter.
     */
    private val productsAdapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()
    /**
     * Adapter position of each section's header, indexed in the same order as the categories, so a
     * category index can be turned straight into a scroll target.
     */
    var sectionsPositions = ArrayList<Int>()
    /**
     * The same categories as the sections, kept so the category bottom sheet can list them.
     */
    private var categoryProducts = ArrayList<ProductCategoryWithProducts>()


    /**
     * Cleared after the first cart load in bindCategories; from then on onResume reloads the cart
     * itself.
     */
    private var isFirstStart: Boolean = true


    companion object {

        const val EXTRA_ID = "ru.cynetro.foodle.extras.extraId"
        const val EXTRA_INVITATION_ORDER_ID = "ru.cynetro.foodle.extras.extraInvitationId"

        /**
         * Builds the launch intent with the restaurant id and invitation order id; the delivery
         * type extra is not set here.
         */
        fun createIntent (context: Context, id: Int, invitationOrderId: String ) =

            Intent(context, TestRestaurantInfoActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_INVITATION_ORDER_ID, invitationOrderId)


    }

    override fun showCartEmpty() {

    }





    override fun showProductDetails(product: CartProduct) {


    }

    override fun showCategories(productsList: List<CartProduct>) {

        // Cart rows that share a product id are merged into one entry with their quantities
        // summed, so each product is matched once. The first occurrence is kept as a copy, so the
        // sum never changes the object taken from productsList.
        val filteredProducts1 = ArrayList<CartProduct>()


        // With rows A×2, B×1, A×3 the merged list becomes A×5, B×1, and the sum lands on the copy
        // of the first A.
        for (product in  productsList){
            val foundProduct = filteredProducts1.firstOrNull{it.id == product.id }
            if (foundProduct != null){
                foundProduct.quantity = foundProduct.quantity  + product.quantity
            }else{
                filteredProducts1.add(product.copy())
            }
        }


        val filteredProducts = filteredProducts1


        // Each section first takes the cart quantity of every merged product. Then any product it
        // shows that is missing from the cart is set to 0, so items removed from the cart
        // elsewhere are cleared on screen. One full refresh follows.
        for (i in 0 until productsAdapter.getSectionCount()) {
            val sectionAdapter = productsAdapter.getSection(i) as ProductListAdapter
            for (cartProduct in filteredProducts) {
                sectionAdapter.updateQuantity(cartProduct)
            }
            for (adapterProduct in sectionAdapter.visibleProducts) {
                if (!filteredProducts.any { it.id == adapterProduct.id })
                    sectionAdapter.updateQuantity(
                        adapterProduct,
                        0
                    )
            }
        }

        productsAdapter.notifyDataSetChanged()
    }


    override fun bindCategories(products: List<ProductCategoryWithProducts>) {

        // Requires restaurantInfo.categories to really be an ArrayList at runtime, or the cast
        // throws.
        categoriesView.setCategoriesList(restaurantInfo.categories as ArrayList)


        var itemPosition = 0

        for (p in products) {

            // Marks only the final category's section as last; the match uses indexOf, so it
            // compares by equality.
            val last = products.indexOf(p) == products.size - 1
            val adapter = ProductListAdapter(p.category.name, p.productList, last ,this)

            // A positive qty submits the product with that quantity and no modifications. Any
            // other value calls updateItemQuantity with cart item id 0.
            adapter.onQuantityIncrease = { product: Product, qty: Int ->
                if (qty > 0) {
                    cartAddRemovePresenter.submitOrder(
                        product.id, qty, 1, "", arrayListOf()
                    )
                } else {
                    cartAddRemovePresenter.updateItemQuantity(product.id, 1, 0)
                }
            }

            // Does nothing when no cart has been loaded. Otherwise it picks the cart row for this
            // product with the highest cartItemId and resends that row with its quantity shifted
            // by qty, keeping its selected modification ids.
            adapter.onQuantityDecrease = { product: Product, qty: Int ->
                if (cartAddRemovePresenter.cart != null) {
                    val modsIds = ArrayList<Int>()
                    var foundSameItem =
                        cartAddRemovePresenter.cart!!.products.firstOrNull { it.id == product.id }
                    for (cartProduct in cartAddRemovePresenter.cart!!.products) {
                        // Starts from the first matching row and moves to any later match whose
                        // cartItemId is equal or larger, so after the loop the row with the
                        // largest cartItemId wins.
                        if (cartProduct.id == product.id && (foundSameItem == null || cartProduct.cartItemId >= foundSameItem.cartItemId)) {
                            foundSameItem = cartProduct
                        }
                    }
                    // The product is expected to be in the cart here; if no row matches, this !!
                    // throws.
                    val actualFoundItem = foundSameItem!!
                    for (group in actualFoundItem.modifications) {
                        for (item in group.items) {
                            if (item.selected) {
                                modsIds.add(item.id)
                            }
                        }
                    }
                    // Example: a row with quantity 1 and qty −1 gives 0, so that cart item goes
                    // through updateItemQuantity instead of a new submit.
                    if (actualFoundItem.quantity + qty > 0) {
                        cartAddRemovePresenter.submitOrder(
                            actualFoundItem.id,
                            actualFoundItem.quantity + qty,
                            1,
                            "",
                            modsIds,
                            actualFoundItem.cartItemId
                        )
                    } else {
                        cartAddRemovePresenter.updateItemQuantity(
                            actualFoundItem.id,
                            1,
                            actualFoundItem.cartItemId
                        )
                    }
                }
            }

            // init order from cart

            adapter.onProductClick = {
                var product: Product = it
                var inCart = true
                if (cartAddRemovePresenter.cart != null) {
                    // When the tapped product is already in the cart, a Product is rebuilt from
                    // the cart row: identity, weights and ingredients come from the row, while
                    // price and modification groups come from the tapped menu item. The row's
                    // quantity is carried over only when the row has no modifications, otherwise
                    // 0.
                    val productFoundInCart =
                        cartAddRemovePresenter.cart!!.products.firstOrNull { cartProduct -> product.id == cartProduct.id }
                    if (productFoundInCart != null) {
                        product = Product(
                            productFoundInCart.id,
                            productFoundInCart.categories,
                            productFoundInCart.restaurantId,
                            productFoundInCart.name,
                            productFoundInCart.image,
                            "",
                            it.price,
                            productFoundInCart.weight,
                            productFoundInCart.totalWeight,
                            if (productFoundInCart.modifications.isEmpty()) productFoundInCart.quantity else 0,
                            productFoundInCart.additionalFields,
                            0,
                            productFoundInCart.ingredients,
                            false,
                            productFoundInCart.active,
                            productFoundInCart.combination,
                            it.modifications,
                            productFoundInCart.originalPrice
                        )
                    } else {
                        product = it
                        inCart = false
                    }
                } else {
                    inCart = false
                }

                if (!product.combination) {
                    // Combination products open no sheet here; every other product opens
                    // ProductBottomSheet with the resolved product and whether it was found in the
                    // cart.
                    ProductBottomSheet().apply {
                        setProductData(product, inCart, product.quantityInCart)
                        // The sheet reports the chosen modification ids, a quantity change, and
                        // its share button (through the add callback).
                        setModificationsChangedListener(
                            ModificationSaveHandler(this@TestRestaurantInfoActivity, product, this)
                        )
                        setQuantityChangedListener(
                            TestCartUpdateLambda(this@TestRestaurantInfoActivity, product, this)
                        )
                        setAddClickListener(TestProductCountLambda(this@TestRestaurantInfoActivity))
                        show(supportFragmentManager, tag)
                    }

                }
            }

            // Favorite toggles go straight to restaurantInfoPresenter and do not touch the cart.
            adapter.onLikeChanged = { productId: Int, favorite: Boolean ->
                restaurantInfoPresenter.likeProduct(productId, favorite)
            }
            productsAdapter.addSection(adapter)


            categoryProducts.add(p)


            // a section takes its header row plus one row per product
            if (sectionsPositions.isEmpty()) {
                sectionsPositions.add(0)
            } else {
                sectionsPositions.add(itemPosition)
            }
            // Categories with 3 and 2 products give header positions 0 and 4, and the next section
            // would start at 7.
            itemPosition = p.productList.size + itemPosition + 1


        }


        // Two columns. The span lookup makes full-width rows out of view types divisible by 6; the
        // sectioned adapter library gives each section a block of six view types and puts the
        // header first, so section headers fill a row and products sit two per row.
        val layoutManager = GridLayoutManager(baseContext, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return if (productsAdapter.getItemViewType(
                        pos
                    ) % 6 == 0
                ) 2 else 1
            }
        }

        recyclerViewProducts.layoutManager = layoutManager
        recyclerViewProducts.adapter = productsAdapter

        var isUserTouchScroll = false
        var shouldSkipScroll = false

         // Keeps the category strip in step with what the list shows while it is scrolled.
         val onScrollListener = object : RecyclerView.OnScrollListener(){
             override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                 super.onScrollStateChanged(recyclerView, newState)


                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     isUserTouchScroll = false


                     // At rest at the very bottom, the last category is selected with
                     // notification. At rest at the very top, the first category is selected
                     // silently.
                     if (!recyclerViewProducts.canScrollVertically(1)) {

                         isUserTouchScroll = false

                         val lastSection = productsAdapter.getSection(
                             productsAdapter.getSectionCount() - 1) as ProductListAdapter
                         categoriesView.selectCategoryAndNotify(lastSection.categoryTitle)

                     }else if(!recyclerViewProducts.canScrollVertically(-1)){
                         isUserTouchScroll = false

                         val firstSection = productsAdapter.getSection(0) as ProductListAdapter
                         categoriesView.selectCategorySilently(firstSection.categoryTitle)
                         Log.v("REST","one")
                     }
                 }

             }




             override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                 // A category tap sets this flag before scrolling the list, so the first scroll
                 // callback after it is dropped and does not move the strip to another category.
                 if(shouldSkipScroll){
                     shouldSkipScroll = false
                     return
                 }



                 val first = layoutManager.findFirstVisibleItemPosition()
                 val last = layoutManager.findLastVisibleItemPosition()
                 // Picks the middle visible row: first 4 and last 10 give 10−4=6, halved to 3,
                 // plus 4 is 7, and the strip shows that row's section.
                 val middle = Math.abs(last - first) / 2 + first


                 val listGroup = productsAdapter.getSectionForPosition(middle) as ProductListAdapter

                 isUserTouchScroll = true

                     // At the very top, the first section is selected instead of the middle row's
                     // section.
                     if (!recyclerViewProducts .canScrollVertically(-1)) {
                         val firstProductsSection = productsAdapter.getSectionForPosition(0) as ProductListAdapter
                         categoriesView.selectCategorySilently(firstProductsSection.categoryTitle)
                         Log.v("REST","two")
                         return
                     }
                 categoriesView.selectCategorySilently(listGroup.categoryTitle)

             }
         }

        // Opening the category sheet and tapping a category in the strip both collapse the app bar
        // and put the chosen section's header at the top of the list.
        categoriesView.categoriesListener = {
            val bottomSheet = CategoryBottomSheet()
            bottomSheet.categoriesList = categoryProducts

            bottomSheet.onCategorySelected = { position: Int, name: String ->
                shouldSkipScroll = true
                appBarLayout.setExpanded(false)
                val positionToScroll = sectionsPositions[position]
                layoutManager.scrollToPositionWithOffset(
                    positionToScroll,
                    0
                )
            }

            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        }


        recyclerViewProducts.addOnScrollListener(onScrollListener)


        categoriesView.setOnItemSelectedListener { position: Int, name: String ->
            shouldSkipScroll = true
            appBarLayout.setExpanded(false)
            val positionToScroll = sectionsPositions[position]
            layoutManager.scrollToPositionWithOffset(
                positionToScroll,
                0
            )

        }


        // The first cart load waits until the sections exist, so showCategories has sections to
        // update. Later loads come from onResume.
        if (isFirstStart) {
            cartAddRemovePresenter.loadCart()
            isFirstStart = false
        }


    }

    override fun showCartItems(id: Int) {
    }

    override fun showConfirmDialog(message: String?, retryAction: () -> Unit) {
    }

    /**
     * Fills the share message's format arguments with two fixed strings, appends the link, and
     * sends the same text as both subject and body through the system chooser.
     */
    override fun share(link: String, shareMessage: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val text = String.format(shareMessage,"субтайтл","субтайтл2")

        val shareBody = text + link

        intent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    override fun showSelectedTab(id: Int) {
    }

    override fun showCartCount(id: Int) {
    }


    override fun onItemAction(
        sender: ProductListAdapter,
        car: Int,
        id: Int
    ) {
    }


    /**
     * Leaves the cart view: fades the categories list out and the stretchable FAB in over 200 ms,
     * and fades fabRoot and cartRoot out over 100 ms. When the categories fade ends, the
     * categories list is removed from layout and the FAB is shown.
     */
    fun switchToRestInfo(){
        val alphaFab = ObjectAnimator.ofFloat(stretchableFabView, "alpha", 0f, 1.0f)
        val alphaFadeOutCategories = ObjectAnimator.ofFloat(recyclerViewCategories, "alpha", 1.0f, 0f)
        alphaFadeOutCategories.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                recyclerViewCategories.visibility = View.GONE
                stretchableFabView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                val fabRootAlpha = ObjectAnimator.ofFloat(fabRoot, "alpha", 1.0f, 0f)
                val cartRootAlpha = ObjectAnimator.ofFloat(cartRoot, "alpha", 1.0f, 0f)
                fabRootAlpha.addListener(TestViewsAnimationListener(false, this@TestRestaurantInfoActivity))
                fabRootAlpha.duration = 100
                cartRootAlpha.duration = 100
                fabRootAlpha.start()
                cartRootAlpha.start()

                if(fadeGradientTop.visibility == View.VISIBLE && fadeGradientBottom.visibility == View.VISIBLE){
                }else if(fadeGradientTop.visibility == View.VISIBLE && fadeGradientBottom.visibility == View.GONE){
                }else if(fadeGradientTop.visibility ==  View.GONE && fadeGradientBottom.visibility == View.VISIBLE){
                }
                // Both fade gradients are hidden whatever their state was before.
                fadeGradientBottom.visibility = View.GONE
                fadeGradientTop.visibility = View.GONE

            }

        })


        alphaFab.duration = 200
        alphaFadeOutCategories.duration =200

        alphaFab.start()
        alphaFadeOutCategories.start()
    }

    /**
     * Back closes the screen only when cartRoot is gone; otherwise it first switches back from the
     * cart view.
     */
    override fun onBackPressed() {

        if(cartRoot.visibility == View.GONE){
            finish()
        }else{
            switchToRestInfo()
        }
    }



    /**
     * Slides the floating cart bar over 200 ms. The bar moves up by the full
     * cart_animation_distance when shown and down by a twentieth of it when hidden; a distance of
     * 400 px gives −400 or +20.
     */
    private fun animateCartVisibility(visible: Boolean) {


        val distance = resources.getDimensionPixelSize(R.dimen.cart_animation_distance)



        val dy = if (visible) {
            -distance
        } else {
            distance / 20
        }

        // 60 dp converted to pixels; at density 2.0 this is 120.
        val marginBottom = (60 * (applicationContext.resources.displayMetrics.density)).toInt()

        floatingButtonLayout
            .animate()
            .translationY(dy.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    // Showing the cart removes both spacer views and sets a top margin of twice
                    // that value; hiding brings the spacers back and sets a top margin of one.
                    // Both cases use the same negative bottom margin.
                    if(visible){
                        emptyViewForCategories.visibility = View.GONE
                        emptyViewForFade.visibility = View.GONE

                        val world = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        world.setMargins(0,marginBottom*2,0,-marginBottom)

                        floatingButtonLayout.layoutParams = world
                    }else{
                        emptyViewForCategories.visibility =View.VISIBLE
                        emptyViewForFade.visibility = View.VISIBLE

                        val world = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        world.setMargins(0,marginBottom,0,-marginBottom)
                        floatingButtonLayout.layoutParams = world
                    }

                }

            })
            .start()
    }




    override fun showEmptyState() {
        animateCartVisibility(false)
    }

    /**
     * Needs a loaded cart, because cart!! throws on null. A cart with no restaurant just hides the
     * bar.
     */
    override fun hideProgress() {

        if (cartAddRemovePresenter.cart!!.restaurant == null) {
            animateCartVisibility(false)
            return
        }

        var subtotal = cartAddRemovePresenter.cart!!.cost.value
        var minOrder = cartAddRemovePresenter.cart!!.restaurant!!.minOrder.value

        // For cart type 40 the minimum comes from deliveryMinOrder. If the data manager reports
        // standard delivery as excluded, the price of the cart product with id 2 is also taken off
        // the subtotal before the comparison.
        if (cartAddRemovePresenter.cart!!.cartType == 40) {
            minOrder = cartAddRemovePresenter.cart!!.restaurant!!.deliveryMinOrder.value
            if(restaurantInfoPresenter.dataManager.isStandardDeliveryExcluded()){

                val foundCheaperStandardDelivery = cartAddRemovePresenter.cart!!.products.find { it.id == 2 }
                if(foundCheaperStandardDelivery != null){
                    val foundStandardDelivery = cartAddRemovePresenter.cart!!.products.find { it.id == 2 }
                    subtotal -= foundStandardDelivery!!.price.value
                }
            }
        }

        // order cost below the minimal order amount shows the warning
        if (subtotal < minOrder) {

            // Example: subtotal 750 against a minimum of 1000 shows 250 in the cart's full-cost
            // currency, followed by the fixed Russian suffix.
            minimalCostWarning.text = formatPrice(PriceInfo(minOrder - subtotal, cartAddRemovePresenter.cart!!.fullCost.currency),resources) + " до минимальной суммы заказа"
            minimalCostLayout.visibility = View.VISIBLE
        } else {
            minimalCostLayout.visibility = View.INVISIBLE
        }

        val foundCheaperStandardDelivery = cartAddRemovePresenter.cart!!.products.find { it.id == 2 }
        val amountWithFreeDelivery = foundCheaperStandardDelivery?.price?.value ?: 0f

        val finalPrice = PriceInfo(subtotal, cartAddRemovePresenter.cart!!.fullCost.currency)



        // The bar shows cart.cost as it comes, not the adjusted subtotal used for the warning.
        cartPrice.text = formatPrice(cartAddRemovePresenter.cart!!.cost, resources)


        animateCartVisibility(true)


        // When the data manager holds a non-empty order value, order info is fetched on the io
        // scheduler and handed to the presenter on the main thread. The subscription is added to
        // the presenter's own disposables.
        if(cartAddRemovePresenter.dataManager.orderObservable().isNotEmpty()){

            cartAddRemovePresenter.disposables.add(
                cartAddRemovePresenter.dataManager.getOrderInfo(cartAddRemovePresenter.dataManager.orderObservable())
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        cartAddRemovePresenter::onOrderLoaded,
                        cartAddRemovePresenter::onOrderError,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so it applies to the views created from then on.
        setTheme(R.style.AppTheme_NoActionBar_TransculentStatus)
        super.onCreate(savedInstanceState)
        // Injection must come before the presenters are used. If appComponent is null, the
        // lateinit presenters stay unset and the next line throws.
        appComponent?.inject(this)
        setContentView(R.layout.activity_single_restaurant_info_test)
        restaurantInfoPresenter.attachView(this)
        cartQuantityPresenter.attachView(this)
        cartAddRemovePresenter.attachView(this)


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)

        val toolbarClickListener = TestBackPressedAction(this)
        toolbar.setNavigationOnClickListener(NavigationClickListener(toolbarClickListener))




        toolbar.inflateMenu(R.menu.menu_restaurant_info)

        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener2(this))


        // The restaurant id from the intent is passed to tipsPercent as it stands.
        cartAddRemovePresenter.tipsPercent = extraIdLazy

        newProductsAdapter.onProductClick = TestProductClickHandler(this)
        newProductsAdapter.onQuantityChange = TestProductQuantityHandler(this)

        val dm = restaurantInfoPresenter.dataManager
        // The deep link content id must be non-null or this throws; a non-empty one opens the
        // screen with the FAB expanded.
        val contentId = dm.preferences.deepLinkContentId!! // If extra is deep link, FAB must be expanded


        if (contentId.isNotEmpty()) {
            stretchableFabView.expand()
        }


        fabRoot.setOnClickListener(
            OpenDialogClickListener(this)
        )

        cartViewLayout.setOnClickListener(CartOpenListener(this))



        // The observers are started and the delivery type is set before the restaurant load that
        // leads to bindRestaurantInfo and bindCategories.
        cartQuantityPresenter.observeCartCount()
        cartAddRemovePresenter.observeEvents()
        cartAddRemovePresenter.observeTips()
        cartAddRemovePresenter.deliveryType = deliveryTypeLazy
        restaurantInfoPresenter.loadRestaurantInfo(extraIdLazy)

        backButton.setOnClickListener(BackClickListener2(this))



    }

    /**
     * Presenters are detached before super.onDestroy so they stop calling back into this finishing
     * activity.
     */
    override fun onDestroy() {
        restaurantInfoPresenter.detachView()
        cartQuantityPresenter.detachView()
        cartAddRemovePresenter.detachView()

        super.onDestroy()
    }

    override fun onResume() {
        // Reloads the cart on every return to the screen except the first, which bindCategories
        // already handles.
        if (!isFirstStart) cartAddRemovePresenter.loadCart()
        super.onResume()
    }

    override fun onStop() {

        super.onStop()
    }




    /**
     * Every message comes up as a non-cancelable clear-cart confirmation: the positive button
     * hands the same message to ClearCartConfirmListener, and the negative one uses the shared
     * dismiss listener.
     */
    override fun showMessage(message: String) {
        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setTitle(R.string.cart_confirm_clear_title)
            setMessage(message)
            setCancelable(false)
            setPositiveButton(R.string.cart_confirm_clear_positive_button,
                ClearCartConfirmListener(message,this@TestRestaurantInfoActivity)
            )
            setNegativeButton(R.string.cart_confirm_clear_negative_button,TestRestaurantInfoDismissClickListener.INSTANCE)
            show()
        }
    }






    /**
     * Resets the quantities in every section and redraws the list; the screen itself stays open.
     * With no sections the range is empty and only the refresh runs.
     */
    override fun closeScreen() {
        for (i in 0..(productsAdapter.getSectionCount() - 1)) {
            val sectionAdapter = productsAdapter.getSection(i) as ProductListAdapter
            sectionAdapter.resetQuantities()
        }

        productsAdapter.notifyDataSetChanged()
    }

    override fun showTitledError(title: String, message: String) {
        val alert = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
            }
            .create()
        alert.show()
    }

    @SuppressLint("SetTextI18n")
    override fun bindRestaurantInfo(restaurantInfo: RestaurantInfo) {

        // Stored first, because bindCategories and the listeners below depend on this object.
        this.restaurantInfo = restaurantInfo


        shareButtonBackground.setOnClickListener(AnalyticsClickListener(this,restaurantInfo))
        likeButtonView.setOnClickListener(FavoriteClickListener(this))
        restInfoButton.setOnClickListener(CategoriesClickListener(restaurantInfo, this))



        // The values are compared as truncated integers, so 99.9 and 99.0 both count as 99 and
        // give the single-price text. Otherwise the range from the minimum to the paid delivery is
        // shown.
        if (restaurantInfo.minPaidDelivery.value.toInt() == restaurantInfo.paidDelivery.value.toInt()) {
            deliveryPrice.text = "Доставка " + restaurantInfo.paidDelivery.value.toInt() + " ₽"
        } else {
            deliveryPrice.text =
                    "Доставка " + restaurantInfo.minPaidDelivery.value.toInt() + " - " + restaurantInfo.paidDelivery.value.toInt() + " ₽"
        }
        orderPrice.text = "Бесплатно от " + restaurantInfo.deliveryPriceInfo.value.toInt() + " ₽"
        deliveryTime.text = "доставка ~" + restaurantInfo.maxDeliveryTime + " мин, самовывоз ~" + restaurantInfo.bookingInterval + " мин"
        deliveryTimePriceLayout.visibility = View.VISIBLE
        phoneNumber.text = restaurantInfo.contactPhone


        // Each contact button is hidden when its value is empty, and the whole contact card goes
        // only when all three are empty.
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

        if(restaurantInfo.contactPhone.isEmpty() && restaurantInfo.tgAddress.isEmpty() && restaurantInfo.waPhone.isEmpty()){
            contactInfoContainer.visibility = View.GONE
        }

        phoneNumber.setOnClickListener(PhoneDialClickListener(restaurantInfo, this))

        imageViewPhoneMenu.setOnClickListener(PerformClickListener(this))

        telegramButton.setOnClickListener(TelegramClickListener2(restaurantInfo, this))

        whatsappButton.setOnClickListener(WhatsAppClickListener2(this, restaurantInfo))

        // Only turns the like icons on; a restaurant that is not a favorite keeps the icons from
        // the layout.
        if (restaurantInfo.isFavorite){
            icLikeBlack.setImageResource(R.drawable.ic_like_active_black)
            icLikeWhite.setImageResource(R.drawable.ic_like_active)
        }


        // Ratings 0 to 3 fill rating+1 ruble signs and grey out the rest, always four signs in
        // total; for example, 1 gives two filled and two grey. Any other value leaves both texts
        // as they were.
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
        textViewName.text = restaurantInfo.name
        rating.text = restaurantInfo.rating.toString()
        time.text = restaurantInfo.workTime


            // The restaurant image is loaded asynchronously into the collapsing header image.
            Glide
                .with(this)
                .load(restaurantInfo.image)
                .into(toolbar_image)

        description.text = restaurantInfo.description

        ratingTimePriceLayout.visibility = View.VISIBLE

        // The loading overlay is faded to transparent over 500 ms; its visibility is not changed.
        loadingView.animate().alpha(0f).setDuration(500).start()
    }


}
