package app.cart.adapter

import app.model.GeneratedShareLink
import f.b.r.e_2

/**
 * Receives the generated share link and forwards its short link and processed message to the
 * attached cart view.
 */
public class ShareLinkConsumer(private val presenter: CartPresenter) : e_2<Any?> {
    override fun d(p0: Any?) {
        // The value must be a GeneratedShareLink, or the cast throws ClassCastException.
        val shareLink = p0 as GeneratedShareLink
        (presenter.getView() as CartView).showShareLink(shareLink.shortlink,
            f.b.u.a.y(shareLink.message))
    }
}
