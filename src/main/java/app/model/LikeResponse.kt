/*
 * Pairs a product id with a like flag; both fields are mutable.
 */
package app.model

data class LikeResponse(
    var productId: Int,
    var like: Boolean
)
