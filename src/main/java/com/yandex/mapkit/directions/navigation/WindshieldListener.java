package com.yandex.mapkit.directions.navigation;

/**
 * Callback to receive 'windshield' information updates.
 */
public interface WindshieldListener {

    /**
     * Called when current direction sign set or direction sign distance has changed.
     */
    void onDirectionSignChanged();

    /**
     * Called when current lane sign set or lane sign distance has changed.
     */
    void onLaneSignChanged();

    /**
     * Called when upcoming manoeuvre set or its distance has changed.
     */
    void onManoeuvresChanged();

    /**
     * Called when upcoming road event set or its distance has changed.
     */
    void onRoadEventsChanged();
}
