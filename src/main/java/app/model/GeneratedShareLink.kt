/*
 * Gson maps snake_case JSON keys onto a short link, two QR image links, a message and a uuid.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GeneratedShareLink(
    @SerializedName("short_link")
    val shortlink: String,
    @SerializedName("qr_image")
    val qrlink: String,
    @SerializedName("qr_image_raster")
    val qrlinkRaster: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("uuid")
    val uuid: String
)
