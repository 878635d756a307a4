/*
 * Provides a search bar view whose card button switches between showing restaurants as markers or
 * as a list. Taps on the card, and calls to clickVisualisationButton, go to a
 * ClickCallbackListener built with this view. showList and showMarker are mirror images: over 600
 * ms the background fades out or in, one icon fades out in 250 ms, and the other fades in over 250
 * ms after a 300 ms delay. The animator listener classes passed to these animations override only
 * onAnimationEnd.
 */
package ru.cynetro.foodle.ui.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import app.util.bindView
import foodle.platform.a0d5.R
import app.search.handlers.ClickCallbackListener
import app.search.handlers.DefaultAction

/**
 * context!! throws a NullPointerException if a null context is passed.
 */
class SearchViewWhile(context: Context?, attributeSet : AttributeSet?) : RelativeLayout(context!!, attributeSet) {

    private val backgroundColor: View by bindView(R.id.backgroundColor)
    private val imageMarker: ImageView by bindView(R.id.imageMarker)
    private val imageList: ImageView by bindView(R.id.imageList)
    private val changeRestaurantsVisualisationButton: CardView by bindView(R.id.changeRestaurantsVisualisationButton)

    var onToggleAction: (() -> Unit) = DefaultAction

    init {
        inflate(getContext(), R.layout.search_view_white, this)

        // Passing this lets the listener reach the view's members, such as onToggleAction.
        changeRestaurantsVisualisationButton.setOnClickListener(ClickCallbackListener(this))
    }

    fun clickVisualisationButton() {
        // Goes through the same listener as a real tap, so both paths behave alike.
        changeRestaurantsVisualisationButton.performClick()
    }


    fun setButtonEnabled(enabled: Boolean, behavour: String) {
        // A disabled card ignores user taps.
        changeRestaurantsVisualisationButton.isEnabled = enabled
        behavour.equals("DELIVERY")
    }

    fun showList() {
        // Example: at 0 ms the background and marker fade start; the marker is gone at 250 ms, the
        // list fades in from 300 to 550 ms, and the background ends at 600 ms.
        backgroundColor.animate().alpha(0f).setDuration(600).setListener(
            BackgroundHideListener()
        )

        imageMarker.animate().alpha(0f).setDuration(250).setListener(
            MarkerHideListener()
        )

        // The 300 ms delay waits until the 250 ms marker fade has ended, so the two icons never
        // fade at the same time.
        imageList.animate().alpha(1f).setDuration(250).setStartDelay(300).setListener(
            ListShowListener()
        )
    }

    fun showMarker() {
        backgroundColor.animate().alpha(1f).setDuration(600).setListener(
            BackgroundShowListener()
        )

        imageList.animate().alpha(0f).setDuration(250).setListener(
            ListHideListener()
        )

        // Same 300 ms delay as in showList, here waiting for the list icon to fade out first.
        imageMarker.animate().alpha(1f).setDuration(250).setStartDelay(300).setListener(
            MarkerShowListener()
        )
    }

    class BackgroundHideListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    class MarkerHideListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    class ListShowListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    class BackgroundShowListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    class ListHideListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    class MarkerShowListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }
}
