package app.cart.ui

import app.model.GeneratedShareLink
import app.util.formatMessage
import io.reactivex.functions.Consumer

class ShortlinkListener(private val presenter: LikedProductsPresenter) : Consumer<GeneratedShareLink> {
    override fun accept(shortLink: GeneratedShareLink) {
        // The message text goes through formatMessage before it is shared.
        presenter.getView().shareLink(shortLink.shortlink, formatMessage(shortLink.message))
    }

}
