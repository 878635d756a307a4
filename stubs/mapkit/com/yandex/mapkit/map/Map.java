// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Nothing is drawn: the map keeps its camera and its objects. move() takes effect at once and tells
// every camera listener (reason APPLICATION, finished = true). The region math treats degrees as
// flat, 256 px tiles at zoom 0 spanning 360 degrees, and uses the view's size (256 px before layout).
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final double TILE = 256;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private String mapStyle;

    Map(View view) {
        this.view = view;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
    }

    /**
     * Animation is ignored and the callback fires before returning; MapKit calls it when the
     * animation ends.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        move(position);
        if (callback != null) callback.onMoveFinished(true);
    }

    /** The camera that shows the whole box, centred on it, with no azimuth or tilt. */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        double latSpan = Math.abs(ne.getLatitude() - sw.getLatitude());
        double lonSpan = Math.abs(ne.getLongitude() - sw.getLongitude());
        float zoom = (float) Math.min(zoomToFit(lonSpan, width()), zoomToFit(latSpan, height()));
        Point center = new Point((sw.getLatitude() + ne.getLatitude()) / 2,
                (sw.getLongitude() + ne.getLongitude()) / 2);
        return new CameraPosition(center, Math.max(0f, Math.min(MAX_ZOOM, zoom)), 0f, 0f);
    }

    public VisibleRegion getVisibleRegion() {
        Point target = cameraPosition.getTarget();
        double degreesPerPx = 360 / (TILE * Math.pow(2, cameraPosition.getZoom()));
        double halfLat = height() / 2 * degreesPerPx;
        double halfLon = width() / 2 * degreesPerPx;
        double north = target.getLatitude() + halfLat;
        double south = target.getLatitude() - halfLat;
        double west = target.getLongitude() - halfLon;
        double east = target.getLongitude() + halfLon;
        return new VisibleRegion(new Point(north, west), new Point(north, east),
                new Point(south, west), new Point(south, east));
    }

    /**
     * Always true, style only stored; MapKit returns false for a style it cannot parse.
     */
    public boolean setMapStyle(String style) {
        mapStyle = style;
        return true;
    }

    private static double zoomToFit(double spanDegrees, double px) {
        if (spanDegrees <= 0) return MAX_ZOOM;
        return Math.log(px * 360 / (TILE * spanDegrees)) / Math.log(2);
    }

    private double width() {
        return view.getWidth() > 0 ? view.getWidth() : TILE;
    }

    private double height() {
        return view.getHeight() > 0 ? view.getHeight() : TILE;
    }
}
