/*
 * Runnable form of the category click: passes onItemAction the category's index (-1 if absent),
 * the view's x and its width.
 */
package app.dialog

import app.model.ProductCategory

class PositionRunnable(
    private val adapter: ProductCategoryAdapter,
    private val productCategory: ProductCategory,
    private val holder: ProductCategoryAdapter.CategoryViewHolder
) : Runnable {
    override fun run() {
        adapter.onItemAction.invoke(adapter.items.indexOf(productCategory), holder.itemView.x, holder.itemView.width)
    }
}
