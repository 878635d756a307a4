package app.onboarding

import android.view.View

/**
 * Shows only the liked-sort check mark and hides the other four, whatever view was clicked.
 */
class ToggleViewsClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.selectedFilterLiked.visibility = View.VISIBLE
        fragment.selectedFilterSpecial.visibility = View.GONE
        fragment.selectedFilterDeliverySpeed.visibility = View.GONE
        fragment.selectedFilterDistance.visibility = View.GONE
        fragment.selectedFilterRating.visibility = View.GONE
    }
}
