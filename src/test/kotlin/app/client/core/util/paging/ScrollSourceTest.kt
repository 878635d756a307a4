/*
 * Checks ScrollSource, which turns scrolling a RecyclerView to its end into page numbers, and
 * PagingTransformer, which loads a page from a PagedSource and asks again on error. The first test
 * grows a real list under Robolectric and reads the pages asked. The second test counts calls to a
 * source that fails before it answers.
 */
package app.client.core.util.paging

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.paging.PagedSource
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.cynetro.foodle.idleMain

@RunWith(RobolectricTestRunner::class)
class ScrollSourceTest {

    /**
     * Rows are empty views at least 200 px high, so 25 of them overflow the window and scrolling
     * to position 0 puts the end out of sight; count is changed in place and announced with
     * notifyDataSetChanged.
     */
    private class Rows(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 200 }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }

    @Test
    fun asksForThePageAfterTheLastFullOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = Rows(0)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = rows
        }
        activity.setContentView(list)
        val config = PagingConfig().apply { limit = 10 }
        val pages = Observable.create(ScrollSource(list, config, 0, 10)).test()

        fun scrollToEnd(count: Int) {
            rows.count = count
            rows.notifyDataSetChanged()
            list.scrollToPosition(count - 1)
            idleMain()
        }
        scrollToEnd(9)   // a short first page: page 1 is all there is
        scrollToEnd(10)  // a full first page: page 2 comes next
        // With limit 10, 25 rows hold 25 / 10 = 2 full pages, so page 3 is asked.
        scrollToEnd(25)
        list.scrollToPosition(0)
        idleMain()       // back at the top, far from the end: nothing is asked
        pages.assertValues(1, 1, 2, 3)
    }

    @Test
    fun aFailedPageIsAskedAgainThenGivenUp() {
        var calls = 0
        val flaky = object : PagedSource<String> {
            override fun loadPage(page: Int): Observable<List<String>> =
                if (++calls < 3) Observable.error(RuntimeException("offline")) else Observable.just(listOf("page $page"))
        }
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The source fails while ++calls stays below 3: calls 1 and 2 fail and call 3 returns page
        // 2, so the transformer has to repeat the same page at least twice.
        Observable.just(2).switchMap(PagingTransformer(PagingConfig(), list, flaky, 0, 3)).test()
            .assertValues(listOf("page 2"))

        // From -10 the counter goes to -9, -8, -7 and -6, all below 3, so every attempt fails; the
        // expected -6 means four attempts, after which the stream completes with no values and no
        // error.
        calls = -10
        Observable.just(1).switchMap(PagingTransformer(PagingConfig(), list, flaky, 0, 3)).test()
            .assertNoValues().assertComplete()
        assertEquals(-6, calls)
    }
}
