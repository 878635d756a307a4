/*
 * Maps a product category to its name, for use as a joinToString transform.
 */
package app.products.presenter

import app.model.ProductCategory

object AnalyticsCategoryNameMapper : (ProductCategory) -> String {
  override fun invoke(category: ProductCategory) = category.name
}
