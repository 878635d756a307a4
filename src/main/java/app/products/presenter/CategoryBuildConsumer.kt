/*
 * Builds category sections one at a time. Each page of products is matched to the head of
 * categoryList, then stored with that category on the presenter. The head is then removed, and
 * either the next category is requested or the gathered sections are shown. categoryList must be
 * non-empty whenever accept runs, because index 0 is read.
 */
package app.products.presenter

import app.model.Product
import app.model.ProductCategory
import app.model.ProductCategoryWithProducts
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CategoryBuildConsumer(
    private val categoryList: MutableList<ProductCategory>,
    private val productList: Ref.ObjectRef<MutableList<Product>>,
    private val presenter: ProductsPresenter,
    private val page: Int
) : Consumer<List<Product>> {
  override fun accept(list: List<Product>) {
    // With child categories, a product is added once per child it belongs to, so a product in two
    // children appears twice.
    if (categoryList[0].children.isNotEmpty()) {
      for (category in categoryList[0].children) {
        for (product in list) {
          for (productCategory in product.categories) {
            if (productCategory.id == category.id) {
              productList.element.add(product)
            }
          }
        }
      }
    } else {
      for (product in list) {
        productList.element.add(product)
      }
    }
    presenter.productCategoryList.add(ProductCategoryWithProducts(categoryList[0], productList.element))
    // Removing the head is what moves the recursion forward; each accept handles exactly one
    // category.
    categoryList.removeAt(0)
    if (categoryList.isNotEmpty()) {
      presenter.loadProductsWithSections2(page, categoryList)
    } else {
      presenter.getView().showCategories(presenter.productCategoryList)
    }
  }
}
