/*
 * Orders NamedCount values by ascending count; equal counts compare as 0.
 */
package app.cart.adapter

import app.dialog.NamedCount
import java.util.Comparator

class SortComparator<T> : Comparator<NamedCount> {
    override fun compare(o1: NamedCount, o2: NamedCount): Int {
        return compareValues(o1.count, o2.count)
    }
}
