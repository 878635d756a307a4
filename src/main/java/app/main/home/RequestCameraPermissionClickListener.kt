/*
 * On click, it requests the CAMERA permission through RxPermissions on the fragment's activity and
 * passes the Boolean grant result to CameraPermissionListener.
 */
package app.main.home

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cynetro.foodle.ui.main.MainFragment

class RequestCameraPermissionClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        RxPermissions(fragment.requireActivity())
            .request(Manifest.permission.CAMERA)
            .subscribe(CameraPermissionListener(fragment))
    }
}
