/*
 * Empties the shared kitchen selection, reports the now empty list through onSelectionChanged and
 * cancels the dialog.
 */
package app.onboarding

import android.view.View

class ApplyFilterClickListener(private val fragment: KitchenSelectDialog): View.OnClickListener {

    override fun onClick(view: View) {

        with(fragment) {

            selectedKitchens.clear()
            onSelectionChanged(selectedKitchens)
            dialog.cancel()

        }

    }

}
