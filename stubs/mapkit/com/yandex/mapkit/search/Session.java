// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Search has no data source here: every request is answered, on the main thread, with an empty
// result (no network, no canned data).
package com.yandex.mapkit.search;

import com.yandex.runtime.Error;

public class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }

    Session() {}
}
