/*
 * Builds an expandable floating button by inflating its layout into this RelativeLayout and
 * holding two alternative buttons, an expanded one and a collapsed one. Clicks on each are handled
 * by listener objects that receive this view. expand shows the expanded button and removes the
 * collapsed one from layout. The animation timings, the collapsed flag and onExpandAction are
 * public, mutable settings for callers and listeners to use.
 */
package ru.cynetro.foodle.ui.restinfofix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.bindView
import foodle.platform.a0d5.R
import app.ui.restaurantinfo.NoOpAction
import app.ui.restaurantinfo.StretchableFabClickListener
import app.ui.restaurantinfo.StretchableFabSecondaryClickListener

class StretchableFabView(context: Context?, attributeSet : AttributeSet?) : RelativeLayout(context, attributeSet) {

    private val stretchableButton: RelativeLayout by bindView(R.id.stretchableButton)
    private val stretchableButtonTextView: TextView by bindView(R.id.stretchableButtonTextView)
    private val stretchableButtonImageView: ImageView by bindView(R.id.stretchableButtonImageView)

    private val stretchableButtonCollapsed: RelativeLayout by bindView(R.id.stretchableButtonCollapsed)

    var viewAnimationDuration = 400L
    var textAnimationDuration = 300L
    var imageAnimationDuration = 200L
    var imageAnimationDelay = 300L

    var collapsed: Boolean = false

    var onExpandAction: (() -> Unit) = NoOpAction()

    init {
        // The bound children come from this layout, so the inflate must happen before the click
        // listeners are attached below.
        inflate(getContext(), R.layout.rest_info_fab_expandable, this)

        // Each listener gets this view, so it can call back into members such as expand.
        stretchableButtonCollapsed.setOnClickListener(StretchableFabSecondaryClickListener(this))
        stretchableButton.setOnClickListener(StretchableFabClickListener(this))
    }

    fun expand()
    {
        // GONE rather than INVISIBLE, so the collapsed button no longer takes space in the
        // RelativeLayout.
        stretchableButtonCollapsed.visibility = View.GONE
        stretchableButton.visibility = View.VISIBLE
    }
}
