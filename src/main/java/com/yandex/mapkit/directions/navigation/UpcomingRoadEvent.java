package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.navigation.RoutePosition;

/**
 * Visual representation of an upcoming road event, accompanied by its distance from the current position.
 */
public interface UpcomingRoadEvent {
    /**
     * Road event.
     */
    @NonNull
    Event getEvent();

    /**
     * Distance to the road event start from the current position.
     */
    @NonNull
    RoutePosition getPosition();

    /**
     * Returns the status for the speed limit event. Returns null if the event is not a speed limit.
     */
    SpeedLimitStatus getSpeedLimitStatus();
}
