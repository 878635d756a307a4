/*
 * Gson body that carries one Long, serialized under the key payment_id.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class RegisterOrderParams (

    @SerializedName("payment_id")
    val paymentId: Long
)
