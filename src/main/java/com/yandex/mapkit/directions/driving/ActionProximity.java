package com.yandex.mapkit.directions.driving;

/**
 * The estimated proximity to a manoeuvre.
 */
public enum ActionProximity {

    /** Driver has to take the manoeuvre immediately.
     * There are no other turns before this one on the route. **/
    IMMEDIATE(1),

    /** Driver has to take the manoeuvre in a short time.
     * The next turn is not far away. **/
    CLOSE(2),

    /** The manoeuvre is quite far away. **/
    FARAWAY(4);

    /**
     * Values are distinct powers of two (1, 2, 4), so they can be combined as bit flags, e.g.
     * IMMEDIATE | CLOSE gives 3.
     */
    public final int value;

    private ActionProximity(int value) {
        this.value = value;
    }
}
