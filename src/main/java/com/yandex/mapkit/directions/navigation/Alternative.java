package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.navigation.RoutePosition;

/**
 * Alternative route, info about its fork point on current and alternative routes.
 */
public interface Alternative {
    /**
     * The route of this alternative.
     */
    @NonNull
    DrivingRoute getAlternative();

    /**
     * The position of fork point on current route.
     */
    @NonNull
    RoutePosition getForkPositionOnCurrentRoute();
    /**
     * The position of fork point on alternative route.
     */
    @NonNull
    RoutePosition getForkPositionOnAlternative();
}
