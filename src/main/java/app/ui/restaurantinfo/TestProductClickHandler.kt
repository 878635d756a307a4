/*
 * Test activity counterpart of the product tap flow. It merges a matching cart entry into the
 * tapped product and, unless the product is a combination, shows a ProductBottomSheet wired to the
 * test activity's callbacks. It then sets a RestaurantInfoClickListener on the share button.
 * Unlike the Ginza handler, it records no analytics event.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.CartProduct
import app.model.Product
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestProductClickHandler(activity: TestRestaurantInfoActivity) : (Product) -> Unit {
    private val activity :TestRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun invoke(product: Product) {
        var item = product
        var inCart = false
        var cp: CartProduct? = null
        // A null cart, or no entry with the same id, leaves the catalog product as it is with
        // inCart false. Otherwise the first matching entry is used.
        val cart = activity.cartAddRemovePresenter.cart
        if (cart != null) {
            for (c in cart.products) {
                if (c.id == product.id) {
                    cp = c
                    break
                }
            }
            if (cp != null) {
                inCart = true
                // Cart fields are used except for price and modifications, which come from the
                // tapped product. The tenth argument is the cart quantity only when the entry has
                // no modifications.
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

        if (!item.combination) {
            val dialog = ProductBottomSheet()
            dialog.setProductData(item, inCart, item.quantityInCart)
            dialog.setModificationsChangedListener(TestProductAddAction(activity, dialog))

            // The handler is given the dialog so that a quantity change can close it.
            dialog.setQuantityChangedListener(
                TestQuantityChangeDismissHandler(activity, dialog)
            )
            dialog.setAddClickListener { productId: Int ->
                activity
                    .restaurantInfoPresenter
                    .shareRestaurant("product", productId)
            }
            dialog.show(
                activity.supportFragmentManager,
                dialog.getTag()
            )
        }
        // This runs for combination products too, because it sits outside the sheet branch.
        val secondaryShareClickListener = RestaurantInfoClickListener(activity)
        activity.shareButtonView.setOnClickListener(
            secondaryShareClickListener
        )
    }
}
