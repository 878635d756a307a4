package app.search.handlers

import android.view.View
import ru.cynetro.foodle.ui.search.SearchViewWhile

/**
 * Runs the search view's toggle action on each click of its list/map button.
 */
class ClickCallbackListener(private val searchView: SearchViewWhile) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored; only the search view decides what toggles.
        searchView.onToggleAction()
    }
}
