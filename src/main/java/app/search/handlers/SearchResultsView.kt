/*
 * The view contract the search presenter drives: error text, kitchen and tag lists, restaurant
 * lists for browsing and for search results, and ending the loading state.
 */
package app.search.handlers

import app.model.KitchenType
import app.model.RestaurantShort
import app.model.SearchTagModel
import app.ui.sheet.BaseView

interface SearchResultsView : BaseView {

    fun showError(s: String)
    fun showKitchens(kitchensList: List<KitchenType>)
    fun showTags(tagsList: List<SearchTagModel>)
    fun showRestaurants(restaurantsList: List<RestaurantShort>)
    fun showSearchResults(restaurantsList: List<RestaurantShort>)
    fun hideLoading()

}
