// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Search looks places up in a small gazetteer of invented addresses (see SearchManager); no
// network.
package com.yandex.mapkit.search;

import android.content.Context;

public class SearchFactory {
    private static final SearchFactory INSTANCE = new SearchFactory();

    private SearchFactory() {}

    /**
     * Does nothing here; in MapKit this call sets up the search library and must come before
     * getInstance().
     */
    public static void initialize(Context context) {}

    public static SearchFactory getInstance() {
        return INSTANCE;
    }

    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager();
    }
}
