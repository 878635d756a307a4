/*
 * A property delegate that runs the initializer on the first read and returns the cached value
 * afterwards. Its initializer type matches ViewByIdFinder.
 */
package app.dialog

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ReadOnlyLazyProperty<in R, out V>(private val initializer: (R, KProperty<*>) -> V) : ReadOnlyProperty<R, V> {
    // Marks that the value has not been computed yet
    private object UninitializedMarker
    @Suppress("UNCHECKED_CAST")
    private var value: Any? = UninitializedMarker

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        // The private marker, rather than null, marks the empty state, so a null result is cached
        // too.
        if (value == UninitializedMarker) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
