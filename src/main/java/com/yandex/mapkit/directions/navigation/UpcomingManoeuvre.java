package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.Annotation;
import com.yandex.mapkit.navigation.RoutePosition;

/**
 * Visual representation of an upcoming manoeuvre, accompanied by its distance from the current position.
 */
public interface UpcomingManoeuvre {
    /**
     * Manoeuvre.
     */
    @NonNull
    Annotation getAnnotation();

    /**
     * Distance to the manoeuvre from the current position.
     */
    @NonNull
    RoutePosition getPosition();
}
