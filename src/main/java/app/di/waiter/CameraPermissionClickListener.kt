package app.di.waiter

import android.Manifest
import android.view.View
import d.k.a.e_2
import f.b.s.b.a
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class CameraPermissionClickListener(private val activity: WaiterActivity) : View.OnClickListener {

    /**
     * Requests the camera permission each click and passes the result to CameraPermissionCallback.
     */
    override fun onClick(view: View?) {
        e_2(activity).b(Manifest.permission.CAMERA)
            .n(
                CameraPermissionCallback(activity),
                a.e,
                a.c,
                a.d_4
            )
    }
}
