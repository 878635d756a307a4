/*
 * Lists promotion items, inflating one promotion_cart_item row per entry and writing each item's
 * description into the row's name text.
 */
package app.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.dialog.BaseAdapter
import app.dialog.BaseViewHolder
import app.model.PromotionItem
import app.util.view
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class PromotionAdapter : BaseAdapter<PromotionAdapter.PromotionBaseViewHolder>() {
    /**
     * The property has no custom setter, so assigning a new list only stores it; the count and
     * binding read whatever list is current.
     */
    var promotions: List<PromotionItem> = mutableListOf()

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionBaseViewHolder {
        return PromotionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promotion_cart_item, parent, false))
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: PromotionBaseViewHolder, position: Int) {
        // Only PromotionViewHolder is bound; any other base subclass would be left as inflated.
        when (holder) {
            is PromotionViewHolder -> {
                holder.bindViewHolder(promotions[position])
            }
        }
    }

    open class PromotionBaseViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class PromotionViewHolder(itemView: View) : PromotionBaseViewHolder(itemView) {
        val productCardView: CardView by view(R.id.productCardView)
        val imageViewProduct: ShapeableImageView by view(R.id.productImageView)
        val textViewName: TextView by view(R.id.ProductNameTv)
        val buttonsLayoutCart: LinearLayout by view(R.id.buttonsLayoutCart)
        val buttonMinus: ImageView by view(R.id.buttonMinus)
        val buttonPlus: ImageView by view(R.id.buttonPlus)
        val textViewQuantity: TextView by view(R.id.productQuantity)
        val textViewPrice: TextView by view(R.id.productCost)
        val flexboxModifications: FlexboxLayout by view(R.id.flexboxModifications)

        /**
         * Binding touches only the name text; the description fills it.
         */
        fun bindViewHolder(product: PromotionItem) {
            textViewName.text = product.description
        }
    }
}
