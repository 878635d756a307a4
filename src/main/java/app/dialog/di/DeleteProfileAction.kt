package app.dialog.di

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Deletes the profile off the main thread and refreshes on the main thread; errors go to
 * ErrorTrace.
 */
class DeleteProfileAction(private val fragment: DialogFragment) : () -> Unit {
    override operator fun invoke() {
        with(fragment.viewModel) {
            // Kept in disposables so clearing them cancels the request.
            disposables.add(
                dataSource.deleteProfile()
                    .subscribeOn(f.b.v.a.b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RefreshConsumer(this),
                        ErrorTrace
                    )
            )
        }
    }
}
