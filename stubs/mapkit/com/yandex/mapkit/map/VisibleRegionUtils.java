// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.LinearRing;
import com.yandex.mapkit.geometry.Polygon;

import java.util.ArrayList;
import java.util.Arrays;

public final class VisibleRegionUtils {
    private VisibleRegionUtils() {}

    public static Geometry toPolygon(VisibleRegion region) {
        return Geometry.fromPolygon(new Polygon(new LinearRing(Arrays.asList(region.topLeft,
                region.topRight, region.bottomRight, region.bottomLeft)), new ArrayList<>()));
    }
}
