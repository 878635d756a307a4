/*
 * Hosts a ZXing camera scanner inside the layout's container and opens scanned web links whose
 * host matches one of two listed domains. onCreate inflates the layout, injects the presenter,
 * attaches this view to it, then creates the scanner and adds it to the container. The camera runs
 * only between onResume, which registers this activity as the result handler and starts the chosen
 * camera, and onPause, which stops it. Each decoded code reaches handleResult, which keeps
 * scanning unless isAppLink accepts the text; on a match it clears the task stack and starts an
 * ACTION_VIEW intent for the URI.
 */
package ru.cynetro.foodle.ui.qr

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.google.zxing.Result
import app.util.bindView
import foodle.platform.a0d5.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.ui.sheet.BaseActivity
import app.ui.sheet.BaseView
import app.qr.di.RestInfoViewModel

class QrScannerActivity : BaseActivity(), BaseView, ZXingScannerView.ResultHandler {
    lateinit var presenter: RestInfoViewModel

    /**
     * Created in onCreate, which runs before onResume, onPause and any scan result, so the !! uses
     * in those methods find it set.
     */
    private var scanner: ZXingScannerView? = null
    private val scannerContainer : FrameLayout by bindView(R.id.scannerContainer)

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, QrScannerActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qrscanner)

        appComponent?.inject(this)

        // presenter is lateinit and is set only by the inject call; if appComponent is null it
        // stays unset and this line throws.
        presenter.attachView(this)

        scanner = ZXingScannerView(this)
        scannerContainer.addView(scanner)
    }

    override fun onPause() {
        super.onPause()
        scanner!!.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        scanner!!.setResultHandler(this)

        val cameraId = getCameraId()
        scanner!!.startCamera(cameraId)

    }

    // Returns the back-facing camera, otherwise the last camera found (-1 if there is none)
    fun getCameraId(): Int {
        // Example: camera 0 front and camera 1 back returns 1; a single front camera returns 0;
        // zero cameras leave -1.
        var result = -1
        val cameraCount = Camera.getNumberOfCameras()
        val cameraInfo = Camera.CameraInfo()
        (0 until cameraCount).forEach {
            Camera.getCameraInfo(it, cameraInfo)
            result = it
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return it
            }
        }
        return result
    }

    override fun handleResult(rawResult: Result) {
        // Resumed before the link check, so a code that is not accepted leaves the scanner ready
        // for the next one.
        scanner!!.resumeCameraPreview(this)

        val uri = Uri.parse(rawResult.text.trim())
        if (isAppLink(uri)) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = uri
            this.finishAffinity()
            this.startActivity(browserIntent)
            this.finish()
        }
    }

    private fun isAppLink(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) return false
        val host = uri.host ?: return false
        return listOf("eatery.example", "eateryapp.example").any {
            host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
        }
    }

}
