/*
 * Runs a product search for the stored query at the restaurant coordinates kept in the presenter's
 * dataManager, then hides the keyboard, clears the result list and shows the progress bar while
 * results load.
 */
package app.cart.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class SearchQueryRunnable(
    private val query: String?,
    private val activity: SearchContentActivity,
) : Runnable {

    override fun run() {
        // The query must not be null; queries shorter than two characters leave everything
        // unchanged.
        if (query!!.length >= 2) {
            with(activity) {
                val restaurantCoordinates = presenter.dataManager.restaurantCoordinates
                // The string needs at least two comma-separated numbers: "55.7,37.6" gives 55.7
                // and 37.6 as the two search arguments, while fewer parts or non-numeric text
                // throws.
                val coordinates =
                    restaurantCoordinates.split(",")
                presenter.loadProducts(query,
                    coordinates[0].toFloat(),
                    coordinates[1].toFloat())
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        0)
                }
                adapter.clear()
                emptyResultText.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
        }
    }
}
