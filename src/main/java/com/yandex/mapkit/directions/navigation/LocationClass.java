package com.yandex.mapkit.directions.navigation;

/**
 * Class of the geolocation.
 */
public enum LocationClass {

    // Coordinates are provided by GPS/GLONASS with high accuracy.
    FINE,

    // Coordinates at current moment are extrapolated from last fine location.
    EXTRAPOLATED,

    // Coordinates are provided by WiFi/Cellular network.
    COARSE,

    // Coordinates cannot be provided as they are outdated (too old).
    OUTDATED
}
