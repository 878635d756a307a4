// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Suggestions are the places a text search finds (see SearchManager), each shown by its name; the
// window is not used. The answer comes on the main thread, after the call has returned.
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.List;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> suggest);

        void onError(Error error);
    }

    SuggestSession() {}

    public void suggest(String text, BoundingBox window, SuggestOptions options, SuggestListener listener) {
        List<SuggestItem> items = new ArrayList<>();
        for (GeoObject place : SearchManager.find(text)) items.add(new SuggestItem(place.getName()));
        SearchManager.MAIN.post(() -> listener.onResponse(items));
    }
}
