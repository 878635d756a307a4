// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
package com.yandex.mapkit.geometry;

public class Circle {
    private final Point center;
    private final float radius;

    /** radius in metres */
    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }
}
