/*
 * Screen contract driven by the main presenter and its consumers: showing the profile, the catalog
 * lists, a title-and-text dialog, an empty state and the raw cart.
 */
package app.ui.main

import app.model.Cart
import app.model.CartProduct
import app.model.Profile
import app.model.ProductCategory
import app.ui.sheet.BaseView

interface MainView : BaseView {


    fun showProfile(profile: Profile)

    fun showCatalog(
        products: List<CartProduct>,
        categories: List<ProductCategory>
    )

    fun showDialog(title: String, text: String)

    fun showEmptyState()

    fun showCatalogData(catalog: Cart)
}
