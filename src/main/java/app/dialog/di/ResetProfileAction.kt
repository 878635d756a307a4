package app.dialog.di

/**
 * Callable that delegates the profile reset to the fragment's presenter.
 */
class ResetProfileAction(private val fragment: AppDialogFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.presenter.resetProfile()
    }
}
