/*
 * Read-only session settings; the default saveServerError stores through the serverErrorLog
 * setter, which AppPrefs persists and PrefsChangeListener watches.
 */
package app.flow.prefs

interface SessionPrefs {

    val token: String

    val companyId: String

    var serverErrorLog: String

    val panelToken: String

    val apiEndpoint: String

    val anonymousCart: String

    val hostName: String

    val bannerToken: String

    val pushToken: String

    fun saveServerError(value: String) {
        serverErrorLog = value
    }
}
