/*
 * Requests the camera permission when the view is clicked and passes the grant result to
 * CameraPermissionDialogHandler. Errors go to RxJava's default missing-handler, and the completion
 * and subscription callbacks do nothing.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.internal.functions.Functions

class CameraPermissionClickListener2(
    private val activity: CartActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        RxPermissions(activity)
            .request(android.Manifest.permission.CAMERA)
            .subscribe(CameraPermissionDialogHandler(activity),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }
}
