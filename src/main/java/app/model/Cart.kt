/*
 * Holds a cart snapshot that Gson maps from JSON: snake_case keys are bound through
 * SerializedName, and every other property is matched by its own name.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * products is the only var, so the item list can be replaced on an existing instance; restaurant,
 * recommendedCategories, key, promoCode, deliveryAddress and bonus are nullable, so they may be
 * absent.
 */
data class Cart(
    val restaurant: RestaurantInCart?,
    var products:   List<CartProduct>,
    val promotions: List<PromotionItem>,
    @SerializedName("recommended_categories")
    val recommendedCategories:  List<ProductCategory>?,
    val count:      Int,
    val cost:       PriceInfo,
    @SerializedName("full_cost")
    val fullCost:   PriceInfo,
    @SerializedName("tips_max")
    val tipsMax:    Int,
    @SerializedName("tips_min")
    val tipsMin:    Int,
    @SerializedName("tips_percent")
    val tipsPercent: Int,
    @SerializedName("tips_cost")
    val tipsCost:   PriceInfo,
    val weight:     Int,
    val invitationId: String,
    val key:        String?,

    @SerializedName("promo_code")
    val promoCode:      PromoCode?,

    @SerializedName("delivery")
    val deliveryAddress: UserAddress?,

    @SerializedName("bonus")
    val bonus: Bonus?,

    @SerializedName("promo_message")
    val promocodeMessage: String,

    @SerializedName("cart_type")
    val cartType: Int,

    val type: OrderTypeFlags
)
