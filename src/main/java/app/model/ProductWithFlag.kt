package app.model

//Combines a product with its category information
data class ProductWithFlag(val product: LikedProduct, val firstInCategory: Boolean, val firstInSubCategory: Boolean, val category: Category, val subcaterogy: Category?, var numberOfItems : Int, var combination : Boolean)
