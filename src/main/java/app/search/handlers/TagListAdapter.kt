/*
 * Binds search tags to chip rows. setTags swaps the list and redraws every row. Each bind sets the
 * tag name, loads the tag image with Glide and hands taps to TagSelectListenerTwo, together with
 * the adapter and holder. onItemsChanged stays NoOpListAction until setOnItemsChangedListener
 * replaces it.
 */
package app.search.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchTagModel
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

/**
 * Tag chips of the search tab. items holds the ids of the selected tags, which the morph view reads
 * and clears; a tap goes to TagSelectListenerTwo.
 */
class TagListAdapter : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setTags runs.
     */
    private var tags: List<SearchTagModel> = ArrayList()
    val items = ArrayList<String>()
    var onItemsChanged: (List<String>) -> Unit = NoOpListAction

    fun setTags(tagList: List<SearchTagModel>) {
        tags = tagList
        // Every row is rebound, since the new list may differ in length and order.
        notifyDataSetChanged()
    }

    fun setOnItemsChangedListener(listener: (List<String>) -> Unit) {
        onItemsChanged = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tag_item_layout, parent, false)
        return TagViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        val context = holder.itemView.context

        holder.tagName.text = tag.name
        // A new listener is set on every bind, so a recycled holder never keeps the tag of its
        // earlier row.
        holder.root.setOnClickListener(TagSelectListenerTwo(this, tag, holder, context))

        Glide.with(context).load(tag.image).into(holder.imageView)
    }

    override fun getItemCount() = tags.size

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: TextView = itemView.findViewById(R.id.tagName)
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val imageView: ShapeableImageView = itemView.findViewById(R.id.imageView)
    }
}
