/*
 * Maps a product category to its name for the purchase-category join.
 */
package app.products.presenter

import app.model.ProductCategory

object PurchaseCategoryNameMapper : (ProductCategory) -> String {
  override fun invoke(category: ProductCategory) = category.name
}
