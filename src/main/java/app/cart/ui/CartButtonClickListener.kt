/*
 * Opens the cart screen when the attached view is clicked, starting CartActivity from the given
 * SearchContentActivity through its createIntent factory.
 */
package app.cart.ui

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class CartButtonClickListener(
    private val activity: SearchContentActivity,
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        activity.startActivity(CartActivity.createIntent(activity))
    }
}
