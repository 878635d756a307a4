/*
 * Finishes the morph animation by rebuilding the restaurant list as a horizontal snapping
 * carousel. On end it swaps in a new horizontal LinearLayoutManager and jumps to the position in
 * positionRef. It then attaches the snap helper, clears morphButtonClick and registers a
 * ScrollPositionListener. The other animator callbacks do nothing.
 */
package app.search.handlers

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.search.RecyclerMorphView

class MorphEndListener(
    private val morphView: RecyclerMorphView,
    private val positionRef: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // After the morph the list becomes a horizontal, snapping carousel
        val linearLayoutManager = LinearLayoutManager(morphView.context, RecyclerView.HORIZONTAL, false)
        morphView.recyclerRestaurants.layoutManager = linearLayoutManager
        morphView.recyclerRestaurants.scrollToPosition(positionRef.element)
        // The smooth scroll runs only when vertical scrolling is off and the morph button did not
        // start the morph.
        if (!morphView.canScrollVertically && !morphView.morphButtonClick) {
            morphView.recyclerRestaurants.smoothScrollToPosition(morphView.smoothScrollToLowItem)
        }
        morphView.snapHelper.attachToRecyclerView(morphView.recyclerRestaurants)
        morphView.morphButtonClick = false

        // A fresh IntRef starts at 0, so the new listener reports a selection only once the
        // snapped position differs from 0.
        val position = Ref.IntRef()
        morphView.recyclerRestaurants.addOnScrollListener(
            ScrollPositionListener(morphView, linearLayoutManager, position)
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
