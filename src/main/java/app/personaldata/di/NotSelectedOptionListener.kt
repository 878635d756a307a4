/*
 * Picks the "none" option in SexBottomSheet, shows only its background and closes the sheet.
 */
package app.personaldata.di

import android.view.View

class NotSelectedOptionListener(private val sheet: SexBottomSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The code 0, which the sheet treats as no choice.
        sheet.selectedSex = SexBottomSheet.DEFAULT_SEX
        sheet.notSelectedBackground.visibility = View.VISIBLE
        sheet.maleBackground.visibility = View.INVISIBLE
        sheet.femaleBackground.visibility = View.INVISIBLE
        sheet.dialog!!.dismiss()
    }
}
