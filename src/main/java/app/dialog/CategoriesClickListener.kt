package app.dialog

import android.view.View
import ru.cynetro.foodle.util.CategoriesView

class CategoriesClickListener(private val categoriesView: CategoriesView,
                              private val categories: ArrayList<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Hands the full category list to whatever listener the CategoriesView currently holds.
        categoriesView.categoriesListener.invoke(categories)
    }
}
