/*
 * List callback that ignores the ids it gets; TagAdapter uses it as the default
 * onSelectionChanged.
 */
package app.search.handlers

object NoOpListAction : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
    }
}
