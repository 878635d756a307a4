/*
 * Receives a news list and passes it to the main view's showNews; an empty list shows nothing.
 */
package app.main.home

import app.model.News
import io.reactivex.functions.Consumer

class ActiveOrdersConsumer(private val presenter: MainPresenter, private val index: Int) : Consumer<List<News>> {

    override fun accept(news: List<News>) {

        if (news.isNotEmpty()) {

            (presenter.getView() as MainView).showNews(news)
        }
    }
}
