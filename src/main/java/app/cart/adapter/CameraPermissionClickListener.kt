package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class CameraPermissionClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Asks for the camera permission and hands the result to CartPermissionHandler.
        d.k.a.e_2(activity)
                .b("android.permission.CAMERA")
                .n(CartPermissionHandler(activity), f.b.s.b.a.e, f.b.s.b.a.c, f.b.s.b.a.d_4)

    }
}
