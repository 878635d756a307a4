package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.mapkit.navigation.RoutePosition;

/**
 * Visual representation of an upcoming lane sign, accompanied by its distance from the current position.
 */
public interface UpcomingLaneSign {
    /**
     * Upcoming lane sign.
     */
    @NonNull
    LaneSign getLaneSign();

    /**
     * Distance to the lane sign from the current position, as a position along the route.
     */
    @NonNull
    RoutePosition getPosition();
}
