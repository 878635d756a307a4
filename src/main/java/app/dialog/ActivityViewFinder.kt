/*
 * Finds a view by ID in an activity's window; null when absent.
 */
package app.dialog

import android.app.Activity
import android.view.View

internal object ActivityViewFinder : (Activity, Int) -> View? {
    override fun invoke(thisRef: Activity, viewId: Int): View? = thisRef.findViewById(viewId)
}
