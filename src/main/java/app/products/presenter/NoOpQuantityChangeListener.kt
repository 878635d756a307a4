/*
 * Default quantity-change callback that ignores the product id and quantity.
 */
package app.products.presenter

object NoOpQuantityChangeListener : (Int, Int) -> Unit {
  override fun invoke(productId: Int, quantity: Int) {
  }
}
