/*
 * Recomputes the liked screen slider's background width, then moves the slider to its first
 * position.
 */
package ru.cynetro.foodle.ui.liked


class LikedRefreshRunnable(private val activity: LikedActivity): Runnable {
    override fun run() {

        activity.twoPositionSliderView.updateBackgroundWidth()
        activity.twoPositionSliderView.selectPosition(0)
    }
}
