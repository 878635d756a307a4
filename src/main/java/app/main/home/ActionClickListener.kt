/*
 * Handles a click in the news sheet according to the news item's action. "map" calls onDismiss and
 * "restaurant" passes action_id as an index, and in every case the sheet is dismissed at the end.
 */
package app.main.home

import android.view.View

class ActionClickListener(
    private val fragment: NewsPromotionSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = fragment.news.action
        when (action) {
            "map" -> {
                fragment.onDismiss()
            }
            "restaurant" -> {
                fragment.onIndexSelected(fragment.news.action_id.toInt())
            }
        }
        fragment.dismiss()
    }
}
