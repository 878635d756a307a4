package app.dialog.di

/**
 * Callable that delegates the profile reset to the dialog's view model.
 */
class ResetProfileAction(private val fragment: DialogFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.resetProfile()
    }
}
