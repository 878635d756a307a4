package app.di.address

import app.model.CityResponse
import io.reactivex.functions.Consumer

/**
 * После определения города сообщает экрану о завершении выбора.
 */
class RefreshConsumer(private val presenter: AddressPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        // The response is only cast; its content is not used.
        val cityResponse = it as CityResponse
        presenter.getView().onSelectionDone()
    }
}
