/*
 * Gson body that sends a token with a type, which defaults to fcm.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class PushTokenParams (

    @SerializedName("token")
    val pushToken: String,

    @SerializedName("type")
    val type: String = "fcm"
)
