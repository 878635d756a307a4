/*
 * On click, it runs the fragment's onCloseAction callback and ignores the clicked view.
 */
package app.main.home

import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class InvokeCallbackClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onCloseAction.invoke()
    }
}
