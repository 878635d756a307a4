/*
 * Closes the fragment's bottom sheet dialog by cancelling it on any click.
 */
package app.onboarding

import android.view.View

class CancelDialogClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dialog.cancel()
    }
}
