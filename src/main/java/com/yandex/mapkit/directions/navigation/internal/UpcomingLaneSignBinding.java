/*
 * Exposes a native upcoming lane sign through UpcomingLaneSign. Both getters, for the lane sign
 * and its route position, are native; the Java side only keeps the handle it is given.
 */
package com.yandex.mapkit.directions.navigation.internal;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.mapkit.directions.navigation.UpcomingLaneSign;
import com.yandex.mapkit.navigation.RoutePosition;
import com.yandex.runtime.NativeObject;

public class UpcomingLaneSignBinding implements UpcomingLaneSign {

    private final NativeObject nativeObject;

    public UpcomingLaneSignBinding(@NonNull final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native @NonNull LaneSign getLaneSign();

    @Override
    public native @NonNull RoutePosition getPosition();
}
