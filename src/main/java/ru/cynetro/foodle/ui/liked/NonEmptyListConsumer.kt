/*
 * Passes a restaurant list to the view's showCategories only when the list has entries. An empty
 * list leaves the view unchanged.
 */
package ru.cynetro.foodle.ui.liked

import app.model.RestaurantShort
import io.reactivex.functions.Consumer

class NonEmptyListConsumer(
        private val presenter: CartPresenter
) : Consumer<List<RestaurantShort>> {

    override fun accept(list: List<RestaurantShort>) {
        if (list.isNotEmpty()) {
            presenter.getView().showCategories(list)
        }
    }
}
