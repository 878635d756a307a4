// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Search has no data source here: every request is answered, on the main thread, with an empty
// result (no network, no canned data).
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

import java.util.Collections;

public class SearchManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    SearchManager() {}

    /** Reverse geocoding of a point. */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return answer(listener);
    }

    /** A text search inside an area. */
    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answer(listener);
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }

    private static Session answer(Session.SearchListener listener) {
        MAIN.post(() -> listener.onSearchResponse(
                new Response(new GeoObjectCollection(Collections.emptyList()))));
        return new Session();
    }
}
