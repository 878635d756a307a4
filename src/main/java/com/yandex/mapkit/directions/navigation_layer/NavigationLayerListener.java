package com.yandex.mapkit.directions.navigation_layer;

/**
 * Callback for changes to the selected route or to the routes source.
 */
public interface NavigationLayerListener {
    void onSelectedRouteChanged();

    void onRoutesSourceChanged();
}
