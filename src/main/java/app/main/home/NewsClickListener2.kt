/*
 * Forwards a click on a view to the adapter's onItemClick, passing the news item given at
 * construction.
 */
package app.main.home

import android.view.View
import app.model.News

class NewsClickListener2(private val adapter: NewsAdapter, private val news: News) : View.OnClickListener {

    override fun onClick(v: View) {

        adapter.onItemClick(news)
    }
}
