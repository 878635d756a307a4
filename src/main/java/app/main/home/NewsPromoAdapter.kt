/*
 * Shows news items in a RecyclerView as promo cards, each with a title and an image. The caller
 * fills the public news list and sets onItemClick. Each bound row then calls onItemClick with its
 * own item. Images load through Glide only when the item's image string is non-empty.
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

class NewsPromoAdapter : RecyclerView.Adapter<NewsPromoAdapter.NewsPromoViewHolder>() {

    var news : ArrayList<News> = ArrayList()

    var onItemClick: (News) -> Unit = {}


    override fun getItemCount() = news.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= NewsPromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promo_item, parent, false))

    override fun onBindViewHolder(viewHolder: NewsPromoViewHolder, index: Int) {
        val item = news[index]

        viewHolder.itemView.setOnClickListener { onItemClick(item) }

        viewHolder.textTitle.text = item.title

        // When the image string is empty, the image view is left untouched, so a recycled holder
        // can still show the previous item's picture.
        if (item.image.isNotEmpty()) {
            Glide.with(viewHolder.itemView.context).load(item.image).into(viewHolder.imageArticle)
        }
    }

    inner class NewsPromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textTitle : TextView = itemView.findViewById(R.id.newsItemText)
        val imageArticle : ImageView = itemView.findViewById(R.id.newsItemImageView)
    }
}
