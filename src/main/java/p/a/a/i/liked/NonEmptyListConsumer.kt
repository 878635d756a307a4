package p.a.a.i.liked

import app.model.Category
import io.reactivex.functions.Consumer

class NonEmptyListConsumer(
        private val presenter: CartPresenter
) : Consumer<List<Category>> {

    /**
     * An empty list leaves the view untouched, so previously shown categories stay visible.
     */
    override fun accept(list: List<Category>) {
        if (list.isNotEmpty()) {
            presenter.view.showCategories(list)
        }
    }
}
