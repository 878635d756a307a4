package app.model

/**
 * The answer of cities/location, which is not wrapped in BaseResponse.
 */
data class CityResponse(
    val city: City
)
