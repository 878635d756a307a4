package app.ui.restaurantinfo

import app.model.GeneratedShareLink
import io.reactivex.functions.Consumer

class ShortlinkErrorConsumer(val presenter: RestaurantInfoPresenter) : Consumer<Any> {
    override fun accept(p: Any?) {
        val e = p as GeneratedShareLink
        // The short link goes to the view's share sheet, and a null message becomes empty.
        presenter.getView().share(e.shortlink, e.message.orEmpty())
    }
}
