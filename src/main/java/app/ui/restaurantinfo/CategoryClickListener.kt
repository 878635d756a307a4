/*
 * Passes a category tap to the adapter's itemClickCallback with the item's index in
 * productCategories (-1 if absent) and a name. The name is the parent category's name for a
 * subcategory and the category's own name otherwise.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.ProductCategoryWithProducts

class CategoryClickListener(
    val productCategory: ProductCategoryWithProducts,
    val sheet: RestaurantCategoryAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        val examining: ProductCategoryWithProducts = productCategory
        val it: RestaurantCategoryAdapter = sheet
        examining.category.name
        val categoryName =
            if (examining.isSubcategory) examining.parentCategoryName else examining.category.name
        it.itemClickCallback(it.productCategories.indexOf(examining), categoryName)
    }
}
