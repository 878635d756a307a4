package app.model

/**
 * One delivery polygon of a restaurant, as its corner points.
 */
data class RestDeliveryArea(
    val deliveryArea: List<DeliveryAreaPolygonDot>
)
