/*
 * Receives a generated share link, casts it to GeneratedShareLink, and makes the presenter's view,
 * cast to CartView, show the short link with its formatted message.
 */
package app.cart.adapter

import app.model.GeneratedShareLink
import app.util.formatMessage
import io.reactivex.functions.Consumer

public class ShareLinkConsumer(private val presenter: CartPresenter) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        val shareLink = p0 as GeneratedShareLink
        (presenter.getView() as CartView).showShareLink(shareLink.shortlink,
            formatMessage(shareLink.message))
    }
}
