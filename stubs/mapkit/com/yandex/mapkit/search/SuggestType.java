// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
package com.yandex.mapkit.search;

/** Bit flags, as in MapKit. */
public enum SuggestType {
    GEO(1);

    private final int value;

    SuggestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
