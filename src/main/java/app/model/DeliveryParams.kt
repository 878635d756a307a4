package app.model

/**
 * The delivery part of an order; orders that are not delivered carry an address with an empty
 * text.
 */
data class DeliveryParams(
    val deliveryAddress: UserAddress
)
