/*
 * Tracks which restaurant the horizontal carousel has snapped to while the user scrolls. Each
 * large enough horizontal step animates the indicator dots in the scroll direction and asks the
 * snap helper for the centred view. When that view's adapter position differs from the one stored
 * in positionRef, the new position is stored and that restaurant from bottomSheetAdapter is
 * reported to the morph view.
 */
package app.search.handlers

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.search.RecyclerMorphView

class ScrollPositionListener(
    private val morphView: RecyclerMorphView,
    private val layoutManager: LinearLayoutManager,
    private val positionRef: Ref.IntRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Small horizontal movements are ignored
        if (dx > 20 || dx < -20) {
            if (dx > 0) {
                morphView.indicatorView.animateDots(true)
            } else {
                morphView.indicatorView.animateDots(false)
            }

            val snapView = morphView.snapHelper.findSnapView(layoutManager)
            snapView?.let {
                val position = layoutManager.getPosition(it)
                // This check keeps repeated scroll callbacks over one item from reporting the same
                // restaurant more than once.
                if (positionRef.element != position) {
                    positionRef.element = position
                    morphView.onRestaurantSelected(morphView.bottomSheetAdapter.restaurants[positionRef.element])
                    Log.v("scrolllistener", "position: $position")
                }
            }
        }
    }
}
