package app.personaldata.di;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer that ignores each value it receives.
 */
public final class ItemConsumer implements Consumer<h.j_2> {

  public static final ItemConsumer instance = new ItemConsumer();

  @Override
  public final void accept(final h.j_2 it) {

  }
}
