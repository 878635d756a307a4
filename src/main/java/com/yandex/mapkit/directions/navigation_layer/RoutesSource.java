package com.yandex.mapkit.directions.navigation_layer;

/**
 * Where the displayed routes come from: navigation or guidance.
 */
public enum RoutesSource {
    NAVIGATION,
    GUIDANCE,
}
