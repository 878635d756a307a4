/*
 * Orders NamedCount values by ascending count. Equal counts compare as 0, so their order is left
 * to the sort.
 */
package app.ui.restaurantinfo

import app.dialog.NamedCount

class SortOrderComparator<T> : Comparator<NamedCount> {
    override fun compare(p1: NamedCount, p2: NamedCount): Int {
        return compareValues(p1.count, p2.count)
    }
}
