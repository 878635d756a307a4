package ru.cynetro.foodle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.Order
import app.network.params.TableBookingParams
import org.joda.time.DateTime
import org.robolectric.Shadows.shadowOf

/**
 * Puts a Pepperoni of the first restaurant in the cart and places a takeaway order for it in an
 * hour, with the same create-order call the checkout screen makes.
 */
fun BackendSession.placeOrder(): Order {
    repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 20).blockingGet()
    val visitAt = DateTime().plusHours(1).toString("yyyy-MM-dd'T'HH:mm:ssZ")
    return repository.api.createOrder(TableBookingParams("export", "", "", "1", visitAt, "", "", "", "").map)
        .blockingGet().data!!
}

/** Runs what the main looper holds now. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The view under root whose text is exactly text. */
fun View.findText(text: String): View {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val found = runCatching { getChildAt(i).findText(text) }.getOrNull()
            if (found != null) return found
        }
    }
    throw AssertionError("No view shows \"$text\"")
}
