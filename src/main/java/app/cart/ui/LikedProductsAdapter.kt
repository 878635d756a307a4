/*
 * Shows each SearchResult as a row with its name, image, opening hours and a horizontal list of
 * its products. Rows come from BaseAdapter's items, which are set through results or setItems and
 * emptied by clear. Each bind builds a new ProductAdapter, fills it with the row's products and
 * hooks its three callbacks to forwarder objects built around this adapter. Taps on a row's image
 * or name call onQuantityChanged with that result's id.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.Product
import app.model.SearchResult
import com.bumptech.glide.Glide
import foodle.platform.a0d5.R

class LikedProductsAdapter : BaseAdapter<SearchResult>() {
    /**
     * Reassigned on every bind, so it holds the nested adapter of the row bound most recently, not
     * that of any particular row.
     */
    lateinit var adapter: ProductAdapter
    /**
     * Receives the SearchResult id when a row's image or name is tapped; it is a no-op until a
     * caller replaces it.
     */
    var onQuantityChanged: (Int) -> Unit = {}
    var onProductClicked: (Product) -> Unit = {}
    /**
     * The default ignores all four values, so nothing happens until a caller assigns a handler.
     */
    var onModificationsChanged: (productId: Int, quantity: Int, restaurantId: Int, modifications: ArrayList<Int>) -> Unit =
        {_: Int, _: Int , _: Int , _: ArrayList<Int> -> }
    var onItemClicked: (item: Product, quantity: Int) -> Unit = {_: Product, _: Int -> }

    /**
     * The found restaurants shown as rows; setting them redraws the list.
     */
    var results: List<SearchResult>
        get() = items
        set(value) = setItems(value)

    /**
     * Empties the list while a new search runs.
     */
    fun clear() {
        setItems(emptyList())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds for holders made by onCreateViewHolder; any other holder type throws
        // ClassCastException.
        val holder = h as ProductViewHolder
        val result = items[position] as SearchResult
        val context = holder.itemView.context
        // Both times are formatted with pattern HH.mm and joined by a dash, so 9:00 and 22:30 give
        // 09.00-22.30.
        holder.time.text = "${result.startTime.toString("HH.mm")}-${result.finishTime.toString("HH.mm")}"
        val distance = result.distance
        holder.restaurantName.text = result.name
        Glide.with(context).load(result.image).into(holder.restaurantImage)
        // A new nested adapter is built on every bind, and the empty apply block sets nothing on
        // it.
        adapter = ProductAdapter().apply {  }
        // Horizontal and not reversed, so the products scroll left to right inside the row.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.productsRecyclerView.layoutManager = linearLayoutManager
        holder.productsRecyclerView.adapter = adapter
        // The products go in before the callbacks are set, and no events arrive until the list is
        // on screen.
        adapter.setItems(result.products)
        // Each forwarder gets this outer adapter, so events from the nested list can reach its
        // callbacks.
        adapter.onQuantityChanged = ForwardQuantityCallback(this)
        adapter.onProductClick = ProductSelectForwarder(this)
        adapter.onProductQuantityChanged = ProductQuantityForwarder(this)
        holder.restaurantImage.setOnClickListener {
            onQuantityChanged(result.id)
        }
        holder.restaurantName.setOnClickListener {
            onQuantityChanged(result.id)
        }
    }

    /**
     * Inflates liked_products_layout with attachToRoot false, because RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = 
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.liked_products_layout, parent, false))

    /**
     * Looks up the row's views once per holder so that later binds can reuse them; a missing id or
     * a view of another type makes the cast throw.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val restaurantName = itemView.findViewById(R.id.restaurant_name) as TextView
        val restaurantImage = itemView.findViewById(R.id.image_view) as ImageView
        val productsRecyclerView = itemView.findViewById(R.id.productsRecyclerView) as RecyclerView
        val distancion = itemView.findViewById(R.id.distancion) as TextView
        val time = itemView.findViewById(R.id.time) as TextView
    }
}
