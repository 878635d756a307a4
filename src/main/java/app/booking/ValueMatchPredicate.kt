/*
 * Matches items whose whole-number part equals value, so 3.9 matches 3; an item that is not a
 * Number makes the cast throw.
 */
package app.booking

class ValueMatchPredicate(val value: Int) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = (item as Number).toInt() == value
}
