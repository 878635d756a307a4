/*
 * Error handler for the push-token send that clears the data manager's pushTokenSent flag.
 */
package app.dialog.di

import io.reactivex.functions.Consumer

class LoadingOffConsumer(private val owner: DialogPresenter): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        owner.dataManager.pushTokenSent = false
    }
}
