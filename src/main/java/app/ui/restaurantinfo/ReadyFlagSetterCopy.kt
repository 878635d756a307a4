/*
 * Same as ReadyFlagSetter; the adapter posts it 500 ms after a like tap to set ready back to true.
 */
package app.ui.restaurantinfo

class ReadyFlagSetterCopy(private val adapter: ProductListAdapter) : Runnable {

    override fun run() {
        adapter.ready = true
    }
}
