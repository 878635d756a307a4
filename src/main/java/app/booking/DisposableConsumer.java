/*
 * RxJava consumer that casts each received value to Disposable and keeps no reference, so nothing
 * here stores or disposes it.
 */
package app.booking;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposableConsumer implements Consumer {
    public static final DisposableConsumer INSTANCE = new DisposableConsumer();

    @Override
    public final void accept(Object o) {
        Disposable disposable = (Disposable) o;
    }
}
