package app.ui.restaurantinfo

import io.reactivex.functions.Consumer

object VoidConsumer : Consumer<Any> {
    override fun accept(p: Any?) {
        // Void has no instances, so the safe cast yields null for any item.
        val v = p as? Void
    }

}
