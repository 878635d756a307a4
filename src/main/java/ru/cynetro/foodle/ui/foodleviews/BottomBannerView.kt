/*
 * Shows a promo banner whose close icon and body each get a listener object that receives this
 * view. setPromo must run before anything reads promoObject, since it is lateinit and is assigned
 * only there. promoHandler is a no-op until a caller replaces it.
 */
package ru.cynetro.foodle.ui.foodleviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.model.News
import app.onboarding.PromoClickListener
import app.onboarding.PromoCloseClickListener
import foodle.platform.a0d5.R

class BottomBannerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    FrameLayout(context!!, attrs) {

    lateinit var promoObject: News
    lateinit var promoRootView: View
    var promoHandler: (News) -> Unit = {}

    init {
        // Given a parent, inflate attaches the layout and returns that parent, so promoRootView is
        // this banner itself.
        promoRootView = inflate(getContext(), R.layout.bottom_banner_layout, this)
    }

    fun setPromo(promo: News) {
        // Stored first so both listeners set below can reach the current promo through this view.
        promoObject = promo
        promoRootView.findViewById<ImageFilterView>(R.id.close)
            .setOnClickListener(PromoCloseClickListener(this))
        with(promo) {
            promoRootView.findViewById<TextView>(R.id.promoText).text = title
        }

        promoRootView.setOnClickListener(PromoClickListener(this))
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
