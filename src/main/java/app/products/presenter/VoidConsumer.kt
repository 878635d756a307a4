/*
 * Consumer that ignores every value, used where a result is not needed.
 */
package app.products.presenter

import io.reactivex.functions.Consumer

object VoidConsumer : Consumer<Void?> {
  override fun accept(v: Void?) = Unit
}
