/*
 * Recycler adapter for menu categories: each row shows either a top-level category name, or a
 * subcategory name with its parent's name above the first subcategory of a group, plus the number
 * of products. Rows come from productCategories, which callers replace or fill and must then
 * notify the adapter about themselves. Each bound row gets a click listener built from its item
 * and this adapter.
 */
package app.ui.restaurantinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductCategoryWithProducts
import foodle.platform.a0d5.R

class RestaurantCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var productCategories: MutableList<ProductCategoryWithProducts> = mutableListOf()
    /**
     * Defaults to a callback that does nothing, so invoking it before assignment has no effect.
     */
    var itemClickCallback: (position: Int, itemType: String) -> Unit = NoOpItemClickCallback

    override fun getItemCount(): Int = productCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            val item = productCategories[position]
            // Every name view is set to visible or gone on each bind because holders are recycled;
            // skipping one would leave the previous row's state showing.
            if (item.isSubcategory) {
                subcategoryName.visibility = View.VISIBLE
                categoryName.visibility = View.GONE
                subcategoryName.text = item.category.name
                // Only the first subcategory of a group shows the parent name, so subcategories A
                // and B under Drinks show "Drinks" above A only.
                if (item.firstInCaterory) {
                    parentCategoryName.visibility = View.VISIBLE
                    parentCategoryName.text = item.parentCategoryName
                } else {
                    parentCategoryName.visibility = View.GONE
                }
            } else {
                parentCategoryName.visibility = View.GONE
                subcategoryName.visibility = View.GONE
                categoryName.visibility = View.VISIBLE
                categoryName.text = item.category.name
            }
            // The count is the size of productList, so a category with 3 products shows "3".
            childsAmount.text = item.productList.size.toString()
            // A new listener is set on every bind, replacing the one left on the recycled view.
            itemView.setOnClickListener(CategoryClickListener(item, this@RestaurantCategoryAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same layout; attachToRoot is false because
        // RecyclerView attaches the row itself.
        val holder = CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rest_menu_item, parent, false))
        return holder
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentCategoryName: TextView = itemView.findViewById<TextView>(R.id.parentCategoryName)
        val categoryName: TextView = itemView.findViewById<TextView>(R.id.categoryName)
        val subcategoryName: TextView = itemView.findViewById<TextView>(R.id.subcategoryName)
        val childsAmount: TextView = itemView.findViewById<TextView>(R.id.childsAmount)
    }

    object NoOpItemClickCallback : (Int, String) -> Unit {
        override fun invoke(p1: Int, p2: String) {}
    }
}
