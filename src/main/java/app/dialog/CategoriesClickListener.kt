/*
 * Click listener that passes its fixed category list to the categories view's callback, whichever
 * view was clicked.
 */
package app.dialog

import android.view.View
import app.model.ProductCategory
import ru.cynetro.foodle.util.CategoriesView

class CategoriesClickListener(private val categoriesView: CategoriesView,
                              private val categories: ArrayList<ProductCategory>) : View.OnClickListener {

    override fun onClick(view: View?) {
        categoriesView.categoriesListener.invoke(categories)
    }
}
