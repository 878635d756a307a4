/*
 * Holds a single mutable Boolean flag, like, for a request body.
 */
package app.network.params

data class ProductLikeParams (

    var like: Boolean
  )
