/*
 * Click listener that calls onExpandAction on the StretchableFabView it was built with, whichever
 * view is clicked.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.StretchableFabView

internal class StretchableFabClickListener(fabView: StretchableFabView) : View.OnClickListener {
    private val fabView :StretchableFabView

    init {
        this.fabView = fabView
    }

    override fun onClick(v: View?) {
        fabView.onExpandAction()
    }
}
