/*
 * On click, passes the item's index in adapter.items, plus the holder's x and width, to
 * onItemAction. The index is -1 if the name is missing.
 */
package app.dialog

import android.view.View

class ItemHighlightClickListener(private val adapter: StringListAdapter, private val itemName: String, private val holder: StringListAdapter.StringViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemAction(adapter.items.indexOf(itemName), holder.itemView.x, holder.itemView.width)
    }
}
