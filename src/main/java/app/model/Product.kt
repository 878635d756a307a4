/*
 * Holds a product parsed by Gson, with snake_case keys mapped through SerializedName; it is not
 * Parcelable. Its mutable fields quantityInCart, additionalFields and like can change after
 * parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Product(
    val id: Int,
    val categories: List<ProductCategory>,
    val restaurantId: Int,
    val name: String,
    val image: String,
    @SerializedName("image_small") val imageSmall: String,
    val price: PriceInfo,
    val weight: String,
    @SerializedName("total_weight") val totalWeight: Int,
    @SerializedName("quantity_in_cart") var quantityInCart: Int,
    @SerializedName("additional_fields") var additionalFields: String,
    val caloricity: Int,
    val ingredients: String?,
    var like: Boolean,
    val active: Boolean,
    val combination: Boolean,
    val modifications: List<Modification>,
    @SerializedName("product_price") val productPrice: PriceInfo
) {
    /**
     * Returns a shallow copy with only the cart quantity replaced, leaving this instance
     * unchanged; the lists and PriceInfo objects are shared with the original.
     */
    fun withQuantity(quantity: Int) =
        copy(
            quantityInCart = quantity
        )
}
