/*
 * Maps a product category to its name, for use as a function value.
 */
package app.cart.order

import app.model.ProductCategory

object NameSelectorOne: (ProductCategory) -> String? {
    override fun invoke(p1: ProductCategory): String = p1.name
}
