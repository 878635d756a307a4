/*
 * Shows a short toast with the message of a failed Places fetch, using the adapter's context; any
 * failure that is not an ApiException is ignored without a message.
 */
package app.di.address

import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class PlaceFetchFailureListener(val adapter: PlacesAutoCompleteAdapter) : OnFailureListener {

    override fun onFailure(exception: Exception) {

        if (exception is ApiException) {
            val apiException = exception as ApiException
            Toast.makeText(adapter.context, apiException.message + "", Toast.LENGTH_SHORT).show()
        }
    }
}
