package app.client.core.ui.orderhistory

import android.util.Log
import io.reactivex.Notification
import io.reactivex.functions.Consumer

/**
 * Logs every event of the order history paging stream: each loaded page, an error or the end.
 */
object PagingEventConsumer : Consumer<Notification<*>> {
    override fun accept(notification: Notification<*>) {
        // Logged at verbose level under one tag; toString shows whether this is a value, an error
        // or the end.
        Log.v("OrderHistoryPaging", notification.toString())
    }
}
