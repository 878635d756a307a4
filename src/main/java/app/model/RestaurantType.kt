package app.model

/**
 * The order types a restaurant in the cart serves, in the same JSON as OrderTypeFlags.
 */
typealias RestaurantType = OrderTypeFlags
