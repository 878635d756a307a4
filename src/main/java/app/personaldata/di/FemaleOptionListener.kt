/*
 * Picks the female option in SexBottomSheet, shows only its background and closes the sheet.
 */
package app.personaldata.di

import android.view.View

class FemaleOptionListener(private val sheet: SexBottomSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 + 2 gives 2, the female code in the sheet.
        sheet.selectedSex = SexBottomSheet.DEFAULT_SEX + 2
        sheet.notSelectedBackground.visibility = View.INVISIBLE
        sheet.maleBackground.visibility = View.INVISIBLE
        sheet.femaleBackground.visibility = View.VISIBLE
        sheet.dialog!!.dismiss()
    }
}
