package app.main.home

import io.reactivex.functions.Consumer

/**
 * Consumer for a list result; index is stored but never read here.
 */
class FormalizedOrdersConsumer(private val presenter: MainPresenter, private val index: Int) : Consumer<List<*>> {

    override fun accept(news: List<*>) {

        // An empty list leaves the view unchanged.
        if (news.isNotEmpty()) {

            (presenter.getView() as MainView).showPopularNews(news)
        }
    }
}
