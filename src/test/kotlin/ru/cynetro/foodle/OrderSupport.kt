package ru.cynetro.foodle

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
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
    // Local time one hour ahead. Z appends the numeric zone offset, such as +0300.
    val visitAt = DateTime().plusHours(1).toString("yyyy-MM-dd'T'HH:mm:ssZ")
    // data!! fails the caller if the response carries no order.
    return repository.api.createOrder(TableBookingParams("export", "", "", "1", visitAt, "", "", "", "").map)
        .blockingGet().data!!
}

/** Runs what the main looper holds now. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * A finger's tap where the view shows in its window, once scrolled into sight: DOWN and UP at its
 * centre, dispatched to the window's root, so a hidden or covered view takes none.
 */
fun View.tap() {
    // Scrolls every scrolling parent until the whole view is in sight. The location read
    // afterwards is where it really shows.
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    idleMain()
    val at = IntArray(2).also { getLocationInWindow(it) }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        // Sent to the root, not the view, so normal hit testing picks the target. x is at[0] +
        // width / 2, for example 40 + 200 / 2 = 140.
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + width / 2f, at[1] + height / 2f, 0))
    idleMain()
}

/** The view under root whose text is exactly text. */
fun View.findText(text: String): View {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            // A subtree without the text throws, and that error is swallowed so the search moves
            // to the next child. The view itself is checked first, then its children depth-first,
            // and the first match wins.
            val found = runCatching { getChildAt(i).findText(text) }.getOrNull()
            if (found != null) return found
        }
    }
    // Throwing rather than returning null lets callers use a lookup as an assertion.
    throw AssertionError("No view shows \"$text\"")
}
