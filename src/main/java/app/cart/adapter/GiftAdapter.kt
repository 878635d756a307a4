/*
 * Binds cart products into gift rows, each showing the image, name, price for the chosen quantity,
 * a quantity stepper and the selected modification names. The plus and minus buttons only rewrite
 * the quantity text. A debounced text-change flow started in each bind turns the settled value
 * into one onModificationsChanged call, carrying the product, the new quantity and the selected
 * modification ids. Card taps go to onProductClick. Each bind cancels the holder's previous flow
 * job and rebuilds the modification labels, so recycled rows do not carry over old state.
 */
package app.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseAdapter
import app.dialog.BaseViewHolder
import app.model.CartProduct
import app.model.ProductCategory
import app.util.textChanges
import app.util.view
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R
import java.text.DecimalFormat
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GiftAdapter : BaseAdapter<GiftAdapter.GiftBaseViewHolder>() {
    /**
     * Products whose id equals typeEmpty get typeEmpty as their view type, and all others get
     * typeItem. onCreateViewHolder ignores the type and inflates the same layout for both.
     */
    val typeItem = Int.MAX_VALUE
    val typeEmpty = Int.MIN_VALUE
    var onProductClick: (CartProduct) -> Unit = {}
    var onCategoryClick: (ProductCategory) -> Unit = {}
    var onQuantityChanged: (Int) -> Unit = {}
    /**
     * Receives the product, the quantity parsed from the quantity text after debouncing, and the
     * ids of its selected modification items.
     */
    var onModificationsChanged: (CartProduct, Int, ArrayList<Int>) -> Unit = { _: CartProduct, _: Int, _: ArrayList<Int> -> }
    var products: List<CartProduct> = mutableListOf()


    override fun getItemViewType(position: Int): Int {
        return if (products[position].id != typeEmpty) typeItem else typeEmpty
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftBaseViewHolder {
        return GiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_gift_item, parent, false))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: GiftBaseViewHolder, position: Int) {
        when (holder) {
            is GiftViewHolder -> {
                holder.bindViewHolder(products[position])
            }
        }
    }

    /**
     * Open base so onBindViewHolder can dispatch by subclass; only GiftViewHolder is bound.
     */
    open class GiftBaseViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class GiftViewHolder(itemView: View) : GiftBaseViewHolder(itemView) {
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
         * Collector of the current bind's quantity text flow, cancelled at the start of the next
         * bind.
         */
        private var quantityJob: Job? = null

        @ExperimentalCoroutinesApi
        fun bindViewHolder(product: CartProduct) {
            // Local to each bind, so every rebind skips the initial text emission again.
            var isInitialized = false

            Glide.with(itemView.context).load(product.image).into(imageViewProduct)
            textViewName.text = product.name
            productCardView.setOnClickListener { onProductClick(product) }

            // Line total: for example, 2.5 × 3 gives 7.5. The "#.##" pattern prints this as 7.5
            // and prints 12.0 as 12, using the locale's decimal separator.
            val price = product.price.value * product.quantity
            val resources = itemView.context.resources
            // An unknown currency yields an empty format string, so the price text becomes empty.
            val priceFormat = when (product.price.currency) {
                "BYN" -> resources.getString(R.string.price_byn)
                "EUR" -> resources.getString(R.string.price_euro)
                "RUB" -> resources.getString(R.string.price_rub)
                "USD" -> resources.getString(R.string.price_usd)
                else -> ""
            }
            textViewPrice.text = String.format(priceFormat, DecimalFormat("#.##").format(price))

            // At zero only the plus button shows; the quantity text is left as it was and hidden.
            if (product.quantity == 0) {
                buttonsLayoutCart.setBackgroundResource(R.drawable.bg_card)
                buttonMinus.visibility = View.GONE
                textViewQuantity.visibility = View.GONE
            } else {
                textViewQuantity.text = product.quantity.toString()
                buttonsLayoutCart.setBackgroundResource(R.drawable.bg_filter_selected)
                buttonMinus.visibility = View.VISIBLE
                textViewQuantity.visibility = View.VISIBLE
            }

            // Ids of selected items across all modification groups, passed with every quantity
            // change.
            var selectedModifications = ArrayList<Int>()
            for (modification in products[position].modifications) {
                for (item in modification.items) {
                    if (item.selected) {
                        selectedModifications.add(item.id)
                    }
                }
            }

            buttonPlus.setOnClickListener {
                // Empty or non-numeric text counts as 0.
                textViewQuantity.text = ((textViewQuantity.text.toString().toIntOrNull() ?: 0) + 1).toString()
            }
            buttonMinus.setOnClickListener {
                val quantity = textViewQuantity.text.toString().toIntOrNull() ?: 0
                // Stops at 0 so the quantity never goes negative.
                if (quantity > 0) {
                    textViewQuantity.text = (quantity - 1).toString()
                }
            }

            // Quantity text changes are debounced; the first emission (the initial text) is skipped
            quantityJob?.cancel()
            quantityJob = textViewQuantity.textChanges()
                    .debounce(300)
                    .onEach { text ->
                        if (isInitialized) {
                            onModificationsChanged(product, text.toString().toIntOrNull() ?: 0, selectedModifications)
                        } else {
                            isInitialized = true
                        }
                    }
                    .launchIn(lifecycleScope)

            val modifications = ArrayList<String>()
            if (product.modifications.isNotEmpty()) {
                for (modification in product.modifications) {
                    for (item in modification.items) {
                        if (item.selected) {
                            modifications.add(item.name)
                        }
                    }
                }
            }

            // Clears labels left by the previous bind of this recycled holder before adding new
            // ones.
            flexboxModifications.removeAllViews()
            val lastIndex = modifications.size - 1
            for (mod in modifications) {
                // Every name except the one at lastIndex gets a trailing comma, for example
                // "Cheese, " followed by "Bacon".
                val text = if (modifications.indexOf(mod) == lastIndex) mod else mod + ", "
                val textView = TextView(itemView.context)
                textView.layoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.greyish))
                // Size is in sp, because setTextSize(float) uses scaled pixels.
                textView.textSize = 10f
                textView.text = text
                flexboxModifications.addView(textView)
            }
        }
    }

}
