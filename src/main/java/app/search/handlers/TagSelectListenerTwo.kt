package app.search.handlers

import android.content.Context
import android.view.View
import app.model.SearchTagModel
import foodle.platform.a0d5.R

/**
 * Same toggle as the other tag listener, but over TagListAdapter.items; the owner
 * receives the full set after each change.
 */
class TagSelectListenerTwo( val owner: TagListAdapter, val tagModel: SearchTagModel, val holder: TagListAdapter.TagViewHolder, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        if (owner.items.contains(tagModel.id)) {
            owner.items.remove(tagModel.id)
            holder.tagName.setTextColor(context.resources.getColor(R.color.color_1))
        } else {
            owner.items.add(tagModel.id)
            holder.tagName.setTextColor(context.resources.getColor(R.color.colorAccent))
        }
        owner.onItemsChanged(owner.items)
    }
}
