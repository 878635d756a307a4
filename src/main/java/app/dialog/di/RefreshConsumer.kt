/*
 * Calls the presenter's refresh on every emitted Boolean, whatever its value.
 */
package app.dialog.di

import io.reactivex.functions.Consumer

class RefreshConsumer(private val owner: DialogPresenter): Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        owner.refresh()
    }
}
