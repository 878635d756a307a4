/*
 * Exposes a native upcoming direction sign through the UpcomingDirectionSign interface. Both
 * getters are native and return the sign and its route position; the Java side only stores the
 * handle it is given.
 */
package com.yandex.mapkit.directions.navigation.internal;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.directions.navigation.UpcomingDirectionSign;
import com.yandex.mapkit.navigation.RoutePosition;
import com.yandex.runtime.NativeObject;

public class UpcomingDirectionSignBinding implements UpcomingDirectionSign {

    private final NativeObject nativeObject;

    public UpcomingDirectionSignBinding(@NonNull final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native @NonNull DirectionSign getDirectionSign();

    @Override
    public native @NonNull RoutePosition getPosition();
}
