package com.yandex.mapkit.balloons;

/**
 * Horizontal position of balloon anchor.
 */
public enum HorizontalPosition {
    /**
     * Left side of balloon is anchored.
     */
    LEFT,

    /**
     * Center of balloon is anchored.
     */
    CENTER,

    /**
     * Right side of balloon is anchored.
     */
    RIGHT
}
