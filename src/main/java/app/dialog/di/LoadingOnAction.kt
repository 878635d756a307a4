/*
 * Completion handler for the push-token send that sets pushTokenSent to true.
 */
package app.dialog.di

import io.reactivex.functions.Action

class LoadingOnAction(private val owner: DialogPresenter): Action {
    override fun run() {
        owner.dataManager.pushTokenSent = true
    }
}
