/*
 * Click listener tied to a single News item that passes that item to the adapter's onItemClick.
 */
package app.main.home

import android.view.View
import app.model.News

class NewsClickListener(
    private val fragment: NewsPromoAdapter,
    private val news: News
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onItemClick(news)
    }
}
