package app.dialog.paging

import io.reactivex.Observable

/**
 * A source of list pages: loadPage is asked for each page number the paging stream emits.
 */
interface PagedSource<T> {
    /**
     * Page numbers start at 1, as ScrollSource emits them; a failed call may be repeated for the
     * same page.
     */
    fun loadPage(page: Int): Observable<List<T>>
}
