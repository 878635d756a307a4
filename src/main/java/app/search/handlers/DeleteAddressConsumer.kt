package app.search.handlers

/**
 * Hides loading on success; false means the last used address cannot be removed.
 */
class DeleteAddressConsumer(private val fragment: RestaurantPresenter) : f.b.r.e_2<Boolean> {
        override fun d(t: Boolean) {
            if (t) {
                (fragment.view as RestaurantListView).hideLoading()
            } else {
                (fragment.view as RestaurantListView).showError("Нельзя удалить последний используемый адрес")
            }
        }
}
