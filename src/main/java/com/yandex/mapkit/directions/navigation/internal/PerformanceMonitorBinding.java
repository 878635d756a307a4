/*
 * Wraps a native handle as a PerformanceMonitor. Each interface method, tag, start, stop and
 * quantiles, is declared native, so all of the work runs in native code against the object passed
 * to the constructor.
 */
package com.yandex.mapkit.directions.navigation.internal;

import androidx.annotation.NonNull;

import com.yandex.mapkit.directions.navigation.PerformanceMonitor;
import com.yandex.runtime.NativeObject;

import java.util.List;

public class PerformanceMonitorBinding implements PerformanceMonitor {

    private final NativeObject nativeObject;

    public PerformanceMonitorBinding(@NonNull final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native @NonNull MetricTag tag();

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native @NonNull List<Float> quantiles(@NonNull final List<Float> quantilesToBuild);
}
