package app.client.core.util.paging

/**
 * Paging settings shared by ScrollSource and PagingTransformer; limit is the page size.
 */
class PagingConfig {
    /**
     * Rows per page; ScrollSource asks for the next page once the list is scrolled to within half
     * this many rows of its end.
     */
    var limit: Int = 50
}
