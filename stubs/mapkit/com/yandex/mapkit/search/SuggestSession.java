// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Search has no data source here: every request is answered, on the main thread, with an empty
// result (no network, no canned data).
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;

import java.util.Collections;
import java.util.List;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> suggest);

        void onError(Error error);
    }

    SuggestSession() {}

    public void suggest(String text, BoundingBox window, SuggestOptions options, SuggestListener listener) {
        SearchManager.MAIN.post(() -> listener.onResponse(Collections.emptyList()));
    }
}
