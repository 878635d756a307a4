/*
 * RecyclerView adapter that shows News items from a public mutable list, each as a title, a
 * subtitle and an optional image loaded with Glide. Every position uses one view type, inflated
 * from news_item and wrapped in NewsViewHolder. Binding attaches a fresh NewsClickListener2 for
 * that item, and the default onItemClick does nothing until a caller replaces it.
 */
package app.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.News
import com.bumptech.glide.Glide
import foodle.platform.a0d5.R

class NewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changing or replacing this list does not notify the adapter, so callers need to call a
     * notify method afterwards.
     */
    var items: ArrayList<News> = ArrayList()
    var onItemClick: (News) -> Unit = NoOpNewsAction

    init {
        val noOpAction = NoOpAction
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates NewsViewHolder.
        val viewHolder = holder as NewsViewHolder
        val item = items[position]
        viewHolder.itemView.setOnClickListener(NewsClickListener2(this, item))
        viewHolder.textTitle.text = item.title
        viewHolder.textSubtitle.text = item.subtitle

        // An empty image string skips the Glide load entirely.
        if (item.image.isNotEmpty())
            Glide.with(viewHolder.itemView.context).load(item.image).into(viewHolder.imageArticle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false)
        return NewsViewHolder(itemView)
    }

    inner class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each access calls findViewById again, because these getters do not cache the views.
         */
        val textTitle: TextView
            get() = itemView.findViewById(R.id.newsItemText)
        val textSubtitle: TextView
            get() = itemView.findViewById(R.id.textSubtitle)
        val imageArticle: ImageView
            get() = itemView.findViewById(R.id.newsItemImageView)
    }

    object NoOpNewsAction : (News) -> Unit {
        override fun invoke(p1: News) {
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
}
