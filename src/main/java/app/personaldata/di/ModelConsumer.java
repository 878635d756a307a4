/*
 * Single shared RxJava consumer of Cart values; accept leaves the Cart unused and returns
 * normally.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

import app.model.Cart;

public final class ModelConsumer implements Consumer<Cart> {

  public static final ModelConsumer instance = new ModelConsumer();

  @Override
  public final void accept(final Cart it) {

  }
}
