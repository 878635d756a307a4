/*
 * Passes a generated share link's short link to the view's share method, together with its message
 * after formatMessage.
 */
package ru.cynetro.foodle.ui.liked

import app.model.GeneratedShareLink
import app.util.formatMessage
import io.reactivex.functions.Consumer

class ShareLinkConsumer(
        private val presenter: CartPresenter
) : Consumer<GeneratedShareLink> {

    override fun accept(shareLink: GeneratedShareLink) {
        presenter.getView().share(shareLink.shortlink, formatMessage(shareLink.message))
    }
}
