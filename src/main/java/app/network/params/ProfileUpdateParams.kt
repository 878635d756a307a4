/*
 * Builds the profile fields into a string map, and builds a new map each time map is read.
 */
package app.network.params

class ProfileUpdateParams (
    val name: String = "",
    val phone: String = "",
    val cityId: String = "",
    val email: String = "",
    val isPushEnabled: Boolean? = null,
    val avatarId: String = "",
    val sex: Int = 0,
    val bday: String = "",
    val tips_default: Int = 0
) {
    // Optional fields are only sent when they carry a value
    val map: Map<String, String>
        get() {
            // This value is only used when isPushEnabled is not null: true becomes "1" and false
            // becomes "0".
            val pushNotifications = if (isPushEnabled == true) 1 else 0
            val map = mutableMapOf(
                "name" to name
            )
            if (phone.isNotEmpty()) map["phone"] = phone
            if (cityId.isNotEmpty()) map["city_id"] = cityId
            // email is always written, as are name, sex and tips_default, so an empty email is
            // sent as an empty string and a zero sex is sent as "0".
            map["email"] = email
            if (isPushEnabled != null) map["push_notifications"] = pushNotifications.toString()
            if (avatarId.isNotEmpty()) map["avatar"] = avatarId
            map["sex"] = sex.toString()
            if (bday.isNotEmpty()) map["bdate"] = bday
            map["tips_default"] = tips_default.toString()
            return map
        }
}
