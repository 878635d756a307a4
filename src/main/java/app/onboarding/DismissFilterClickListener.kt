/*
 * Cancels the rating fragment's bottom sheet dialog whenever the attached view is clicked.
 */
package app.onboarding

import android.view.View

class DismissFilterClickListener(private val fragment: RateOrderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getBottomSheetDialog().cancel()
    }
}
