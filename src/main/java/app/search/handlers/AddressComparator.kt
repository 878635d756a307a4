package app.search.handlers

import app.dialog.NamedCount

/**
 * Orders the order types by their count, smallest first.
 */
class AddressComparator : Comparator<NamedCount> {
    override fun compare(o1: NamedCount, o2: NamedCount): Int {
        // Equal counts give zero, so a stable sort keeps their input order.
        return compareValues(o1.count, o2.count)
    }
}
