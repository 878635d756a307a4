package app.model

/**
 * The restaurant read while ordering is the full restaurant answer.
 */
typealias Restaurant = RestaurantInfo
