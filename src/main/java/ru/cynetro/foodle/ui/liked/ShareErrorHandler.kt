package ru.cynetro.foodle.ui.liked

import io.reactivex.functions.Consumer

/**
 * Error consumer for a failed share link; the throwable is dropped and no dialog is shown.
 */
object ShareErrorHandler : Consumer<Throwable> {
    /**
     * Declared as an object, so all subscribers share a single instance.
     */
    override fun accept(error: Throwable) {

    }
}
