/*
 * Receives a generated share link and passes its shortlink to the presenter's view, which is cast
 * to ShortlinkView.
 */
package app.dialog.di

import app.model.GeneratedShareLink
import io.reactivex.functions.Consumer

class ShortlinkConsumer(private val owner: DialogPresenter): Consumer<GeneratedShareLink> {
    override fun accept(link: GeneratedShareLink) {
        // The cast throws ClassCastException if the presenter's view does not implement
        // ShortlinkView.
        val view = owner.view as ShortlinkView
        view.showShortlink(link.shortlink)
    }
}
