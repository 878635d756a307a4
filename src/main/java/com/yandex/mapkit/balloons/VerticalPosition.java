package com.yandex.mapkit.balloons;

/**
 * Vertical position of balloon anchor.
 */
public enum VerticalPosition {
    /**
     * Top side of balloon is anchored.
     */
    TOP,

    /**
     * Center side of balloon is anchored.
     */
    CENTER,

    /**
     * Bottom side of balloon is anchored.
     */
    BOTTOM
}
