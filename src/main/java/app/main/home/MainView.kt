/*
 * Defines the screen contract that the presenter's result handlers call to display loaded profile,
 * news, tag, category and restaurant data, to trigger a refresh, or to show an error text.
 */
package app.main.home

import app.model.News
import app.model.OrderListItem
import app.model.Profile
import app.model.RestaurantShort
import app.model.SearchTagModel
import app.ui.sheet.BaseView

interface MainView : BaseView {
    fun showProfile(profile: Profile)
    fun showNews(news: List<News>)
    fun showPopularNews(news: List<News>)
    fun showMenuItems(tags: List<SearchTagModel>)
    fun showCategories(categories: List<OrderListItem>)
    fun showRestaurants(restaurants: List<RestaurantShort>)
    fun showBonuses(profile: Profile)
    fun refresh()
    fun showError(message: String)
}
