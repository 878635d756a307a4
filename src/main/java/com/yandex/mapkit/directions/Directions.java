package com.yandex.mapkit.directions;

import androidx.annotation.NonNull;

import com.yandex.mapkit.coverage.Coverage;
import com.yandex.mapkit.directions.carparks.CarparksLayer;
import com.yandex.mapkit.directions.carparks.CarparksNearbyLayer;
import com.yandex.mapkit.directions.driving.DrivingRouter;
import com.yandex.mapkit.directions.guidance.Guide;
import com.yandex.mapkit.directions.navigation.Navigation;
import com.yandex.mapkit.directions.navigation_layer.NavigationLayer;
import com.yandex.mapkit.directions.navigation_layer.styling.NavigationStyleProvider;
import com.yandex.mapkit.directions.simulation.RecordedSimulator;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.road_events_layer.RoadEventsLayer;
import com.yandex.runtime.recording.ReportData;
import com.yandex.runtime.recording.ReportFactory;

/**
 * MapKit directions factory.
 */
public interface Directions {
    /**
     * Creates an instance of DrivingRouter that builds driving routes.
     */
    @NonNull
    DrivingRouter createDrivingRouter();


    /**
     * Creates an instance of NavigationLayer that draws navigation visualization
     * on the map.
     */
    @NonNull
    NavigationLayer createNavigationLayer(
            @NonNull MapWindow mapWindow,
            @NonNull RoadEventsLayer roadEventsLayer,
            @NonNull NavigationStyleProvider styleProvider,
            @NonNull Navigation navigation);

    /**
     * Creates an instance of CarparksLayer that draws carparks
     * on the map along with point details.
     */
    @NonNull
    CarparksLayer createCarparksLayer(@NonNull MapWindow mapWindow);

    /**
     * Creates an instance of CarparksNearbyLayer that draws carparks
     * on the map.
     */
    @NonNull
    CarparksNearbyLayer createCarparksNearbyLayer(@NonNull MapWindow mapWindow);

    /**
     * Creates an instance of Guide.
     */
    @NonNull
    Guide createGuide();

    /**
     * Creates an instance of Coverage.
     */
    @NonNull
    Coverage createGuidanceCoverage();

    /**
     * Creates an instance of ReportFactory.
     */
    @NonNull
    ReportFactory createReportFactory();

    /**
     * Creates an instance of RecordedSimulator.
     */
    @NonNull
    RecordedSimulator createRecordedSimulator(@NonNull ReportData reportData);

    /**
     * Creates an instance of Navigation.
     */
    @NonNull
    Navigation createNavigation();

    /**
     * Deserializes a previously serialized Navigation object.
     */
    Navigation deserializeNavigation(@NonNull byte[] bytes);

    /**
     * Serializes Navigation object.
     */
    @NonNull
    byte[] serializeNavigation(@NonNull Navigation navigation);

    /**
     * Indicates whether the operation of this object is not impaired.
     */
    boolean isValid();

}
