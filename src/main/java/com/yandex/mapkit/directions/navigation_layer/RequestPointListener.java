package com.yandex.mapkit.directions.navigation_layer;

/**
 * Callback for changes to request points and for taps on a point, given by index.
 */
public interface RequestPointListener {
    void onRequestPointsChanged();

    void onRequestPointTap(int index);
}
