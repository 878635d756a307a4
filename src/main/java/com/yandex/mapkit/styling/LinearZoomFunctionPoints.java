package com.yandex.mapkit.styling;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Set of points, that define a stepwise linear zoom function.
 *
 * Points are ordered, while only value is specified for each point.
 * PointF x determines zoom value, PointF y determines an according value of
 * function. Value for zoom between minimum, maximum and custom points are
 * linearly interpolated between two neighboring points.
 * Value for zoom less than minimum is equal to minimum points's value, and
 * value for zoom greater than maximum is equal to maximum points's value.
 */
public class LinearZoomFunctionPoints implements com.yandex.runtime.bindings.Serializable {

    /**
     * Ordered list of (zoom, value) function points.
     */
    @NonNull
    public synchronized List<PointF> getPoints() {
        // The points are read from the native object only on first call and cached; later native
        // changes are not re-read.
        if (!points__is_initialized) {
            points = getPoints__Native();
            points__is_initialized = true;
        }
        return points;
    }

    @Override
    public void serialize(Archive archive) {
        // A reader archive replaces the native object with one loaded from the archived bytes; the
        // cached points list is left as it was.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        }
        else {
            ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    public LinearZoomFunctionPoints() {}

    /**
     * Points are handed to native code and also kept as the cached list, so getPoints never calls
     * native for this instance.
     */
    public LinearZoomFunctionPoints(@NonNull List<PointF> points)
    {
        if(points == null)
            throw new java.lang.IllegalArgumentException("Required field \"points\" cannot be null");
        nativeObject = init(points);
        this.points = points;
        points__is_initialized = true;
    }

    // Lazy properties
    private List<PointF> points;
    private boolean points__is_initialized = false;

    private NativeObject nativeObject;

    /**
     * Wraps an existing native object; points stay uninitialized until the first getPoints call.
     */
    private LinearZoomFunctionPoints(NativeObject nativeObject)
    {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName()
    {
        return "yandex::maps::mapkit::styling::LinearZoomFunctionPoints";
    }

    private native List<PointF> getPoints__Native();
    private native NativeObject init(List<PointF> points);
    private static native NativeObject loadNative(ByteBuffer buffer);
    private native ByteBuffer saveNative();
}
