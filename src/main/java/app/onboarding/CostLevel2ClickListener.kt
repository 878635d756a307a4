/*
 * Makes the second cost button the selected one on click by setting its filter flag and clearing
 * the other three.
 */
package app.onboarding

import android.view.View

class CostLevel2ClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.costButton2.filterSelected = true
        fragment.costButton1.filterSelected = false
        fragment.costButton3.filterSelected = false
        fragment.costButton4.filterSelected = false
    }
}
