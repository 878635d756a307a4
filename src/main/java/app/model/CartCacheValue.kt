/*
 * Pairs an item id with a quantity; both fields are var, so an entry can be updated in place.
 */
package app.model

data class CartCacheValue(
        var id:       Int,
        var quantity: Int)
