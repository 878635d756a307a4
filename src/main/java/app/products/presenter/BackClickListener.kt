/*
 * Click listener that hands any click on its view to the held activity's onBackPressed.
 */
package app.products.presenter

import android.view.View
import ru.cynetro.foodle.ui.restinfo.RestInfoActivity

class BackClickListener(private val activity: RestInfoActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.onBackPressed()
  }
}
