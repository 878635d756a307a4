/*
 * Screen contract through which the presenter displays a restaurant list.
 */
package app.di.waiter

import app.model.RestaurantShort
import app.ui.sheet.BaseView

interface RestaurantsView : BaseView {

    fun showRestaurants(results: List<RestaurantShort>)
}
