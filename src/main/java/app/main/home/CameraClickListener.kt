/*
 * On click, asks for camera permission through RxPermissions on the fragment's activity and hands
 * the granted-or-denied result to CameraPermissionCallback.
 */
package app.main.home

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cynetro.foodle.ui.main.MainFragment

class CameraClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        RxPermissions(fragment.requireActivity())
            .request(Manifest.permission.CAMERA)
            .subscribe(CameraPermissionCallback(fragment))
    }
}
