package app.main.home

import android.view.View

/**
 * Closes the ActionFragment on any click; the clicked view is ignored.
 */
class DismissClickListener(
    private val fragment: ActionFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
