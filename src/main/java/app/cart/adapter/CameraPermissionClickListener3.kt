/*
 * Handles a click by requesting the camera permission through RxPermissions bound to the cart
 * activity and passing the outcome to CameraPermissionHandler.
 */
package app.cart.adapter

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cynetro.foodle.ui.cart.CartActivity

class CameraPermissionClickListener3(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(CameraPermissionHandler(activity))
    }
}
