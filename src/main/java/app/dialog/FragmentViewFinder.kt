/*
 * Finds a view by ID in a fragment's view, and throws when the fragment has no view.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment

internal object FragmentViewFinder : (Fragment, Int) -> View? {
    override fun invoke(thisRef: Fragment, viewId: Int): View? = thisRef.view!!.findViewById(viewId)
}
