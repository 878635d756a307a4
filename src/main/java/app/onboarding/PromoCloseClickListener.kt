/*
 * Hides the banner's promo root with GONE, which also frees its space in the layout.
 */
package app.onboarding

import android.view.View
import ru.cynetro.foodle.ui.foodleviews.BottomBannerView

class PromoCloseClickListener(private val banner: BottomBannerView): View.OnClickListener {

    override fun onClick(view: View) {

        banner.promoRootView.visibility = View.GONE

    }

}
