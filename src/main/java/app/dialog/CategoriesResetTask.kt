/*
 * A Runnable whose only effect, when run, is to set movingToItemFlag to false on the given
 * CategoriesView.
 */
package app.dialog

import ru.cynetro.foodle.util.CategoriesView

class CategoriesResetTask(private val categoriesView: CategoriesView) : Runnable {

    override fun run() {
        categoriesView.movingToItemFlag = false
    }
}
