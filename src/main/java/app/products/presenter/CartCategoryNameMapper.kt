/*
 * Maps a product category to its name when joining a product's categories.
 */
package app.products.presenter

import app.model.ProductCategory

object CartCategoryNameMapper : (ProductCategory) -> String {
  override fun invoke(category: ProductCategory) = category.name
}
