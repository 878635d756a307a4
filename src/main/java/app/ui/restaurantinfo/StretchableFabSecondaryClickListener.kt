/*
 * Click listener with the same effect as StretchableFabClickListener: any click calls
 * onExpandAction on the given StretchableFabView.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.StretchableFabView

internal class StretchableFabSecondaryClickListener(fabView: StretchableFabView) :
    View.OnClickListener {
    private val fabView :StretchableFabView

    init {
        this.fabView = fabView
    }

    override fun onClick(v: View?) {
        fabView.onExpandAction()
    }
}
