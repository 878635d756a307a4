/*
 * Click handler on the liked screen that starts the cart screen, using the intent that
 * CartActivity builds.
 */
package ru.cynetro.foodle.ui.liked

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class CartOpenListener(private val activity: LikedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.startActivity(CartActivity.createIntent(activity))

    }
}
