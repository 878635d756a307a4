package app.di.address

import android.widget.Toast
import d.f.a.e.f.m.b_2
import d.f.a.e.p.g_2

class PlaceFetchFailureListener(val adapter: PlacesAutoCompleteAdapter) : g_2 {

    override fun onFailure(exception: Exception) {

        // Only this exception type is shown to the user; any other failure is silently dropped.
        if (exception is b_2) {
            val apiException = exception as b_2
            Toast.makeText(adapter.context, apiException.message + "", Toast.LENGTH_SHORT).show()
        }
    }
}
