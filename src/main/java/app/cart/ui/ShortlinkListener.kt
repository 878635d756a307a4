package app.cart.ui

import app.model.GeneratedShareLink
import f.b.r.e_2

class ShortlinkListener(private val presenter: LikedProductsPresenter) : e_2<GeneratedShareLink> {
    override fun d(shortLink: GeneratedShareLink) {
        // The message text goes through f.b.u.a.y before it is shared.
        presenter.view.shareLink(shortLink.shortlink, f.b.u.a.y(shortLink.message))
    }

}
