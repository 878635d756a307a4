/*
 * Renders one menu category as a section of a sectioned RecyclerView: a header with categoryTitle,
 * then one row per product with image, price, cart stepper and like icon. Row taps and the stepper
 * buttons reach the owner through onProductClick and the plus/minus listeners, while like taps are
 * gated by the shared ready flag. Quantities live on the Product objects themselves, so
 * resetQuantities and updateQuantity change the data that the next bind displays.
 */
package app.ui.restaurantinfo

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CartProduct
import app.model.Product
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import foodle.platform.a0d5.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class ProductListAdapter(val categoryTitle: String, val products: List<Product>,
                         private val showLastDivider : Boolean,
                         val clickListener: ItemClickListener) :
    Section(SectionParameters.builder()
        .itemResourceId(R.layout.product_item_fixed)
        .headerResourceId(R.layout.product_category_header)
        .build()) {

    /**
     * Gate for like taps shared by every row of this section: a tap sets it false and
     * ReadyFlagSetterCopy sets it true 500 ms later, so another like tap on any row within that
     * time is ignored.
     */
    var ready = true


    /**
     * Rows are bound from this list while the item count comes from products, so it must be at
     * least as long as products.
     */
    var visibleProducts = products

    /**
     * These handlers start as no-ops until the owner assigns them.
     */
    var onQuantityIncrease: (Product, Int) -> Unit = {_,_ -> }
    var onQuantityDecrease: (Product, Int) -> Unit = {_,_ -> }
    var onProductClick: (Product) -> Unit = {}
    var onLikeChanged: (Int, Boolean) -> Unit = {_, _ -> }




    override fun getContentItemsTotal(): Int {
        return products.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return CategoryViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ProductViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        holder as CategoryViewHolder
        holder.categoryName.text = categoryTitle
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductViewHolder

        val product = visibleProducts[position]
        holder.productName.text = product.name


        // Only the last product gets the extra space, and only with showLastDivider: with 4
        // products, position 3 shows it; each branch sets visibility because holders are recycled.
        if(showLastDivider) {
            if (position == products.size - 1) {
                holder.emptySpace.visibility = View.VISIBLE
            } else {
                holder.emptySpace.visibility = View.GONE
            }
        } else {
            holder.emptySpace.visibility = View.GONE
        }


        holder.root.setOnClickListener {
            if (holder.like.visibility == View.VISIBLE) {
                clickListener.onItemAction(this, holder.adapterPosition, 2)
            } else {
                clickListener.onItemAction(this, holder.adapterPosition, 0)
            }
        }

        Glide.with(holder.itemView.context)
            .load(product.image)
            .listener(object : RequestListener<Drawable> {
                // Returning true tells Glide the failure is handled, so the target's own failure
                // handling is skipped.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return true
                }

                // Returning false lets Glide still set the drawable on the view, which fades to
                // full opacity over 250 ms.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    holder.productImage.animate()
                        .alpha(1f)
                        .setDuration(250)
                        .setListener(FadeInEndListener())
                    return false
                }


    }).into(holder.productImage)


        // Price is truncated to whole units before the ruble sign: 199.9 shows as 199.
        holder.priceText.text = "${product.price.value.toInt()} \u20bd"

        // Zero quantity shows only the plus button on the card background; any other count shows
        // minus, the count and the selected background.
        if (product.quantityInCart == 0) {
            holder.buttonsLayout.setBackgroundResource(R.drawable.bg_card)
            holder.minusButton.visibility = View.GONE
            holder.quantityText.visibility = View.GONE
        } else {
            holder.quantityText.text = product.quantityInCart.toString()
            holder.buttonsLayout.setBackgroundResource(R.drawable.bg_filter_selected)
            holder.minusButton.visibility = View.VISIBLE
            holder.quantityText.visibility = View.VISIBLE
        }

        holder.plusButton.setOnClickListener {
            clickListener.onItemAction(this, position, 1)
        }
        holder.minusButton.setOnClickListener {
            clickListener.onItemAction(this, position, -1)
        }
        // The steppers end on their own listeners, which change the count and hand it on through
        // onQuantityIncrease/onQuantityDecrease; they replace the two onItemAction calls above.
        holder.plusButton.setOnClickListener(ItemPlusClickListener(this, position, holder))
        holder.minusButton.setOnClickListener(ItemMinusClickListener(this, position, holder))
        // Replaces the root listener set above, so a row tap opens the product whether or not the
        // like icon is visible.
        holder.root.setOnClickListener { onProductClick(visibleProducts[position]) }


        // The tag records the like state on the icon view itself.
        if (product.like) {
            holder.like.setImageResource(R.drawable.ic_like_active)
            holder.like.setTag("liked")
        } else {
            holder.like.setImageResource(R.drawable.ic_like_ginza)
            holder.like.setTag("")
        }

        holder.like.setOnClickListener {
            if (!ready) return@setOnClickListener
            ready = false
            holder.like.postDelayed(ReadyFlagSetterCopy(this), 500)

            // Dims the icon; AlphaHandler receives the product, adapter and holder to carry on the
            // like change.
            holder.like.animate().alpha(0.3f)
                .setListener(AlphaHandler(product, this, holder))
                .start()
        }




    }

    /**
     * Changes the shared Product objects but does not notify the adapter, so rows change on their
     * next bind.
     */
    fun resetQuantities() {
        products.forEach { it.quantityInCart = 0 }
    }

    /**
     * Matches by id rather than equality; a product not in this section is left alone.
     */
    fun updateQuantity(product: Product, quantity: Int) {
        val index = products.indexOf(product)
        products.find { it.id == product.id }?.quantityInCart = quantity
    }

    /**
     * Shows a cart line's quantity on the product with the same id; a product not in this section
     * is left alone.
     */
    fun updateQuantity(cartProduct: CartProduct) {
        products.find { it.id == cartProduct.id }?.quantityInCart = cartProduct.quantity
    }

    /**
     * In this file quantity carries an action code: 1 for plus, -1 for minus, and 2 or 0 for a row
     * tap depending on whether the like icon is visible.
     */
    interface ItemClickListener {
        fun onItemAction(adapter: ProductListAdapter, position: Int, quantity: Int)
    }



    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root = view
        val productImage: ImageView = view.findViewById(R.id.productImageView)
        val productName: TextView = view.findViewById(R.id.ProductNameTv)
        val plusButton: ImageView = view.findViewById(R.id.buttonPlus)
        val minusButton: ImageView = view.findViewById(R.id.buttonMinus)
        val buttonsLayout: LinearLayout = view.findViewById(R.id.buttonsLayout)
        val quantityText: TextView = view.findViewById(R.id.productQuantity)
        val priceText: TextView = view.findViewById(R.id.productPriceTv)
        val progressBar: ProgressBar = view.findViewById(R.id.productProgressBar)
        val emptySpace: View = view.findViewById(R.id.emptySpace)
        val like: ImageView = view.findViewById(R.id.icLikeWhite)
    }


}
