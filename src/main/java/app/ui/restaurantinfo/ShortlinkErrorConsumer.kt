package app.ui.restaurantinfo

import app.model.GeneratedShareLink
import io.reactivex.functions.Consumer

class ShortlinkErrorConsumer(val presenter: RestaurantInfoPresenter) : Consumer<Any> {
    override fun accept(p: Any?) {
        val e = p as GeneratedShareLink
        // The shortlink is passed as the title, and a null message becomes empty.
        presenter.view.showShortlinkError(e.shortlink, e.message.orEmpty())
    }
}
