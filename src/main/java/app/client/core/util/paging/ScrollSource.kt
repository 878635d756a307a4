package app.client.core.util.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

/**
 * Emits the number of the next page to load: once at subscription when the list holds only
 * emptyListCount rows, then whenever the list is scrolled past half of the last page. Pages are
 * counted from 1, as the API's "page" parameter counts them: the rows beyond the first
 * emptyListCount fill whole pages of pageSize rows, and the page after them is emitted.
 */
class ScrollSource(
    private val recyclerView: RecyclerView,
    private val config: PagingConfig,
    private val emptyListCount: Int,
    private val pageSize: Int
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (emitter.isDisposed) return
                // The adapter must be set before subscribing; without one, this and the first-page
                // check throw.
                val itemCount = recyclerView.adapter!!.itemCount
                // E.g. with 60 rows and a limit of 50, the next page is asked for once row 34 (60
                // - 1 - 25) is visible.
                val updatePosition = itemCount - 1 - config.limit / 2
                if (lastVisibleItemPosition(recyclerView) >= updatePosition) {
                    // Every scroll event past the threshold emits, so the same page number can
                    // come more than once before the page arrives.
                    emitter.onNext(pageOf(itemCount))
                }
            }
        }
        recyclerView.addOnScrollListener(listener)
        // Disposing the subscription removes the listener, so later scrolls no longer reach the
        // emitter.
        emitter.setDisposable(Disposables.fromAction { recyclerView.removeOnScrollListener(listener) })
        // The first page is asked for right away while the list is still empty.
        val itemCount = recyclerView.adapter!!.itemCount
        // Only a list holding exactly emptyListCount rows emits at once; any other count waits for
        // a scroll.
        if (itemCount == emptyListCount) {
            emitter.onNext(pageOf(itemCount))
        }
    }

    /**
     * pageSize must be above 0. E.g. with emptyListCount 1 and pageSize 20, 1 row gives page 1 and
     * 41 rows give page 3; 30 rows give page 2 again.
     */
    private fun pageOf(itemCount: Int): Int = (itemCount - emptyListCount) / pageSize + 1

    private fun lastVisibleItemPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
    }
}
