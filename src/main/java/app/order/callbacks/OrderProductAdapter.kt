/*
 * RecyclerView adapter that shows each CartProduct of the order as a wide row with its name, its
 * price in rubles, its quantity, the names of its selected modification items and a product image.
 * Rows are built from the base adapter's items list. Glide loads the image with
 * ProductImageLoadListener, which animates the image view's alpha to 1 once the drawable is ready.
 */
package app.order.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.CartProduct
import app.util.bindView
import app.util.toRubles
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class OrderProductAdapter : BaseAdapter<CartProduct>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.order_product_item_wide,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates OrderProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderProductViewHolder).bind(items[position])
    }

    /**
     * Holds one row's views. bind sets every text and rebuilds the modification list, so a
     * recycled holder keeps no labels from its previous product.
     */
    inner class OrderProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productNameTv by bindView<TextView>(R.id.productNameTv)
        val productPriceTv by bindView<TextView>(R.id.productPriceTv)
        val productImageView by bindView<ShapeableImageView>(R.id.productImage)
        val flexboxModifications by bindView<FlexboxLayout>(R.id.flexboxModifications)
        val productQuantity by bindView<TextView>(R.id.productQuantity)
        fun bind(product: CartProduct) {
            val ctx = itemView.context
            productNameTv.text = product.name
            productPriceTv.text = product.price.toRubles(ctx.resources)
            productQuantity.text = "${product.quantity} Шт."
            // Cleared first because a recycled holder still contains the labels added for its
            // previous product.
            flexboxModifications.removeAllViews()
            if (product.modifications.isNotEmpty()) {
                val items = arrayListOf<String>()
                if (product.modifications.isNotEmpty()) {
                    product.modifications.forEach { modification ->
                        modification.items.forEach {
                            if (it.selected) {
                                items.add(it.name)
                            }
                        }
                    }
                }
                // Only selected items are collected, across all modifications. Each name becomes
                // its own label, and every label except the last gets a trailing comma. For
                // example, the selected items Cheese and Bacon give the labels "Cheese, " and
                // "Bacon". With nothing selected, lastIndex is -1 and no label is added.
                val lastIndex = items.size - 1
                items.forEach { name ->
                    FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    ).let { params ->
                        val tv = TextView(itemView.context).apply {
                            layoutParams = params
                            setTextColor(getColor(itemView.context, R.color.greyish))
                            // The float setter takes scaled pixels, so the labels are 10sp.
                            textSize = 10f
                        }
                        tv.text = if (items.indexOf(name) != lastIndex) {
                            "$name, "
                        } else {
                            name
                        }
                        // Views are appended to the layout, which is cleared at the start of
                        // each bind.
                        flexboxModifications.addView(tv)
                    }
                }
            }
            // The listener returns true on failure, so Glide sets no error drawable, and false on
            // success, so Glide still puts the drawable into the view.
            val opts2 = Glide.with(itemView.context).load(product.image)
            opts2.listener(ProductImageLoadListener(this))
            opts2.into(productImageView)
        }
    }
}
