/*
 * Exposes a native upcoming road event through UpcomingRoadEvent. All three getters, for the
 * event, its route position and the speed limit status, are native; the Java side only keeps the
 * handle it is given.
 */
package com.yandex.mapkit.directions.navigation.internal;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.navigation.SpeedLimitStatus;
import com.yandex.mapkit.directions.navigation.UpcomingRoadEvent;
import com.yandex.mapkit.navigation.RoutePosition;
import com.yandex.runtime.NativeObject;

public class UpcomingRoadEventBinding implements UpcomingRoadEvent {

    private final NativeObject nativeObject;

    public UpcomingRoadEventBinding(@NonNull final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native @NonNull Event getEvent();

    @Override
    public native @NonNull RoutePosition getPosition();

    @Override
    public native SpeedLimitStatus getSpeedLimitStatus();
}
