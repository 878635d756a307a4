package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.navigation.RoutePosition;

/**
 * Visual representation of an upcoming direction sign, accompanied by its distance from the current position.
 */
public interface UpcomingDirectionSign {
    /**
     * The upcoming direction sign.
     */
    @NonNull
    DirectionSign getDirectionSign();

    /**
     * Distance to the direction sign from the current position.
     */
    @NonNull
    RoutePosition getPosition();
}
