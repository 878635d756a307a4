package app.model

/**
 * One cart or order line. Gson fills it from JSON keys spelled like the property names. price is
 * the unit price with the chosen modifiers, originalPrice the catalogue price without them, and
 * totalWeight is the weight of the whole line. quantity is a var so a screen can add up lines of
 * the same product.
 */
data class CartProduct(
    val id: Int,
    val cartItemId: Int,
    val restaurantId: Int,
    val name: String,
    val image: String,
    val categories: List<ProductCategory>,
    val price: PriceInfo,
    val originalPrice: PriceInfo,
    val weight: String,
    val totalWeight: Int,
    var quantity: Int,
    val additionalFields: String,
    val ingredients: String?,
    val active: Boolean,
    val combination: Boolean,
    val isGift: Boolean,
    val modifications: List<ModificationGroup>
) {
    /**
     * Prices are 0 and active, combination and isGift are false, so such a line adds nothing to a
     * sum of price times quantity.
     */
    companion object {
        /**
         * A line for a product the cart does not hold: only the id is known, and the quantity is 0.
         */
        fun createEmptyProduct(id: Int) = CartProduct(
            id, 0, 0, "", "", emptyList(), PriceInfo(0f, ""), PriceInfo(0f, ""), "", 0, 0, "",
            null, false, false, false, emptyList()
        )
    }
}
