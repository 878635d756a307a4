/*
 * Orders objects by their NamedCount count in ascending order. Any argument that isn't a
 * NamedCount throws ClassCastException.
 */
package app.cart.adapter

import app.dialog.NamedCount
import java.util.Comparator

class ProductOrderComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as NamedCount).count, (p1 as NamedCount).count)
    }
}
