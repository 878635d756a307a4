/*
 * Selects the third cost button and clears the other three, so exactly one of the four stays
 * selected.
 */
package app.onboarding

import android.view.View

class FirstFilterTabListener(
        private val fragment: OnboardingFragment
):View.OnClickListener {

    override fun onClick(v: View?) {

        with(fragment) {

            costButton3.filterSelected = true
            costButton1.filterSelected = false
            costButton2.filterSelected = false
            costButton4.filterSelected = false

        }

    }

}
