/*
 * Resolves a view through the given finder and casts it to V. If nothing is found, it throws
 * IllegalStateException naming the ID and the property.
 */
package app.dialog

import android.view.View
import kotlin.reflect.KProperty

class ViewByIdFinder<R, V : View>(private val viewFinder: (thisRef: R, viewId: Int) -> View?, private val viewId: Int) : (R, KProperty<*>) -> V {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(thisRef: R, property: KProperty<*>): V {
        return viewFinder(thisRef, viewId) as V?
                ?: throw IllegalStateException("View ID $viewId for '${property.name}' not found.")
    }
}
