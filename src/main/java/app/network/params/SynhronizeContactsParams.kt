/*
 * Gson body that holds a list of phone strings under the key phones.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class SynhronizeContactsParams (
    @SerializedName("phones")
    val contacts: List<String>
)
