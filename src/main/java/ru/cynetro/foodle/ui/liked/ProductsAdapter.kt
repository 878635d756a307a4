/*
 * Binds products to RecyclerView rows inflated from order_product_item. Each row shows the product
 * name, its price formatted with the context's resources, and an image loaded through Glide. The
 * items come from BaseAdapter's items list, and getItemCount reports its size. A click on a row's
 * root view passes that row's product to onItemClick, which does nothing until a caller assigns
 * it.
 */
package ru.cynetro.foodle.ui.liked

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.Product
import app.util.bindView
import app.util.formatPrice
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class ProductsAdapter : BaseAdapter<Product>() {

    var onItemClick: ((Product) -> Unit) = {}

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ProductViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.order_product_item,
                            parent,
                            false
                    )
            )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder returns a ProductViewHolder for every view
        // type.
        val viewholder = holder as ProductViewHolder
        val product = items[position]
        val context = viewholder.itemView.context

        viewholder.productNameTv.text = product.name
        viewholder.productPriceTv.text = formatPrice(product.price, context.resources)

        Glide.with(context)
                .load(product.image)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                        // When the image loads, the image view animates its alpha to 1 over 250
                        // ms.
                        viewholder.productImageView.animate()
                                .alpha(1f)
                                .setDuration(250)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {

                                    }
                                })
                        // Returning false lets Glide still put the loaded drawable into the target
                        // view.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target and sets no error drawable on the view.
                        return true
                    }

                })
                .into(viewholder.productImageView)

        // The click listener captures the product at this position, and each new bind replaces it
        // with the current item.
        viewholder.root.setOnClickListener {

            onItemClick.invoke(product)
        }
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val productNameTv: TextView by bindView(R.id.productNameTv)
        val productPriceTv: TextView by bindView(R.id.productPriceTv)
        val productImageView: ShapeableImageView by bindView(R.id.productImage)
        val productQuantity: TextView by bindView(R.id.productQuantity)
        val root: ConstraintLayout by bindView(R.id.root)
    }
}
