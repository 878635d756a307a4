// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Start and stop do nothing: there is no renderer to start.
package com.yandex.mapkit;

public class MapKit {
    MapKit() {}

    public void onStart() {}

    public void onStop() {}
}
