/*
 * When run, switches the rating fragment's bottom sheet to its half-expanded state through the
 * sheet's behavior.
 */
package app.onboarding

import com.google.android.material.bottomsheet.BottomSheetBehavior

class HalfExpandRunnable(private val fragment: RateOrderFragment) : Runnable {
    override fun run() {
        fragment.getBottomSheetDialog().behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }
}
