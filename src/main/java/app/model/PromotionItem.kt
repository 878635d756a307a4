package app.model

/**
 * A promotion applied to the cart, such as a promo code or bonus points.
 */
data class PromotionItem(
    val id: Int,
    val description: String
)
