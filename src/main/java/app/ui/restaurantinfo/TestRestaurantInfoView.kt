/*
 * The contract for the test restaurant screen: it shows either an empty cart or a cart total.
 */
package app.ui.restaurantinfo

import app.ui.sheet.BaseView

interface TestRestaurantInfoView : BaseView {
    fun showCartEmpty()
    fun showCartItems(total: Int)
}
