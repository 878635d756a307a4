// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
package com.yandex.mapkit.map;

import android.view.View;

public class MapWindow {
    private final Map map;

    public MapWindow(View view) {
        map = new Map(view);
    }

    public Map getMap() {
        return map;
    }
}
