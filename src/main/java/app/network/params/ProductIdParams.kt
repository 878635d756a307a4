/*
 * Describes one cart change for Gson: product, quantity, setquantity, chosen modification ids,
 * cart item and cart type, mostly under snake_case keys.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class ProductIdParams(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("setquantity") val setQuantity: Int,
    val modifications: ArrayList<Int>,
    @SerializedName("cart_item_id") val cartItemId: Int,
    @SerializedName("cart_type") val cartType: Int
)
