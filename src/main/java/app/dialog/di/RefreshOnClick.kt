package app.dialog.di

import android.view.View

/**
 * Click listener that hands the tap to the bottom sheet's h0, ignoring which view was clicked.
 */
class RefreshOnClick(private val owner: LoyaltyCardBottomSheet): View.OnClickListener {
    override fun onClick(p0: View?) {
        owner.h0()
    }
}
