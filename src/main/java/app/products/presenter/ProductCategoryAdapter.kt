/*
 * Renders one titled category section of products in a sectioned RecyclerView, with a header
 * layout for the title and an item layout per product. Binding fills in each row's name, image,
 * price and quantity controls. It also wires click listeners that receive this adapter, so they
 * can read products and call onQuantityChanged. The plus and minus listeners change quantityInCart
 * on the shared Product objects in place and update the bound views directly, without rebinding.
 */
package app.products.presenter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Product
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import foodle.platform.a0d5.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class ProductCategoryAdapter(
    val title: String,
    val products: List<Product>,
    val clickListener: OnProductClickListener
) : Section(SectionParameters.builder()
      .itemResourceId(R.layout.product_item)
      .headerResourceId(R.layout.product_category_header)
      .build()) {

  /**
   * Receives (productId, newQuantity) after each plus or minus click; until replaced, the default
   * ignores both, so set it before rows can be tapped.
   */
  var onQuantityChanged: (Int, Int) -> Unit = NoOpQuantityChangeListener

  /**
   * Section size equals the product count, so each item position given to binding indexes products
   * directly.
   */
  override fun getContentItemsTotal(): Int = products.size

  override fun getHeaderViewHolder(header: View): RecyclerView.ViewHolder = CategoryHeaderViewHolder(header)

  override fun getItemViewHolder(itemView: View): RecyclerView.ViewHolder = ProductViewHolder(itemView)

  override fun onBindHeaderViewHolder(rawHeaderViewHolder: RecyclerView.ViewHolder) {
    (rawHeaderViewHolder as CategoryHeaderViewHolder).categoryName.text = title
  }

  override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ProductViewHolder
    val product = products[position]
    holder.productName.text = product.name
    // ProductClickListener reads the holder's adapter position when clicked, not the position
    // bound here.
    holder.rootView.setOnClickListener(ProductClickListener(this, holder, product))
    Glide.with(holder.itemView.context)
        .load(product.image)
        .listener(object : RequestListener<Drawable> {
          override fun onResourceReady(
              resource: Drawable,
              model: Any,
              target: Target<Drawable>,
              dataSource: DataSource,
              isFirstResource: Boolean
          ): Boolean {
            // Once loaded, the image fades to full opacity over 250 ms; returning false lets Glide
            // still deliver the drawable to the ImageView.
            holder.productImage.animate().alpha(1.0f).setDuration(250).setListener(EmptyAnimatorListener())
            return false
          }

          override fun onLoadFailed(
              e: GlideException?,
              model: Any,
              target: Target<Drawable>,
              isFirstResource: Boolean
          ): Boolean {
            // Returning true marks the failure as handled, so Glide does not pass it on to the
            // target.
            return true
          }
        })
        .into(holder.productImage)
    // Price text is the price value, a space and P, so a value of 350 shows as "350 P".
    holder.priceText.text = "${product.price.value} P"
    // Both branches set visibility because holders are recycled and may still show a previous
    // product's state.
    if (product.quantityInCart == 0) {
      holder.minusButton.visibility = View.GONE
      holder.quantityText.visibility = View.GONE
    } else {
      holder.quantityText.text = product.quantityInCart.toString()
      holder.minusButton.visibility = View.VISIBLE
      holder.quantityText.visibility = View.VISIBLE
    }
    // Both listeners capture this binding's position and act on products[position].
    holder.plusButton.setOnClickListener(PlusClickListener(this, position, holder))
    holder.minusButton.setOnClickListener(MinusClickListener(this, position, holder))
  }

  /**
   * Each row view is looked up once when the holder is created and reused across binds.
   */
  class ProductViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val productImage: ImageView = itemView.findViewById(R.id.productImageView)
    val productName: TextView = itemView.findViewById(R.id.ProductNameTv)
    val plusButton: ImageView = itemView.findViewById(R.id.buttonPlus)
    val minusButton: ImageView = itemView.findViewById(R.id.buttonMinus)
    val quantityText: TextView = itemView.findViewById(R.id.productQuantity)
    val priceText: TextView = itemView.findViewById(R.id.productPriceTv)
  }

  class CategoryHeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {
    val categoryName: TextView = itemView.findViewById(R.id.categoryName)
  }

  /**
   * Implemented by the owner; receives this adapter, the clicked row's adapter position and the
   * product id.
   */
  interface OnProductClickListener {
    fun onProductClick(adapter: ProductCategoryAdapter, position: Int, productId: Int)
  }
}
