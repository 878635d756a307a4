package app.flow.prefs

/**
 * Read-mostly session values; the getters return strings, with defaults where a key is unset.
 */
interface SessionPrefs {

    fun getToken(): String

    fun getCompanyId(): String

    fun setServerErrorLog(value: String)

    fun getPanelToken(): String

    fun getApiEndpoint(): String

    fun getAnonymousCart(): String

    fun getHostName(): String

    fun getBannerToken(): String

    fun getPushToken(): String
}
