/*
 * Runs a search on the waiter screen for text of two or more characters. It hides the keyboard,
 * clears the list and hides the empty-result text, then shows the progress bar and asks the
 * presenter to filter the loaded restaurants.
 */
package app.di.waiter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class SearchTextRunnable(
    private val text: String?,
    private val activity: WaiterActivity
) : Runnable {

    override fun run() {
        // Search starts from two characters
        if (text!!.length >= 2) {
            val imm = activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only when a view has focus.
            activity.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
            activity.adapter.onResetData()
            activity.emptyResultText.visibility = View.GONE
            activity.progressBar.visibility = View.VISIBLE
            activity.presenter.search(text)
        }
    }
}
