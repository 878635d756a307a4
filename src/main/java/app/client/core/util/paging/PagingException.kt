package app.client.core.util.paging

/**
 * Thrown when paging is set up on a RecyclerView that cannot page (for example, one without an
 * adapter).
 */
class PagingException(message: String) : RuntimeException(message)
