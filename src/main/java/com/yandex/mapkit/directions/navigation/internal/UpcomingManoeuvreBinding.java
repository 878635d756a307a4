/*
 * Exposes a native upcoming manoeuvre through UpcomingManoeuvre. Both getters, for the driving
 * annotation and its route position, are native; the Java side only keeps the handle it is given.
 */
package com.yandex.mapkit.directions.navigation.internal;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.Annotation;
import com.yandex.mapkit.directions.navigation.UpcomingManoeuvre;
import com.yandex.mapkit.navigation.RoutePosition;
import com.yandex.runtime.NativeObject;

public class UpcomingManoeuvreBinding implements UpcomingManoeuvre {

    private final NativeObject nativeObject;

    public UpcomingManoeuvreBinding(@NonNull final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native @NonNull Annotation getAnnotation();

    @Override
    public native @NonNull RoutePosition getPosition();
}
