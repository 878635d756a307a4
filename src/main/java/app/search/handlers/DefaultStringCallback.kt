/*
 * String callback that ignores its argument; SelectBehaviourSheet uses it as the default
 * onSelected.
 */
package app.search.handlers

object DefaultStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
