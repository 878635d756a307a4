/*
 * Picks the male option in SexBottomSheet, shows only its background and closes the sheet.
 */
package app.personaldata.di

import android.view.View

class MaleOptionListener(private val sheet: SexBottomSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 + 1 gives 1, the male code in the sheet.
        sheet.selectedSex = SexBottomSheet.DEFAULT_SEX + 1
        sheet.notSelectedBackground.visibility = View.INVISIBLE
        sheet.maleBackground.visibility = View.VISIBLE
        sheet.femaleBackground.visibility = View.INVISIBLE
        sheet.dialog!!.dismiss()
    }
}
