/*
 * Pairs a zoom range with one long value and, unlike the native-backed memory classes, keeps both
 * in plain Java fields that serialize reads or writes directly.
 */
package com.yandex.mapkit;

import androidx.annotation.NonNull;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class ZoomRangedMemoryUsage implements Serializable
{
    private ZoomRange zoomRange;

    @NonNull
    public ZoomRange getZoomRange() {
        return zoomRange;
    }

    private long value;

    public long getValue() {
        return value;
    }

    @Override
    public void serialize(Archive archive) {
            // The same order, zoomRange then value, serves both reading and writing, so changing
            // it would change the stored layout.
            zoomRange = archive.add(
            zoomRange, false, ZoomRange.class);
            value = archive.add(
            value);
    }

    public ZoomRangedMemoryUsage()
    {
    }

    public ZoomRangedMemoryUsage(@NonNull ZoomRange zoomRange, long value)
    {
        if (zoomRange == null) {
            throw new IllegalArgumentException("Required field \"zoomRange\" cannot be null");
        }

this.zoomRange = zoomRange;
this.value = value;
    }

}
