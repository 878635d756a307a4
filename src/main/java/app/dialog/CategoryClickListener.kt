/*
 * On click, passes onItemAction the category's index in the adapter's items, or -1 if it is
 * absent, plus the holder view's x and width.
 */
package app.dialog

import android.view.View
import app.model.ProductCategory

class CategoryClickListener(
    private val adapter: ProductCategoryAdapter,
    private val productCategory: ProductCategory,
    private val holder: ProductCategoryAdapter.CategoryViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onItemAction.invoke(adapter.items.indexOf(productCategory), holder.itemView.x, holder.itemView.width)
    }
}
