/*
 * On a click, asks for the camera permission through RxPermissions and hands each Boolean result
 * to CameraPermissionCallback, which either opens the scanner or offers the settings dialog.
 */
package app.di.waiter

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.internal.functions.Functions
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class CameraPermissionClickListener(private val activity: WaiterActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        RxPermissions(activity).request(Manifest.permission.CAMERA)
            .subscribe(
                CameraPermissionCallback(activity),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }
}
