/*
 * Passes the banner's promoObject to the banner's own promoHandler when the banner is tapped.
 */
package app.onboarding

import android.view.View
import ru.cynetro.foodle.ui.foodleviews.BottomBannerView

class PromoClickListener(
        private val banner: BottomBannerView
): View.OnClickListener {

    override fun onClick(view: View) {

        with(banner) {

            promoHandler(promoObject)

        }

    }

}
