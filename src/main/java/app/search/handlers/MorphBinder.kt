/*
 * Function object that forwards a bound restaurant and its four views to the morph view's
 * onRestaurantBound. Its five arguments match the call ItemNameClickListener makes to
 * actionListener.
 */
package app.search.handlers

import android.view.View
import app.model.RestaurantShort
import ru.cynetro.foodle.ui.search.RecyclerMorphView

class MorphBinder(
    private val morphView: RecyclerMorphView
) : (RestaurantShort, View, View, View, View) -> Unit {
    override fun invoke(
        rest: RestaurantShort,
        viewImage: View,
        viewName: View,
        viewRating: View,
        viewWorkTime: View
    ) {
        morphView.onRestaurantBound(
            rest,
            viewImage,
            viewName,
            viewRating,
            viewWorkTime
        )
    }
}
