package p.a.a.i.liked

import android.view.View
import ru.cynetro.foodle.ui.liked.LikedActivity

/**
 * Routes the toolbar back button through the normal back handling.
 */
class LikedBackListener(private val activity: LikedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.onBackPressed()
    }
}
