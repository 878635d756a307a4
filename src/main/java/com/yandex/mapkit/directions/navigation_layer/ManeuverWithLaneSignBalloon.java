/*
 * Pairs a maneuver with a lane sign and an optional direction sign, backed by a native object.
 * Values given to the public constructor are cached in Java at once. Objects wrapped from an
 * existing native object, or loaded through serialize, fetch each field from native code on its
 * first read. Serialization moves the whole value through a byte buffer that native code writes
 * and reads.
 */
package com.yandex.mapkit.directions.navigation_layer;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class ManeuverWithLaneSignBalloon implements Serializable {

    /**
     * Each flag records whether its field holds a valid cached value. A separate flag is needed
     * because directionSign may legitimately be null, so a null field cannot mean "not yet
     * fetched".
     */
    private boolean maneuver__is_initialized = false;
    private boolean laneSign__is_initialized = false;
    private boolean directionSign__is_initialized = false;

    private NativeObject nativeObject;
    private Maneuver maneuver;
    private LaneSign laneSign;
    private DirectionSign directionSign;
    /**
     * Synchronized so that the check, the native fetch and the flag update happen as one step.
     * After the first call the cached value is returned, and it may be null.
     */
    public synchronized DirectionSign getDirectionSign() {
        if (!this.directionSign__is_initialized) {
            this.directionSign = this.getDirectionSign__Native();
            this.directionSign__is_initialized = true;
        }
        return this.directionSign;
    }

    private native DirectionSign getDirectionSign__Native();
    /**
     * Same lazy fetch as getDirectionSign, but the result is marked non-null.
     */
    @NonNull()
    public synchronized LaneSign getLaneSign() {
        if (!this.laneSign__is_initialized) {
            this.laneSign = this.getLaneSign__Native();
            this.laneSign__is_initialized = true;
        }
        return this.laneSign;
    }

    private native LaneSign getLaneSign__Native();
    /**
     * Same lazy fetch as the other getters; the maneuver is a required field.
     */
    @NonNull()
    public synchronized Maneuver getManeuver() {
        if (!this.maneuver__is_initialized) {
            this.maneuver = this.getManeuver__Native();
            this.maneuver__is_initialized = true;
        }
        return this.maneuver;
    }

    private native Maneuver getManeuver__Native();
    /**
     * Returns the fixed, fully qualified name of the matching native type.
     */
    public static String getNativeName() {
        return "yandex::maps::mapkit::directions::navigation_layer::ManeuverWithLaneSignBalloon";
    }

    /**
     * Leaves the native object unset; only a reading serialize call fills it in.
     */
    public ManeuverWithLaneSignBalloon() {
    }

    /**
     * When reading, passes null to archive.add and rebuilds the native object from the buffer that
     * call returns. When writing, adds the buffer produced by saveNative.
     */
    public void serialize(Archive archive) {
        if (archive.isReader()) {
            this.nativeObject = this.loadNative(
                    archive.<ByteBuffer>add(
                            (ByteBuffer)null));
        } else {
            ByteBuffer.allocateDirect(10);
            archive.add(this.saveNative());
        }
    }

    /**
     * Throws IllegalArgumentException for a null maneuver or lane sign before any native object is
     * created, while directionSign may be null. All three values are cached here, so the getters
     * never call native code for this instance.
     */
    public ManeuverWithLaneSignBalloon(@NonNull Maneuver maneuver, @NonNull LaneSign laneSign, DirectionSign directionSign) {
        if (maneuver == null) throw new java.lang.IllegalArgumentException("Required field \"maneuver\" cannot be null");
        if (laneSign == null) throw new java.lang.IllegalArgumentException("Required field \"laneSign\" cannot be null");
        this.nativeObject = this.init(maneuver, laneSign, directionSign);
        this.maneuver = maneuver;
        this.maneuver__is_initialized = true;
        this.laneSign = laneSign;
        this.laneSign__is_initialized = true;
        this.directionSign = directionSign;
        this.directionSign__is_initialized = true;
    }

    private native NativeObject init(Maneuver maneuver, LaneSign laneSign, DirectionSign directionSign);

    /**
     * Wraps an existing native object with nothing cached, so each getter fetches its value on the
     * first call.
     */
    private ManeuverWithLaneSignBalloon(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private native ByteBuffer saveNative();

    private static native NativeObject loadNative(ByteBuffer buffer);
}
