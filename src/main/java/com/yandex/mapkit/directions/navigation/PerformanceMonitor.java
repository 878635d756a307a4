package com.yandex.mapkit.directions.navigation;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A PerformanceMonitor reflects the measurements of a certain metric.
 */

public interface PerformanceMonitor {

    /**
     * Identifies which metric this monitor measures; fixed per monitor and never null. Quantiles
     * are computed only from measurements collected between start and stop, each requested value
     * in [0; 1], e.g. 0.5 gives the median and 0.95 the 95th percentile.
     */
    @NonNull
    MetricTag tag();

    /**
     * Starts the measurements.
     */
    void start();

    /**
     * Stops the measurements.
     */
    void stop();

    /**
     * Calculates the required quantiles from the collected measurements.
     * @param quantiles: Indicates which quantiles to calculate.
     * The values are within the interval [0; 1]
     * @returns A list which contains calculated quantiles.
     */
    @NonNull
    List<Float> quantiles(@NonNull List<Float> quantiles);

    /**
    * Metric-specific tag.
    */
    enum MetricTag {
        /**
            * @brief Time to emit a frame for navigation
            *
            * Indicates the time needed for emitting a camera and UI update
            */
        EMIT_FRAME_DURATION,

        /**
            * @brief Location processing time
            *
            * The time during which a new location which arrived from the location service is processed
            */
        LOCATION_PROCESSING_TIME,
     }
}
