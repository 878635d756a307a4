// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves; it
// has only the members the app calls.
// Every move here comes from the app's own move() calls.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { APPLICATION }
