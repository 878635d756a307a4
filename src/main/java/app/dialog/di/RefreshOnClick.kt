package app.dialog.di

import android.view.View

/**
 * Click listener that hands the tap to the bottom sheet's dismiss, ignoring which view was clicked.
 */
class RefreshOnClick(private val owner: LoyaltyCardBottomSheet): View.OnClickListener {
    override fun onClick(p0: View?) {
        owner.dismiss()
    }
}
