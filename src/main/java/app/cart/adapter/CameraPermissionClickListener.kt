/*
 * On click, requests the camera runtime permission through RxPermissions and passes each
 * granted-or-denied result to a CartPermissionHandler built from the same activity.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.internal.functions.Functions

class CameraPermissionClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A new RxPermissions is built per click, and errors go to the RxJava
        // missing-error-handler placeholder.
        RxPermissions(activity)
                .request("android.permission.CAMERA")
                .subscribe(CartPermissionHandler(activity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

    }
}
