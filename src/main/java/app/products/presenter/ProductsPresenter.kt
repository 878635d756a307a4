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
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class ProductsPresenter(private val dataManager: AppRepository,
                        private val panelApi: PanelApiService,
                        private val firebase: FirebaseTracker,
                        private val appsFlyer: AppsFlyerTracker,
                        private val mixpanel: MixpanelTracker,
                        private val facebook: FacebookTracker,
                        private val resourceManager: StringResources
                        ) : BasePresenter<ProductsView>() {


    private var page = 0
    private var lastPage = 0
    private val maxQuantity = 409
    private var productCategoryList: MutableList<ProductCategoryWithProducts> = ArrayList()


    // Loads the products of the first category, then recurses on the remaining categories
    private fun loadProductsWithSections(restaurantId: Int, categoryList: MutableList<ProductCategory>) {

        // An empty query asks for every product in the category.
        val textQuery = ""

        var productList = ArrayList<Product>()

        dataManager.searchInCategory(restaurantId, categoryList[0].id, textQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchedProducts ->
                    if (categoryList[0].children.isNotEmpty()) {
                        // Keeps products tagged with a child category, in child order; a product
                        // tagged with two children is added twice.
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
                        // Without children, every product returned for the category is kept.
                        for (product in searchedProducts) {
                            productList.add(product)
                        }
                    }

                    productCategoryList.add(ProductCategoryWithProducts(categoryList[0], productList))

                    // Removing the head before recursing makes the next call load the following
                    // category; one request runs at a time, so order is kept.
                    categoryList.removeAt(0)
                    if (categoryList.isNotEmpty()) {
                        loadProductsWithSections(restaurantId, categoryList)
                    } else {
                        // Reached only after the last category succeeds; a failed request stops
                        // the chain and nothing is shown.
                        view?.showCategories(productCategoryList)
                    }
                }, {
                })
                .addTo(disposables)
    }

    private var restaurant: Cart? = null

    fun addProductToCart(productId: Int, count: Int) {
        // Flag is 1 when the cached cart already holds this product id, otherwise 0; with no
        // cached cart it is 0.
        val contains = restaurant != null && !(restaurant!!.products.isEmpty()) && restaurant!!.products.any { it.id == productId }
        disposables.add(dataManager.addProductToCart(productId, count, if (contains) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Cart> {
                    override fun accept(result: Cart) {

                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {

                    }
                }))
    }

    private var restaurantInfo: RestaurantInfo? = null
}
