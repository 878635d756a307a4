/*
 * Receives a loaded cart, caches it on the presenter, then hands it to the view both whole and as
 * product and category lists.
 */
package app.ui.main

import app.model.Cart
import io.reactivex.functions.Consumer

class CatalogLoadedConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        val catalog = t as Cart

        presenter.catalogData = catalog

        presenter.getView().showCatalogData(catalog)

        presenter.getView().showCatalog(
            catalog.products.toList(),
            catalog.recommendedCategories?.toList() ?: ArrayList()
        )
    }
}
