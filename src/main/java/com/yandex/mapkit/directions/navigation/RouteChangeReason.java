package com.yandex.mapkit.directions.navigation;

/**
 * Whether or what caused a route change.
 */
public enum RouteChangeReason {

    /**
     * The driver changed route.
     */
    USER,

    /**
     * Rerouting.
     * Note that a new DrivingRoute object is generated for each rerouting.
     */
    REROUTING,

    /**
     * The driver finished the route.
     */
    FINISH
}
