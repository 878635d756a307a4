/*
 * Single shared RxJava consumer of Cart values; accept returns without reading or changing the
 * Cart.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

import app.model.Cart;

public final class ResultConsumer implements Consumer<Cart> {

  public static final ResultConsumer instance = new ResultConsumer();

  @Override
  public final void accept(final Cart it) {

  }
}
