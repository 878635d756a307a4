/*
 * RecyclerView adapter that lists restaurants on the waiter screen. Each row shows the name and an
 * image loaded with Glide, and a click on either calls onRestaurantClick with the restaurant id.
 * The rows come from BaseAdapter's items, which setItems replaces.
 */
package app.di.waiter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.RestaurantShort
import com.bumptech.glide.Glide
import foodle.platform.a0d5.R

class RestaurantsAdapter : BaseAdapter<RestaurantShort>() {

    /**
     * The default does nothing, so clicks have no effect until the owner assigns a handler.
     */
    var onRestaurantClick: (restaurantId: Int) -> Unit = { }

    /**
     * Empties the list before a new search fills it again.
     */
    fun onResetData() {
        setItems(emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always builds a RestaurantViewHolder.
        val holder = holder as RestaurantViewHolder
        val result = items[position]
        val context = holder.itemView.context
        holder.restaurantName.text = result.name

        Glide.with(context)
            .load(result.image)
            .into(holder.restaurantImage)

        // New listeners are set on every bind and replace those left by the row's previous item.
        // This makes a click on a recycled row report the current restaurant's id.
        holder.restaurantImage.setOnClickListener(RestaurantImageClickListener(this, result))
        holder.restaurantName.setOnClickListener(RestaurantNameClickListener(this, result))
    }

    inner class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val restaurantName = itemView.findViewById<TextView>(R.id.restaurant_name)
        val rating= itemView.findViewById<TextView>(R.id.rating)
        val price_class=  itemView.findViewById<TextView>(R.id.price_class)
        val price_class_disabled=  itemView.findViewById<TextView>(R.id.price_class_disabled)
        val time=  itemView.findViewById<TextView>(R.id.time)
        val restaurantImage = itemView.findViewById<ImageView>(R.id.image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RestaurantViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rest_item_waiter, parent, false))

    override fun getItemCount(): Int = items.size

}
