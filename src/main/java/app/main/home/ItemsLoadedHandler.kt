/*
 * Casts a loaded result to a list of SearchTagModel and hands it to the view's showMenuItems;
 * because of erasure, the element type is not checked here.
 */
package app.main.home

import app.model.SearchTagModel
import io.reactivex.functions.Consumer

class ItemsLoadedHandler(private val presenter: MainPresenter) : Consumer<Any?> {
    override fun accept(items: Any?) {
        presenter.getView().showMenuItems(items as List<SearchTagModel>)
    }
}
