/*
 * Toggles the restaurant's favorite state, which is kept in the activity's isTutorialShown field,
 * and sends the new value to the presenter. It then sets both like icons from the toggled value,
 * using active drawables when it is true and inactive ones when it is false.
 */
package app.ui.restaurantinfo

import android.view.View
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class FavoriteClickListener(private val activity: TestRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.isTutorialShown = !activity.isTutorialShown
        activity.restaurantInfoPresenter.setFavorite(activity.isTutorialShown)
        if (activity.isTutorialShown) {
            activity.icLikeBlack.setImageResource(R.drawable.ic_like_active_black)
            activity.icLikeWhite.setImageResource(R.drawable.ic_like_active)
        } else {
            activity.icLikeBlack.setImageResource(R.drawable.ic_like_black)
            activity.icLikeWhite.setImageResource(R.drawable.ic_like_ginza)
        }
    }
}
