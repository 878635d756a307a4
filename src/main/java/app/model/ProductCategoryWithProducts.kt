/*
 * Groups a category with its liked products; both mutable flags default to false.
 */
package app.model

data class ProductCategoryWithProducts(
        val category: Category,
        val productList: List<LikedProduct>,
        var isSubcategory: Boolean = false,
        var firstInCaterory: Boolean = false,
        var parentCategoryName: String = ""
)
