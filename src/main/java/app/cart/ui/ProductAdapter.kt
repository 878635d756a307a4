/*
 * Shows Product items as short rows with name, formatted price, image and a plus/minus counter.
 * Each bind attaches listener objects that edit the item's quantityInCart and report through the
 * three callback properties, which do nothing until the owner assigns them. The listeners read and
 * change the holder's views and the shared items list directly, so the row's state and the list
 * must stay in step.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.Product
import app.util.bindView
import app.util.formatPrice
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class ProductAdapter : BaseAdapter<Product>() {

    /**
     * Takes product id, new quantity, a count and modification ids; DecrementClickListener sends 1
     * and an empty list here.
     */
    var onQuantityChanged: (Int, Int, Int, ArrayList<Int>) -> Unit = { _, _, _, _ -> }
    var onProductClick: ((Product) -> Unit) = {}
    var onProductQuantityChanged: ((Product, Int) -> Unit) = { _, _ -> }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(
            R.layout.product_item_short,
            parent,
            false
        )
        return ProductViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ProductViewHolder) {
            val product = items[position]
            val context = itemView.context
            productNameTv.text = product.name
            productPriceTv.text = formatPrice(product.price, context.resources)
            Glide.with(itemView.context)
                .load(product.image)
                .listener(ProductImageLoadListener(this)).into(productImageView)
            // Both branches set the background, the minus button and the count's visibility, so a
            // recycled row keeps nothing from its previous item; zero shows only the plus button.
            if (product.quantityInCart == 0) {
                buttonsLayout.setBackgroundResource(R.drawable.bg_card)
                buttonMinus.visibility = View.GONE
                productQuantity.visibility = View.GONE
            } else {
                productQuantity.text = product.quantityInCart.toString()
                buttonsLayout.setBackgroundResource(R.drawable.bg_filter_selected)
                buttonMinus.visibility = View.VISIBLE
                productQuantity.visibility = View.VISIBLE
            }
            // Listeners are rebuilt on each bind; the minus listener keeps the holder, not the
            // product, and re-reads the item by position when clicked.
            root.setOnClickListener(ProductRemoveClickListener(this@ProductAdapter, product))
            buttonPlus.setOnClickListener(ProductAddClickListener(product, this, this@ProductAdapter))
            buttonMinus.setOnClickListener(DecrementClickListener(this@ProductAdapter, this))
        }
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val productNameTv: TextView by bindView(this, R.id.productNameTv)
        val productPriceTv: TextView by bindView(this, R.id.productPriceTv)
        val productImageView: ShapeableImageView by bindView(this, R.id.productImage)
        val buttonsLayout: LinearLayout by bindView(this, R.id.buttonsLayout)
        val buttonPlus: ImageView by bindView(this, R.id.buttonPlus)
        val buttonMinus: ImageView by bindView(this, R.id.buttonMinus)
        val productQuantity: TextView by bindView(this, R.id.productQuantity)
        val root: ConstraintLayout by bindView(this, R.id.root)
    }
}
