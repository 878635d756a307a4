/*
 * Collects one category's products from an asynchronous response into the presenter. When the
 * presenter's pending counter reaches zero, it hands all categories to the view in the presenter's
 * order. Every collector shares categoriesArrived and the counter on the presenter.
 */
package app.ui.restaurantinfo

import app.model.Product
import app.model.ProductCategory
import app.model.ProductCategoryWithProducts
import io.reactivex.functions.Consumer

class CategoryProductsCollector(private val presenter: RestaurantInfoPresenter, private val productCategory: ProductCategory) :
    Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(o: Any?) {
        val products: List<Product> = o as List<Product>
        val catProducts: MutableList<Product> = ArrayList<Product>()
        // The counter is decremented before filtering, so the last response to arrive is the one
        // that sees zero below.
        presenter.asynchronousCategoriesLeftReference--
        if (productCategory.children.isNotEmpty()) {
            // A product is added once per matching child category, so a product tagged with
            // children A and B appears twice.
            for (c in productCategory.children) {
                for (p in products) {
                    for (cc in p.categories) {
                        if (cc.id == c.id) {
                            catProducts.add(p)
                        }
                    }
                }
            }
        } else {
            for (p in products) {
                catProducts.add(p)
            }
        }
        // If no product matched any child category, the whole list is used instead.
        if (catProducts.isEmpty()) {
            for (p in products) {
                catProducts.add(p)
            }
        }
        presenter.categoriesArrived.add(ProductCategoryWithProducts(productCategory, catProducts))
        if (presenter.asynchronousCategoriesLeftReference == 0) {
            val categoryProductsWithTypes: MutableList<ProductCategoryWithProducts> = ArrayList()
            // Entries are matched by name, so categories that share a name all receive the first
            // arrived entry.
            for (c in presenter.categories) {
                // every requested category is expected to have arrived by now
                val p = presenter.categoriesArrived.find { it.category.name == c.name }
                categoryProductsWithTypes.add(p!!)
            }
            (presenter.getView() as CategoryProductsView).bindCategories(categoryProductsWithTypes)
        }
    }

}
