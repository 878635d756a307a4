/*
 * Toggles one tag's id in the adapter's selectedTags on each click and recolors the holder's tag
 * name, using accent when selected and color_1 when not. The adapter then receives the whole
 * updated set.
 */
package app.search.handlers

import android.content.Context
import android.view.View
import app.model.SearchTagModel
import foodle.platform.a0d5.R

class TagSelectListener( val owner: TagAdapter, val tagModel: SearchTagModel, val holder: TagAdapter.TagViewHolder, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        if (owner.selectedTags.contains(tagModel.id)) {
            owner.selectedTags.remove(tagModel.id)
            holder.tagName.setTextColor(context.resources.getColor(R.color.color_1))
        } else {
            owner.selectedTags.add(tagModel.id)
            holder.tagName.setTextColor(context.resources.getColor(R.color.colorAccent))
        }
        owner.onSelectionChanged(owner.selectedTags)
    }
}
