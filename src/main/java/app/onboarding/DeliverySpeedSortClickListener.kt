/*
 * Marks delivery speed as the chosen sort on click. It shows that row's check mark and hides the
 * other four, so only this mark stays visible.
 */
package app.onboarding

import android.view.View

class DeliverySpeedSortClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.selectedFilterDeliverySpeed.visibility = View.VISIBLE
        fragment.selectedFilterLiked.visibility = View.GONE
        fragment.selectedFilterSpecial.visibility = View.GONE
        fragment.selectedFilterDistance.visibility = View.GONE
        fragment.selectedFilterRating.visibility = View.GONE

    }
}
