/*
 * Renders cart lines from the products list. Each bind loads the image and name, shows the total
 * price in the product's currency, sets up the quantity controls and lays out the selected
 * modification names as small grey labels. The plus and minus buttons only change the shown
 * quantity text. A debounced flow over that text then calls onModificationsChanged with the
 * product, the new quantity and the selected modification ids, so the owner applies the change.
 * Each holder keeps its flow Job so that a rebind cancels the previous collector. Callers fill
 * products and set both callbacks before items are bound.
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
import app.util.bindView
import app.util.textChanges
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.DecimalFormat

class CartProductAdapter : BaseAdapter<CartProductAdapter.BaseProductViewHolder>() {

    /**
     * Read by index at bind time and again inside click and debounce callbacks through the
     * holder's current position, so that index must still hold the same product when those
     * callbacks fire.
     */
    var products = mutableListOf<CartProduct>()
    val productViewType = Int.MAX_VALUE
    val emptyViewType = Int.MIN_VALUE

    override fun getItemCount(): Int = products.size

    /**
     * A product whose id equals Int.MIN_VALUE is typed as an empty row; any other id gets
     * productViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (products[position].id != emptyViewType) {
            productViewType
        } else {
            emptyViewType
        }
    }


    /**
     * Common holder type, so the adapter's generic parameter covers every row kind.
     */
    open class BaseProductViewHolder(itemView: View) : BaseViewHolder(itemView) {


    }

    /**
     * quantityJob holds the quantity collector started at bind, so the next bind of this holder
     * can cancel it before starting a new one.
     */
    inner class ProductViewHolder(itemView: View) : BaseProductViewHolder(itemView) {
        val productCardView: CardView by bindView(R.id.productCardView)
        val imageViewProduct: ShapeableImageView by bindView(R.id.productImageView)
        val textViewName: TextView by bindView(R.id.ProductNameTv)
        val buttonsLayoutCart: LinearLayout by bindView(R.id.buttonsLayoutCart)
        val buttonMinus: ImageView by bindView(R.id.buttonMinus)
        val buttonPlus: ImageView by bindView(R.id.buttonPlus)
        val textViewQuantity: TextView by bindView(R.id.productQuantity)
        val textViewPrice: TextView by bindView(R.id.productCost)

        val flexboxModifications: FlexboxLayout by bindView(R.id.flexboxModifications)
        var quantityJob: Job? = null
    }

    /**
     * Receives the product, the quantity parsed from the shown text (0 if it is not a number) and
     * the ids of the selected modification items.
     */
    var onModificationsChanged: (CartProduct, Int, ArrayList<Int>) -> Unit =
        { _, _, _ -> }
    var onItemClick: (CartProduct) -> Unit = {}
    private var onItemPlusClicked: (Int) -> Unit = {}


    /**
     * Inflates the same product layout whatever the viewType, so every holder created here is a
     * ProductViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_product_item_new, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        val productViewHolder = holder
        when (productViewHolder) {
            is ProductViewHolder -> {
                var currentQuantity = 0
                val product = products[position]
                Glide.with(productViewHolder.itemView.context).load(product.image)
                    .into(productViewHolder.imageViewProduct)
                productViewHolder.textViewName.text = product.name
                productViewHolder.productCardView.setOnClickListener {
                    onItemClick(product)

                }
                // The line total is unit price times quantity, printed with the "#.##" pattern:
                // 7.5 prints "7.5", 8.0 prints "8" and 3.333 prints "3.33".
                val cost = product.price.value * product.quantity
                // The currency code picks the format string resource; an unknown code gives an
                // empty format, so the price text ends up empty.
                productViewHolder.textViewPrice.text = productViewHolder
                    .itemView
                    .context
                    .resources
                    .let { resources ->
                        when (product.price.currency) {
                            "BYN" -> resources.getString(R.string.price_byn)
                            "EUR" -> resources.getString(R.string.price_euro)
                            "RUB" -> resources.getString(R.string.price_rub)
                            "USD" -> resources.getString(R.string.price_usd)
                            else -> ""
                        }
                    }.let { String.format(it, DecimalFormat("#.##").format(cost)) }
                productViewHolder.textViewQuantity.text = product.quantity.toString()
                // At quantity zero only the plus control remains, on the plain card background;
                // any other quantity shows minus and the count on the selected background.
                if (product.quantity == 0) {
                    productViewHolder.buttonsLayoutCart.setBackgroundResource(R.drawable.bg_card)
                    productViewHolder.buttonMinus.visibility = View.GONE
                    productViewHolder.textViewQuantity.visibility = View.GONE
                } else {
                    productViewHolder.buttonsLayoutCart
                        .setBackgroundResource(R.drawable.bg_filter_selected)
                    productViewHolder.buttonMinus.visibility = View.VISIBLE
                    productViewHolder.textViewQuantity.visibility = View.VISIBLE
                }
                // Collected once per bind and captured by the quantity flow below, so reported ids
                // reflect the modifications as they were at this bind.
                var selectedModifications = arrayListOf<Int>()
                for (modification in products[productViewHolder.position].modifications) {
                    for (item in modification.items) {
                        if (item.selected) {
                            selectedModifications.add(item.id)
                        }
                    }
                }
                // Reads the shown text and falls back to the stored quantity if it is not a
                // number, so "2" becomes "3". The button only edits the text; the debounced flow
                // reports the change. Minus works the same way, one step down.
                productViewHolder.buttonPlus.setOnClickListener {
                    val quantity = (productViewHolder.textViewQuantity.text.toString().toIntOrNull()
                        ?: products[productViewHolder.position].quantity) + 1
                    productViewHolder.textViewQuantity.text = quantity.toString()
                }
                productViewHolder.buttonMinus.setOnClickListener {
                    // The shown quantity stops at zero, which removes the line.
                    val quantity = ((productViewHolder.textViewQuantity.text.toString().toIntOrNull()
                        ?: products[productViewHolder.position].quantity) - 1).coerceAtLeast(0)
                    productViewHolder.textViewQuantity.text = quantity.toString()
                }
                // Quantity edits are reported once typing settles, together with the selected modification ids
                // The text shown at bind is not an edit, so its first emission is dropped.
                productViewHolder.quantityJob?.cancel()
                // Three quick plus taps starting from 1 show "2", "3" and "4" within 300 ms, so
                // only 4 is reported. The collector runs in the holder's lifecycleScope and ends
                // either with that scope or when quantityJob is cancelled on rebind.
                productViewHolder.quantityJob = productViewHolder
                    .textViewQuantity
                    .textChanges().drop(1)
                    .debounce(300L)
                    .onEach {
                        currentQuantity = it.toString().toIntOrNull() ?: 0
                        onModificationsChanged(
                            products[productViewHolder.position],
                            currentQuantity,
                            selectedModifications
                        )
                    }.launchIn(productViewHolder.lifecycleScope)


                // Names of the selected items, gathered in the same modification-then-item order
                // as the ids above.
                val modificationText = arrayListOf<CharSequence>()
                if (product.modifications.isNotEmpty()) {
                    for (modification in product.modifications) {
                        for (item in modification.items) {
                            if (item.selected) {
                                modificationText.add(item.name)
                            }
                        }
                    }
                }
                productViewHolder.flexboxModifications.removeAllViews()
                for (modificationName in modificationText) {
                    val modificationsTextView = TextView(productViewHolder.itemView.context)
                    modificationsTextView.layoutParams =
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Every label except the last gets a trailing comma, so ["Cheese", "Bacon"]
                    // becomes "Cheese, " and "Bacon".
                    val dividerPosition = modificationText.lastIndexOf(modificationText.last())
                    var modificationsString = modificationName
                    if (modificationText.indexOf(modificationName) != dividerPosition)
                        modificationsString = "$modificationName, "
                    modificationsTextView.setTextColor(
                        ContextCompat.getColor(
                            productViewHolder.itemView.context,
                            R.color.greyish
                        )
                    )
                    // Text size is in sp, the unit that setTextSize(float) uses.
                    modificationsTextView.textSize = 10F
                    modificationsTextView.text = modificationsString
                    // Earlier chips are cleared before this loop, so each bind shows only its
                    // own product's modifications.
                    productViewHolder.flexboxModifications.addView(modificationsTextView)

                }

            }
        }

    }


}
