/*
 * Request body sending a push token, written by Gson under token.
 */
package app.remote.auth

import com.google.gson.annotations.SerializedName

data class PanelPushTokenParams(
    @SerializedName("token") val pushToken: String
)
