/*
 * Relays preference changes to the callbacks on AppPrefs. A change to the server error log key is
 * logged and, when non-empty, passed to serverErrorCallback; the key "USER_ADDRESS" triggers
 * userAddressCallback with the stored address.
 */
package app.flow.prefs

import android.content.SharedPreferences
import android.util.Log

class PrefsChangeListener(private val prefs: AppPrefs) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == prefs.serverErrorLogKey) {
            Log.v("serverError", prefs.serverErrorLog)
            // Clearing the log to an empty string is still logged but not forwarded.
            if (prefs.serverErrorLog.isNotEmpty()) {
                prefs.serverErrorCallback.invoke(prefs.serverErrorLog)
            }
        }

        if(key == "USER_ADDRESS") {
            prefs.userAddressCallback.invoke(prefs.sharedPreferences.getString(prefs.userAddressKey, "")!!)
        }
    }
}
