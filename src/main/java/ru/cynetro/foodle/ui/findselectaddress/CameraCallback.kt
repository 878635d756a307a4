/*
 * Ignores both outcomes of a camera animation, giving animateCamera a no-op callback.
 */
package ru.cynetro.foodle.ui.findselectaddress

import com.google.android.gms.maps.GoogleMap

class CameraCallback : GoogleMap.CancelableCallback {
    override fun onCancel() {}
    override fun onFinish() {}
}
