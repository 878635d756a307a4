/*
 * Binds a flat list of ProductWithFlag rows into product cards, where flags on each row decide
 * whether it also shows a category header or a subcategory subtitle. onBindViewHolder fills in the
 * name, price, weight, description and image, hides whatever is absent, and wires a tap on the
 * item area to onProductClick. Every visibility is set on each bind, because a recycled holder
 * keeps the state of the row it last showed. The host assigns products and the callbacks.
 */
package app.ui.restaurantinfo

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.model.Product
import app.model.PriceInfo
import app.model.ProductWithFlag
import app.util.bindView
import app.util.formatString
import app.util.formatWeightString
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import foodle.platform.a0d5.R

class ProductsAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, whose flags must already match this order. Reassigning the list does
     * not notify the RecyclerView by itself.
     */
    var products: List<ProductWithFlag> = ArrayList()
    /**
     * Called with the row's product when its item area is tapped; defaults to doing nothing.
     */
    var onProductClick: (Product) -> Unit = {}
    var onQuantityChange: (Int) -> Unit = ItemCountNoOp

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder.
        val vh = holder as ProductViewHolder
        val baseProduct = products[position]

        Log.v("PRODUCTS ADPTER", "loaded " + baseProduct.category.name + "/" + baseProduct.product.name)

        // Reset to visible first; a category's first row then hides it, since the header takes its
        // place.
        vh.newDivider.visibility = View.VISIBLE

        if (baseProduct.firstInCategory)
        {
            vh.categoryTitle.visibility = View.VISIBLE
            vh.textViewCategoryTitle.text = baseProduct.category.name
            vh.textViewCategoryItemsNumber.text = baseProduct.numberOfItems.toString()
            vh.newDivider.visibility = View.GONE

        }
        else
        {
            vh.categoryTitle.visibility = View.GONE
        }

        // A first-in-subcategory row with a null subcategory hides the subtitle.
        if (baseProduct.firstInSubCategory)
        {
            if (baseProduct.subcaterogy != null)
            {
                vh.categorySubtitle.visibility = View.VISIBLE
                vh.textViewCategorySubtitle.text = baseProduct.subcaterogy!!.name
            }
            else
            {
                vh.categorySubtitle.visibility = View.GONE
            }
        }
        else
        {
            vh.categorySubtitle.visibility = View.GONE
        }

        // Matches the row by equality against the last entry, to add bottom spacing under the
        // final row. A bind only happens when products has items, so the index is valid.
        if (baseProduct == products[products.size-1])
        {
            vh.lastItemEmptySpace.visibility = View.VISIBLE
        }
        else
        {
            vh.lastItemEmptySpace.visibility = View.GONE
        }

        val p = baseProduct.product
        vh.textViewName.text = p.name
        // Base price first; replaced below when the product has modifications.
        vh.textViewPrice.text = p.price.formatString(vh.itemView.resources)

        vh.textViewWeight.text = p.weight.formatWeightString(vh.itemView.resources)

        // the shown price starts from the cheapest item of the mandatory modifications
        if (baseProduct.product.modifications.isNotEmpty())
        {
            var prefix = ""
            // Float.MAX_VALUE marks that no mandatory item has been seen. It stays only when no
            // mandatory group has any items.
            var minPrice: Float = Float.MAX_VALUE

            baseProduct.product.modifications.forEach {
                if (it.mandatoryChoice)
                {
                    it.items.forEach {
                        if (it.price.value < minPrice)
                            minPrice = it.price.value
                    }
                }
            }

            // For example, a base price of 300 with mandatory items at 50 and 80 shows the prefix
            // plus a formatted 350. With no mandatory items, the base price is shown again with no
            // prefix.
            if (minPrice == Float.MAX_VALUE)
            {
                minPrice = 0f
            } else {
                prefix = "от "
            }

            vh.textViewPrice.text = prefix + PriceInfo(baseProduct.product.price.value + minPrice, baseProduct.product.price.currency).formatString(vh.itemView.resources)
        }

        // Weight visibility is set on every bind because rows are recycled.
        if (p.weight.isEmpty())
            vh.textViewWeight.visibility = View.GONE
        else
            vh.textViewWeight.visibility = View.VISIBLE

        // isNullOrEmpty covers both a missing and an empty description; the let only narrows the
        // nullable type.
        if (p.ingredients.isNullOrEmpty())
            vh.textViewDescription.visibility = View.GONE
        else {
            p.ingredients?.let {
                vh.textViewDescription.text = it
                vh.textViewDescription.visibility = View.VISIBLE
            }
        }

        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val screenWidth = vh.itemView.context.resources.displayMetrics.widthPixels
        // The image card height is 0.575 of the screen width: 1080 px wide gives 621 px. It is set
        // on every bind, before the visibility check.
        val imageHeight = vh.itemView.context.resources.displayMetrics.widthPixels * 0.575f
        vh.viewProductImage.layoutParams.height = imageHeight.toInt()
        vh.viewProductImage.requestLayout()

        if (!p.image.isNullOrEmpty())
        {
            vh.viewProductImage.visibility = View.VISIBLE
            // Glide loads the image into the photo view inside the card just made visible.
            Glide.with(vh.itemView.context).load(p.image).into(vh.imageViewPhoto)
        }
        else
        {
            vh.viewProductImage.visibility = View.GONE
        }

        // Reattached on every bind, so a recycled holder never reports the product it showed
        // before.
        vh.productItemView.setOnClickListener { onProductClick(baseProduct.product) }

        // Animates the root to full opacity over 500 ms; a row already at alpha 1 shows no change.
        vh.viewProductRoot.animate().alpha(1f).setDuration(500)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is a single view type, so every row inflates item_product.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)

        return ProductViewHolder(view)
    }

    /**
     * Holds one row's views, each resolved by id through the bindView delegate.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val viewProductRoot: RelativeLayout by bindView(R.id.viewProductRoot)

        val imageViewPhoto: ImageView by bindView(R.id.imageViewPhoto)

        val textViewName: TextView by bindView(R.id.textViewName)

        val textViewPrice: TextView by bindView(R.id.textViewPrice)

        val textViewWeight: TextView by bindView(R.id.textViewWeight)

        val textViewDescription: TextView by bindView(R.id.textViewDescription)

        val lastItemEmptySpace: RelativeLayout by bindView(R.id.lastItemEmptySpace)

        val newDivider: ImageView by bindView(R.id.newDivider)

        val categoryTitle: RelativeLayout by bindView(R.id.categoryTitle)

        val textViewCategoryTitle: TextView by bindView(R.id.textViewCategoryTitle)

        val textViewCategoryItemsNumber: TextView by bindView(R.id.textViewCategoryItemsNumber)

        val productItemView: RelativeLayout by bindView(R.id.productItemView)

        val categorySubtitle: RelativeLayout by bindView(R.id.categorySubtitle)

        val textViewCategorySubtitle: TextView by bindView(R.id.textViewCategorySubtitle)

        val viewProductImage: CardView by bindView(R.id.viewProductImage)
    }

    companion object {
        private val ProductSelectedNoOp: (Product) -> Unit = {}
        private val ProductIgnoredCallback: (Product) -> Unit = {}
        /**
         * Default for onQuantityChange, so hosts that never set it get a no-op.
         */
        private val ItemCountNoOp: (Int) -> Unit = {}
    }
}
