/*
 * Singleton function that accepts any ArrayList and does nothing with it.
 */
package app.dialog

object ListConsumer : (ArrayList<*>) -> Unit {
    override fun invoke(list: ArrayList<*>) {
    }
}
