/*
 * Handles a tap on a product on the Ginza restaurant screen. It records the click with
 * yandexMetricaAnalytics and merges any matching cart entry into the product. Unless the product
 * is a combination, it opens a ProductBottomSheet wired to cart callbacks. In every case it
 * rebinds the share button so that it shares the restaurant.
 */
package app.ui.restaurantinfo

import android.view.View
import app.dialog.ProductBottomSheet
import app.model.CartProduct
import app.model.Product
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class ProductClickHandler(activity: GinzaRestaurantInfoActivity) : (Product) -> Unit {
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun invoke(product: Product) {
        activity.yandexMetricaAnalytics.trackProductClick(product.id)
        var item = product
        var inCart = false
        var cp: CartProduct? = null
        // With a null cart, the catalog product is shown unchanged and inCart stays false.
        val cart = activity.cartAddRemovePresenter.cart
        if (cart != null) {
            // The first cart entry with the same id is used, and any later duplicates are ignored.
            for (c in cart.products) {
                if (c.id == product.id) {
                    cp = c
                    break
                }
            }
            if (cp != null) {
                inCart = true
                // Most fields come from the cart entry, but price and modifications come from the
                // tapped product. The tenth argument is the cart quantity only when the entry has
                // no modifications: a quantity of 3 with none gives 3, and with any modifications
                // gives 0.
                item =
                    Product(
                        cp.id,
                        cp.categories,
                        cp.restaurantId,
                        cp.name,
                        cp.image,
                        "",
                        product.price,
                        cp.weight,
                        cp.totalWeight,
                        if (cp.modifications.isEmpty()) cp.quantity else 0,
                        cp.additionalFields,
                        0,
                        cp.ingredients,
                        false,
                        cp.active,
                        cp.combination,
                        product.modifications,
                        cp.originalPrice
                    )
            }
        }

        // Combination products open no sheet, but the share button is still rebound below.
        if (!item.combination) {
            val bottomSheet = ProductBottomSheet()
            bottomSheet.setProductData(item, inCart, item.quantityInCart)
            bottomSheet.setModificationsChangedListener(GinzaProductAddAction(activity, bottomSheet))

            // The handler receives this sheet so it can dismiss it after updating the quantity.
            bottomSheet.setQuantityChangedListener(
                QuantityChangeDismissHandler(activity, bottomSheet)
            )
            bottomSheet.setAddClickListener { productId: Int ->
                activity
                    .restaurantInfoPresenter
                    .shareRestaurant("product", productId)
            }
            bottomSheet.show(
                activity.supportFragmentManager,
                bottomSheet.tag
            )
            // comma-separated category names of the product; the result is not used
            var categoryNames = ""
            for (category in item.categories) {
                categoryNames = categoryNames + category.name + ','
            }
        }
        // Every product tap replaces the share button's listener with one that shares the
        // restaurant by its id.
        val secondaryShareClickListener = View.OnClickListener {
            activity.restaurantInfoPresenter.shareRestaurant(
                "restaurant", activity.restaurantInfo.id
            )
        }
        activity.shareButtonView.setOnClickListener(
            secondaryShareClickListener
        )
    }
}
