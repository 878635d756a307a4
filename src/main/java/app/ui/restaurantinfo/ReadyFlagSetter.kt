/*
 * Runnable that sets the adapter's ready flag back to true, letting like taps through again.
 */
package app.ui.restaurantinfo

class ReadyFlagSetter(private val adapter: ProductListAdapter) : Runnable {

    override fun run() {
        adapter.ready = true
    }
}
