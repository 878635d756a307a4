/*
 * Lists the service kinds and gives each one the same lowercase string twice: SerializedName
 * drives Gson's enum mapping, while value exposes that string to code.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class ServiceType(val value: String)
{
    @SerializedName("booking")
    BOOKING("booking"),

    @SerializedName("export")
    EXPORT("export"),

    @SerializedName("visit")
    VISIT("visit"),

    @SerializedName("delivery")
    DELIVERY("delivery");
}
