/*
 * Holds a restaurant's like state, parsed from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The liked array is typed List<Any>, so its elements stay untyped.
 */
data class LikeRestaurant(
    @SerializedName("restaurant_id") val id: String,
    @SerializedName("like") val like: Boolean,
    @SerializedName("liked_count") val likeCount: Int,
    @SerializedName("liked") val avatars: List<Any>

)
