/*
 * Checks AppPrefs against the application's SharedPreferences. The API endpoint falls back to a
 * default until a value is stored under its key. PrefsChangeListener passes a stored server error
 * log on to serverErrorCallback.
 */
package app.flow.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {

    private val prefs = AppPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun apiEndpointIsTheStoredSettingElseTheDefault() {
        assertEquals(prefs.defaultApiUrl, prefs.apiEndpoint)
        prefs.sharedPreferences.edit().putString(prefs.apiEndpointKey, "http://127.0.0.1:8080/v2/").commit()
        assertEquals("http://127.0.0.1:8080/v2/", prefs.apiEndpoint)
        // Storing an endpoint leaves companyId as it was.
        assertEquals("473", prefs.companyId)
    }

    @Test
    fun serverErrorLogReachesTheCallbackOnlyWhenNotEmpty() {
        val seen = ArrayList<String>()
        prefs.serverErrorCallback = { seen.add(it) }
        prefs.sharedPreferences.registerOnSharedPreferenceChangeListener(PrefsChangeListener(prefs))
        prefs.sharedPreferences.edit().putString(prefs.serverErrorLogKey, "500 orders").commit()
        // Writing the empty string fires the listener again but must not reach the callback, and
        // it leaves serverErrorLog empty.
        prefs.sharedPreferences.edit().putString(prefs.serverErrorLogKey, "").commit()
        assertEquals(listOf("500 orders"), seen)
        assertTrue(prefs.serverErrorLog.isEmpty())
    }
}
