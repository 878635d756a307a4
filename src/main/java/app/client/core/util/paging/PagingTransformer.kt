package app.client.core.util.paging

import androidx.recyclerview.widget.RecyclerView
import app.dialog.paging.PagedSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Loads the page for each page number. A failed load is asked again, counting attempts from
 * startAttempt, until retryCount attempts have failed; then that page ends with no items.
 */
class PagingTransformer<T>(
    private val config: PagingConfig,
    private val recyclerView: RecyclerView,
    private val source: PagedSource<T>,
    private val startAttempt: Int,
    private val retryCount: Int
) : Function<Int, ObservableSource<List<T>>> {

    override fun apply(page: Int): ObservableSource<List<T>> = load(page, startAttempt)

    private fun load(page: Int, attempt: Int): Observable<List<T>> =
        source.loadPage(page).onErrorResumeNext(Function<Throwable, ObservableSource<List<T>>> {
            // Each failure reloads the same page. With startAttempt 0 and retryCount 3 there are
            // at most four loads. After that the page completes empty, and the error never reaches
            // the paging stream.
            if (attempt < retryCount) load(page, attempt + 1) else Observable.empty()
        })
}
