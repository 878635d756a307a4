/*
 * Dismisses the sheet's dialog on click; it throws if the dialog is null.
 */
package app.personaldata.di

import android.view.View

class DismissDialogClickListener(private val owner: BonusesSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dialog!!.dismiss()
    }
}
