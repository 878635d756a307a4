/*
 * Reports the current kitchen selection unchanged through onSelectionChanged, then cancels the
 * dialog.
 */
package app.onboarding

import android.view.View

class CancelDialogListener(private val fragment: KitchenSelectDialog): View.OnClickListener {

    override fun onClick(view: View) {

        with(fragment) {

            onSelectionChanged(selectedKitchens)

            dialog.cancel()

        }

    }

}
