/*
 * On click, requests the CAMERA permission through RxPermissions for the host activity and passes
 * the granted flag to CameraPermissionConsumer.
 */
package app.main.home

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cynetro.foodle.ui.main.MainFragment

class CameraPermissionClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        RxPermissions(fragment.requireActivity())
            .request(Manifest.permission.CAMERA)
            .subscribe(
                CameraPermissionConsumer(fragment)
            )
    }
}
