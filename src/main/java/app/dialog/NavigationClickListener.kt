/*
 * Adapts a plain callback to View.OnClickListener and ignores the clicked view.
 */
package app.dialog

import android.view.View

class NavigationClickListener(private val onNavigationClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = onNavigationClick()
}
