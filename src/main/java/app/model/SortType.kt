/*
 * Lists the sort orders, each carrying the string held in value.
 */
package app.model

enum class SortType(val value: String) {
    RATING("rating"),
    DISTANCE("distance"),
    FAVORITE("favorite"),
    EMPTY("")
}
