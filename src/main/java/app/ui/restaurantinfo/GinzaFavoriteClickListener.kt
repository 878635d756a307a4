package app.ui.restaurantinfo

import android.view.View
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class GinzaFavoriteClickListener
    (private val activity: GinzaRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {

            // The flag flips before updateLike, so the presenter gets the new state; black and
            // white icons both follow it.
            isLiked = !isLiked
            restaurantInfoPresenter.updateLike(isLiked)
            if (isLiked) {
                icLikeBlack2.setImageResource(R.drawable.ic_like_active_black)
                icLikeWhite2.setImageResource(R.drawable.ic_like_active)
            } else {
                icLikeBlack2.setImageResource(R.drawable.ic_like_black)
                icLikeWhite2.setImageResource(R.drawable.ic_like_ginza)
            }
        }
    }
}
