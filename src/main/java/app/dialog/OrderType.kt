/*
 * Lists the four order kinds: delivery, takeout, booking and waiter.
 */
package app.dialog

enum class OrderType {

    DELIVERY, TAKEOUT, BOOKING, WAITER

}
