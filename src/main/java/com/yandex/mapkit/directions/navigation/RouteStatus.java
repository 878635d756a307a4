package com.yandex.mapkit.directions.navigation;

/**
 * What is the current state of the route.
 */
public enum RouteStatus {

    /**
     * User is on route.
     */
    ON_ROUTE,

    /**
     * User is not on route.
     */
    NOT_ON_ROUTE,

    /**
     * User finished the route.
     */
    ROUTE_FINISHED,

    /**
     * Route is lost.
     */
    ROUTE_LOST,

    /**
     * User returned to the route automatically.
     */
    RETURNED_TO_ROUTE,

    /**
     * User is near the next waypoint.
     */
    WAY_POINT_REACHED
}
