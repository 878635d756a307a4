package app.main.home

import android.view.View

/**
 * Closes the NewsPromotionSheet on any click; the clicked view is ignored.
 */
class DismissClickListener(
    private val fragment: NewsPromotionSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
