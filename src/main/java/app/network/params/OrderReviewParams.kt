/*
 * Wraps a single integer rating as a request parameter object.
 */
package app.network.params

data class OrderReviewParams(
        val rating: Int
)
