/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener and passes each clicked view on to it.
 */
package app.main.home

import android.view.View

class ClickFunctionListener(
    private val clickHandler: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        clickHandler(view)
    }
}
