/*
 * Sends an error text to the repository as a "server_error_event" log event, subscribed on the io
 * scheduler and observed on the main thread. It then clears the repository's stored server error
 * log right after subscribing, without waiting for the result. Each subscription is added to the
 * presenter's disposables.
 */
package app.data.errors

import app.booking.AppRepository
import app.network.params.CartRequest
import app.ui.sheet.BasePresenter
import app.ui.sheet.BaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ErrorReporter(val dataManager: AppRepository) : BasePresenter<BaseView>() {
    fun reportError(errorText: String) {
        val params = CartRequest("server_error_event", errorMessage = errorText)
        disposables.add(
            dataManager.logEvent(params)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoopConsumer, ThrowableConsumer.instance)
        )
        dataManager.serverErrorLog = ""
    }

    private object NoopConsumer : Consumer<Void> {
        override fun accept(t: Void?) {

        }
    }
}
