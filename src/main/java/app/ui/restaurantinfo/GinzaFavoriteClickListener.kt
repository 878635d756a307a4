/*
 * Toggles the restaurant's favorite state on click, keeping the presenter and both like icons in
 * step.
 */
package app.ui.restaurantinfo

import android.view.View
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class GinzaFavoriteClickListener
    (private val activity: GinzaRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {

            // The flag is flipped first so that the presenter call and the icon choice below both
            // see the new state.
            isFabExpanded = !isFabExpanded
            restaurantInfoPresenter.setFavorite(isFabExpanded)
            if (isFabExpanded) {
                // Black and white icon variants are swapped together so whichever is visible shows
                // the same state.
                icLikeBlack.setImageResource(R.drawable.ic_like_active_black)
                icLikeWhite.setImageResource(R.drawable.ic_like_active)
            } else {
                icLikeBlack.setImageResource(R.drawable.ic_like_black)
                icLikeWhite.setImageResource(R.drawable.ic_like_ginza)
            }
        }
    }
}
