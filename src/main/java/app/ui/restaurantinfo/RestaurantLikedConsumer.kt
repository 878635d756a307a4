package app.ui.restaurantinfo

import app.model.LikeRestaurant
import io.reactivex.functions.Consumer

class RestaurantLikedConsumer(val presenter: RestaurantInfoPresenter) : Consumer<Any> {
    override fun accept(p: Any?) {
        // The cast accepts null or LikeRestaurant. Any other value throws ClassCastException.
        val like = p  as LikeRestaurant?
        // the response is not applied; only the current state is read
        presenter.restaurantInfo!!.liked
    }

}
