// Stand-in for the RxPermissions library (com.github.tbruyelle:rxpermissions), which no registry
// here serves. Only the members the app calls: request(...) and isGranted(...). A request asks
// the system through a headless fragment and emits whether every permission was granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun isGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) return Observable.just(true)
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.request(missing.toTypedArray())
    }

    /** Holds the pending request and forwards the system's answer to it. */
    class RequestFragment : Fragment() {
        private val results = PublishSubject.create<Boolean>()

        fun request(permissions: Array<String>): Observable<Boolean> {
            // Asks at once, not on subscription as the library does, so an answer given before
            // anyone subscribes is lost.
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            return results.take(1)
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
