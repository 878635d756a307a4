/*
 * Shared RxJava consumer of raw kotlin.Pair values whose accept takes no action.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

public final class ItemConsumer implements Consumer<kotlin.Pair> {

  public static final ItemConsumer instance = new ItemConsumer();

  @Override
  public final void accept(final kotlin.Pair it) {

  }
}
