package app.model

/**
 * The stored review of an order; rating is the average of the rates sent.
 */
data class ReviewResponse(
    val orderId: String,
    val rating: Double,
    val comment: String
)
