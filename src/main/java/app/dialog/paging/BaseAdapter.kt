package app.dialog.paging

/**
 * A list adapter for paged lists: insertItems appends a loaded page after the rows already shown.
 */
abstract class BaseAdapter<T> : app.dialog.adapter.BaseAdapter<T>() {

    fun insertItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        // Only the appended range is announced, so rows already shown keep their positions and
        // state.
        notifyItemRangeInserted(start, newItems.size)
    }
}
