/*
 * Turns the visible check mark into a sort choice when the confirm button is clicked. It tests the
 * liked, distance and rating marks in that order, passes each visible mark's SortType value to the
 * fragment's onSortSelected and cancels the dialog. If none of these three marks is visible,
 * nothing is reported and the dialog stays open.
 */
package app.onboarding

import android.view.View
import app.model.SortType

class ConfirmSortClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(fragment.selectedFilterLiked.visibility == View.VISIBLE) {
            fragment.onSortSelected(SortType.FAVORITE.value)
            fragment.getDialog()!!.cancel()
        }
        if(fragment.selectedFilterDistance.visibility == View.VISIBLE) {
            fragment.onSortSelected(SortType.DISTANCE.value)
            fragment.getDialog()!!.cancel()
        }
        if(fragment.selectedFilterRating.visibility == View.VISIBLE) {
            fragment.onSortSelected(SortType.RATING.value)
            fragment.getDialog()!!.cancel()
        }
    }
}
