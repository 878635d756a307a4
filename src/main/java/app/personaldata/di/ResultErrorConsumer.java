/*
 * Shared RxJava BiConsumer for a Profile result and Throwable error pair; accept ignores both
 * arguments and returns.
 */
package app.personaldata.di;

import io.reactivex.functions.BiConsumer;

import app.model.Profile;

public final class ResultErrorConsumer implements BiConsumer<Profile, Throwable> {

  public static final ResultErrorConsumer instance = new ResultErrorConsumer();

  @Override
  public final void accept(final Profile result, final Throwable error) {

  }
}
