/*
 * Binds ProductCategory names into rows and turns taps into onItemAction calls. Each call carries
 * the row's index and half of its x and y position. When the first row binds, it posts a check 100
 * ms later. If that category is flagged active, the check clears the flag, reports the row width
 * through selectBackgroundPosition, refreshes every row and fires onItemAction with the row's
 * position offset by 90 and 960.
 */
package app.dialog

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductCategory
import foodle.platform.a0d5.R
import app.util.bindView

class ProductCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<ProductCategory> = mutableListOf()

    /**
     * The default ignores the call; it receives the row index, a float x and an integer y.
     */
    var onItemAction: (id: Int, x: Float, y: Int) -> Unit = { id, x, y -> }

    /**
     * Receives the first row's width when that row reports itself as the active category.
     */
    var selectBackgroundPosition: (width: Int) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).run {
            val item = items[position]
            textViewName.text = item.name

            itmContainer.setOnClickListener {
                // Example: a row at x=300, y=40 reports (150f, 20). The index comes from indexOf,
                // so equal items report the first match's index.
                val locationX = (itmContainer.x  / 2).toInt()
                val locationY = (itmContainer.y  / 2).toInt()

                onItemAction(items.indexOf(item), locationX.toFloat(), locationY)
            }

            // The first item reports itself once the layout has settled
            if (items.indexOf(item) == 0) {
                // Handler() binds to the current thread's looper, here the thread that binds rows.
                // The delay lets the row report real x, y and width.
                val handler = Handler()
                handler.postDelayed({
                    if (item.is_active_category) {
                        // Example: a row at x=0, y=0 reports (90f, 960).
                        val locationX = (itmContainer.x + 90).toInt()
                        val locationY = (itmContainer.y + 960).toInt()

                        // The flag is cleared before notifyDataSetChanged. That call rebinds row 0
                        // and posts another check, which then does nothing, so the action fires
                        // only once.
                        item.is_active_category = false
                        selectBackgroundPosition(itmContainer.width)
                        notifyDataSetChanged()
                        onItemAction(items.indexOf(item), locationX.toFloat(), locationY)
                    }
                }, 100)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.test_view_item, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView by bindView(R.id.itemText)
        val itmContainer: RelativeLayout by bindView(R.id.itmContainer)
    }
}
