package app.search.handlers

import android.view.View

/**
 * Done button: reports the chosen order type and closes the sheet.
 */
class OrderTypeClickListener(private val sheet: SelectBehaviourSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reported before dismissing, so the callback runs while the sheet still exists.
        sheet.onSelected(sheet.selectedOrderType)
        sheet.dismiss()
    }
}
