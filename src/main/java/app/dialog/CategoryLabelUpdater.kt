/*
 * Runnable that holds scroll offsets, a categories view and a label, but does nothing when run.
 */
package app.dialog

import android.widget.TextView
import ru.cynetro.foodle.util.CategoriesView

class CategoryLabelUpdater(
    private val scrollX: Int,
    private val scrollY: Int,
    private val categoriesView: CategoriesView,
    private val label: TextView
) : Runnable {

    override fun run() {
        // Intentionally does nothing.
    }

}
