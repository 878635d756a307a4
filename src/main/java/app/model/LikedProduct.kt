package app.model

/**
 * The products endpoints answer with Product JSON, and the screens treat these lists as Product
 * lists.
 */
typealias LikedProduct = Product
