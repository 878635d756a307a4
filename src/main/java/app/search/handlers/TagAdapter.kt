/*
 * Recycler adapter for search tags, each shown as an image with a name. Items arrive through
 * setTags, which delegates to BaseAdapter.setItems. Each bound row gets its name, an image loaded
 * by Glide from tag.image, and a TagSelectListener built from this adapter, the tag, the holder
 * and its context. selectedTags holds tag strings, and onSelectionChanged defaults to a callback
 * that does nothing.
 */
package app.search.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.SearchTagModel
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class TagAdapter : BaseAdapter<SearchTagModel>() {
    var selectedTags = ArrayList<String>()
    var onSelectionChanged: (List<String>) -> Unit = NoOpListAction

    fun setTags(tags: List<SearchTagModel>) {
        setItems(tags)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tag_item_layout, parent, false)
        return TagViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TagViewHolder
        val tag = items[position]
        val context = vh.itemView.context

        vh.tagName.text = tag.name
        val root = vh.root

        // A new listener is made on every bind, so a recycled row is always tied to the tag it
        // currently shows.
        root.setOnClickListener(TagSelectListener(this, tag, vh, context))

        Glide.with(vh.itemView.context).load(tag.image).into(vh.imageView)
    }

    override fun getItemCount() = items.size

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: TextView = itemView.findViewById(R.id.tagName)
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val imageView: ShapeableImageView = itemView.findViewById(R.id.imageView)
    }
}
