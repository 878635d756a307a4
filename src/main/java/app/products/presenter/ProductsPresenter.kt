/*
 * Builds the restaurant menu as a list of categories paired with their products, and sends cart
 * changes to the repository. loadProductsWithSections walks a category list one search at a time.
 * It gathers the results in productCategoryList and shows them through the view once the list runs
 * out. Cart calls derive the delivery flag from orderType and keep each subscription in
 * disposables from BasePresenter, with results handled on the main thread.
 */
package app.products.presenter

import app.booking.AppRepository
import app.booking.StringResources
import app.model.Cart
import app.model.Product
import app.model.ProductCategory
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class ProductsPresenter(val dataManager: AppRepository,
                        private val panelApi: PanelApiService,
                        val firebase: FirebaseTracker,
                        val appsFlyer: AppsFlyerTracker,
                        val mixpanel: MixpanelTracker,
                        val facebook: FacebookTracker,
                        val resourceManager: StringResources
                        ) : BasePresenter<ProductsView>() {


    var page = 0
    var lastPage = 0
    val maxQuantity = 409
    /**
     * Gets one entry per fetched category, in fetch order; nothing here clears it, so a second
     * load appends after the first.
     */
    var productCategoryList: MutableList<ProductCategoryWithProducts> = ArrayList()


    // Loads the products of the first category, then recurses on the remaining categories
    private fun loadProductsWithSections(restaurantId: Int, categoryList: MutableList<ProductCategory>) {

        val textQuery = ""

        var productList = ArrayList<Product>()

        // categoryList must not be empty, because index 0 is read first; the next search starts
        // only inside this result callback, so categories are fetched one after another and stay
        // in list order.
        dataManager.searchInCategory(restaurantId, categoryList[0].id, textQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchedProducts ->
                    if (categoryList[0].children.isNotEmpty()) {
                        // Products are grouped in subcategory order, and a product is added once
                        // per matching category id: with children A (id 5) and B (id 7), p1 in [5]
                        // and p2 in [7, 5] give [p1, p2, p2].
                        for (subcategory in categoryList[0].children) {
                            for (product in searchedProducts) {
                                for (productCategory in product.categories) {
                                    if (productCategory.id == subcategory.id) {
                                        productList.add(product)
                                    }
                                }
                            }
                        }
                    } else {
                        for (product in searchedProducts) {
                            productList.add(product)
                        }
                    }

                    productCategoryList.add(ProductCategoryWithProducts(categoryList[0], productList))

                    // Removing the head mutates the caller's list, which ends up empty.
                    categoryList.removeAt(0)
                    if (categoryList.isNotEmpty()) {
                        loadProductsWithSections(restaurantId, categoryList)
                    } else {
                        // Reached only after the last category; if view is null, nothing is shown.
                        view?.showCategories(productCategoryList)
                    }
                }, {
                })
                .addTo(disposables)
    }

    /**
     * Current cart, read by addProductToCart to tell whether the product is already in it.
     */
    var restaurant: Cart? = null

    fun addProductToCart(productId: Int, count: Int) {
        // True only when the cart is set and holds a line with this product id; it is sent as 1 or
        // 0.
        val contains = restaurant != null && !(restaurant!!.products.isEmpty()) && restaurant!!.products.any { it.id == productId }
        // Delivery flag is 1 only for the exact string DELIVERY, otherwise 0, as in
        // removeFromCart.
        val delivery = if (dataManager.orderType == "DELIVERY") 1 else 0
        disposables.add(dataManager.addProductToCart(productId, count, if (contains) 1 else 0,
                invitationOrderId = "", delivery = delivery, arrayList = arrayListOf(), cartItemId = 0,
                cartTypeFix = dataManager.cartType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Cart> {
                    // Success does nothing here; failures go to ErrorHandlerConsumer, which is
                    // given this presenter, the product id and the count.
                    override fun accept(result: Cart) {

                    }
                }, ErrorHandlerConsumer(this, productId, count)))
    }

    var restaurantInfo: RestaurantInfo? = null

    /**
     * Same chain as loadProductsWithSections, with each step handled by CategoryBuildConsumer;
     * the list is consumed from the front, so callers pass a copy.
     */
    fun loadProductsWithSections2(restaurantId: Int, categoryList: MutableList<ProductCategory>) {
        // The Ref.ObjectRef lets CategoryBuildConsumer share, and if needed replace, the list that
        // collects this step's products.
        val productList = Ref.ObjectRef<MutableList<Product>>()
        productList.element = ArrayList()
        dataManager.searchInCategory(restaurantId, categoryList[0].id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CategoryBuildConsumer(categoryList, productList, this, restaurantId), ThrowableLogger.instance)
                .addTo(disposables)
    }

    /**
     * Removes the product from the cart; the returned cart is stored by RestaurantRefreshConsumer.
     */
    fun removeFromCart(productId: Int) {
        val delivery = if (dataManager.orderType == "DELIVERY") 1 else 0
        disposables.add(dataManager.deleteProductFromCart(productId, 1, delivery, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestaurantRefreshConsumer(this), ErrorRecorder.instance))
    }

    /**
     * Asks the next screen to open the cart once this one finishes.
     */
    fun shouldOpenCart() {
        dataManager.setShouldOpenCart(true)
    }
}
