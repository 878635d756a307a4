/*
 * Finds a view by ID in the given view's hierarchy, including the view itself.
 */
package app.dialog

import android.view.View

internal object ViewFromViewFinder : (View, Int) -> View? {
    override fun invoke(thisRef: View, viewId: Int): View? = thisRef.findViewById(viewId)
}
