/*
 * Runnable that invokes the sheet's onDismiss callback when it is run.
 */
package app.personaldata.di

class DelayedDismissTask(
    private val sheet: BonusesSheet
) : Runnable {
    override fun run() {
        sheet.onDismiss()
    }
}
