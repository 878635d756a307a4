// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Holds a point or a polygon; getPoint() is null for a polygon.
package com.yandex.mapkit.geometry;

public class Geometry {
    private final Point point;
    private final Polygon polygon;

    private Geometry(Point point, Polygon polygon) {
        this.point = point;
        this.polygon = polygon;
    }

    public static Geometry fromPoint(Point point) {
        return new Geometry(point, null);
    }

    public static Geometry fromPolygon(Polygon polygon) {
        return new Geometry(null, polygon);
    }

    public Point getPoint() {
        return point;
    }
}
