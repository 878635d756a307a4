/*
 * A callable that asks the data manager to delete the profile on the IO scheduler. On the main
 * thread, the result goes to a RefreshConsumer built from the presenter and any error goes to
 * ErrorTrace.
 */
package app.dialog.di

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteProfileAction(private val fragment: AppDialogFragment) : () -> Unit {
    override operator fun invoke() {
        with(fragment.presenter) {
            // The subscription is kept in the presenter's disposables instead of being dropped.
            disposables.add(
                dataManager.deleteProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RefreshConsumer(this),
                        ErrorTrace.instance
                    )
            )
        }
    }
}
