/*
 * Singleton failure callback for dynamic link resolution that only logs a warning with the
 * exception.
 */
package app.deeplink.ui

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal object DynamicLinkFailureListener : OnFailureListener {

    override fun onFailure(e: Exception) {
        Log.w("DeepLinkActivity", "getDynamicLink:onFailure", e)
    }
}
