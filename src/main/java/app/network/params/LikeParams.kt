/*
 * Turns the like flag into a one-entry map whose value is the string 1 for true and 0 for false.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class LikeParams(@SerializedName("like") val like: Boolean) {
    val map: Map<String, String>
        get() {

        val map: MutableMap<String, String> = mutableMapOf()

        map["like"] = if (like) {
            "1"
        } else "0"

        return map
    }
}
