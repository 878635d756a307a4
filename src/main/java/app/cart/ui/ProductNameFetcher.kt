/*
 * Maps a ProductCategory to its name, for use as a function value.
 */
package app.cart.ui

import app.model.ProductCategory

object ProductNameFetcher : (ProductCategory) -> String {
    override fun invoke(s: ProductCategory): String {
        return s.name
    }
}
