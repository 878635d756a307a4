/*
 * The Runnable form of ItemHighlightClickListener. When run, it reports the item's index, x and
 * width to onItemAction.
 */
package app.dialog

class ScrollToItemRunnable(private val adapter: StringListAdapter, private val itemName: String, private val holder: StringListAdapter.StringViewHolder) : Runnable {
    override fun run() {
        adapter.onItemAction(adapter.items.indexOf(itemName), holder.itemView.x, holder.itemView.width)
    }
}
