package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

/**
 * Requests the camera permission and hands the result to CameraPermissionDialogHandler for this
 * activity.
 */
class CameraPermissionClickListener2(
    private val activity: CartActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        d.k.a.e_2(activity)
            .b(android.Manifest.permission.CAMERA)
            .n(CameraPermissionDialogHandler(activity),
                f.b.s.b.a.e,
                f.b.s.b.a.c,
                f.b.s.b.a.d_4
            )
    }
}
