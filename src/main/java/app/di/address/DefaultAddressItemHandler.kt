package app.di.address

import app.model.YandexAddress

/**
 * Empty click handler used until a real one is assigned.
 */
object DefaultAddressItemHandler: (YandexAddress) -> Unit {
    override fun invoke(it: YandexAddress) {
        // No action until a click handler is set
    }
}
