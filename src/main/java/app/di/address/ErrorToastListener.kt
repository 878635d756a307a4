/*
 * Shows the message of a failed Places request as a short toast, only for ApiException, and
 * ignores every other exception.
 */
package app.di.address

import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class ErrorToastListener(val controller: PlacesAutoCompleteAdapter):
        OnFailureListener {

    override fun onFailure(e: Exception) {

        if (e is ApiException) {

            Toast.makeText(controller.context, "${e.message}", Toast.LENGTH_SHORT).show()

        }

    }

}
