/*
 * Holds tile memory usage for a map: a tile count, five per-zoom-range lists for geometry and
 * building render data and building indices, label and placemark counts with their memory, and
 * arena, raster and other memory. Every value sits behind a synchronized getter that, on its first
 * call, fetches from native code, stores the result and sets the matching flag. Later calls return
 * the cached value or list reference. The public fifteen-argument constructor builds the native
 * object and fills all fifteen caches at once, so objects made that way never use the native
 * getters.
 */
package com.yandex.mapkit;

import androidx.annotation.NonNull;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Implements the Serializable contract through serialize, which works on the native handle rather
 * than on the cached Java fields.
 */
public class TilesMemoryUsage implements Serializable
{
    private long tilesCount;
    private boolean tilesCount__is_initialized = false;

    /**
     * Number of tiles.
     */
    public synchronized long getTilesCount() {
        // Counts and memory figures are primitive longs, so a zero returned here may be a real
        // value; the flag alone tells whether the native fetch has happened.
        if (!tilesCount__is_initialized) {
            tilesCount = getTilesCount__Native();
            tilesCount__is_initialized = true;
        }
        return tilesCount;
    }

    private native long getTilesCount__Native();

    /**
     * A null list before the first fetch is normal and does not mean empty; only the paired flag
     * says whether the field holds a result.
     */
    private List<ZoomRangedMemoryUsage> geometryRenderObjects;
    private boolean geometryRenderObjects__is_initialized = false;

    /**
     * Memory for geometry render objects, per zoom range.
     */
    @NonNull
    public synchronized List<ZoomRangedMemoryUsage> getGeometryRenderObjects() {
        // The list is fetched once, and later calls return that same reference rather than a new
        // list.
        if (!geometryRenderObjects__is_initialized) {
            geometryRenderObjects = getGeometryRenderObjects__Native();
            geometryRenderObjects__is_initialized = true;
        }
        return geometryRenderObjects;
    }

    private native List<ZoomRangedMemoryUsage> getGeometryRenderObjects__Native();

    private List<ZoomRangedMemoryUsage> geometryRenderStates;
    private boolean geometryRenderStates__is_initialized = false;

    /**
     * Memory for geometry render states, per zoom range.
     */
    @NonNull
    public synchronized List<ZoomRangedMemoryUsage> getGeometryRenderStates() {
        // Render states are cached separately from render objects, so each of the five lists is
        // fetched from native code only once per object.
        if (!geometryRenderStates__is_initialized) {
            geometryRenderStates = getGeometryRenderStates__Native();
            geometryRenderStates__is_initialized = true;
        }
        return geometryRenderStates;
    }

    private native List<ZoomRangedMemoryUsage> getGeometryRenderStates__Native();

    private List<ZoomRangedMemoryUsage> buildingRenderObjects;
    private boolean buildingRenderObjects__is_initialized = false;

    /**
     * Memory for building render objects, per zoom range.
     */
    @NonNull
    public synchronized List<ZoomRangedMemoryUsage> getBuildingRenderObjects() {
        // As with the geometry lists, each element pairs a ZoomRange with one long value.
        if (!buildingRenderObjects__is_initialized) {
            buildingRenderObjects = getBuildingRenderObjects__Native();
            buildingRenderObjects__is_initialized = true;
        }
        return buildingRenderObjects;
    }

    private native List<ZoomRangedMemoryUsage> getBuildingRenderObjects__Native();

    private List<ZoomRangedMemoryUsage> buildingRenderStates;
    private boolean buildingRenderStates__is_initialized = false;

    /**
     * Memory for building render states, per zoom range.
     */
    @NonNull
    public synchronized List<ZoomRangedMemoryUsage> getBuildingRenderStates() {
        if (!buildingRenderStates__is_initialized) {
            buildingRenderStates = getBuildingRenderStates__Native();
            buildingRenderStates__is_initialized = true;
        }
        return buildingRenderStates;
    }

    private native List<ZoomRangedMemoryUsage> getBuildingRenderStates__Native();

    private List<ZoomRangedMemoryUsage> buildingIndices;
    private boolean buildingIndices__is_initialized = false;

    /**
     * Memory for building indices, per zoom range.
     */
    @NonNull
    public synchronized List<ZoomRangedMemoryUsage> getBuildingIndices() {
        // The constructor refuses null for this list, while a list fetched from native code is
        // stored as returned.
        if (!buildingIndices__is_initialized) {
            buildingIndices = getBuildingIndices__Native();
            buildingIndices__is_initialized = true;
        }
        return buildingIndices;
    }

    private native List<ZoomRangedMemoryUsage> getBuildingIndices__Native();

    private long pointLabelsCount;
    private boolean pointLabelsCount__is_initialized = false;

    /**
     * Total number of point labels loaded for the map.
     */
    public synchronized long getPointLabelsCount() {
        // All getters share this object's monitor, so a slow first native fetch in one getter
        // blocks every other getter on the same instance until it returns.
        if (!pointLabelsCount__is_initialized) {
            pointLabelsCount = getPointLabelsCount__Native();
            pointLabelsCount__is_initialized = true;
        }
        return pointLabelsCount;
    }

    private native long getPointLabelsCount__Native();

    private long polylineLabelsCount;
    private boolean polylineLabelsCount__is_initialized = false;

    /**
     * Total number of polyline labels loaded for the map.
     */
    public synchronized long getPolylineLabelsCount() {
        if (!polylineLabelsCount__is_initialized) {
            polylineLabelsCount = getPolylineLabelsCount__Native();
            polylineLabelsCount__is_initialized = true;
        }
        return polylineLabelsCount;
    }

    private native long getPolylineLabelsCount__Native();

    private long placemarksCount;
    private boolean placemarksCount__is_initialized = false;

    /**
     * Number of placemarks loaded for the map.
     */
    public synchronized long getPlacemarksCount() {
        if (!placemarksCount__is_initialized) {
            placemarksCount = getPlacemarksCount__Native();
            placemarksCount__is_initialized = true;
        }
        return placemarksCount;
    }

    private native long getPlacemarksCount__Native();

    private long pointLabels;
    private boolean pointLabels__is_initialized = false;

    /**
     * Memory for point labels.
     */
    public synchronized long getPointLabels() {
        // The label counts and the label memory figures are separate fields with separate flags,
        // so getPointLabelsCount and getPointLabels may each trigger their own native call.
        if (!pointLabels__is_initialized) {
            pointLabels = getPointLabels__Native();
            pointLabels__is_initialized = true;
        }
        return pointLabels;
    }

    private native long getPointLabels__Native();

    private long polylineLabels;
    private boolean polylineLabels__is_initialized = false;

    /**
     * Memory for polyline labels.
     */
    public synchronized long getPolylineLabels() {
        if (!polylineLabels__is_initialized) {
            polylineLabels = getPolylineLabels__Native();
            polylineLabels__is_initialized = true;
        }
        return polylineLabels;
    }

    private native long getPolylineLabels__Native();

    private long placemarks;
    private boolean placemarks__is_initialized = false;

    /**
     * Memory for placemarks.
     */
    public synchronized long getPlacemarks() {
        if (!placemarks__is_initialized) {
            placemarks = getPlacemarks__Native();
            placemarks__is_initialized = true;
        }
        return placemarks;
    }

    private native long getPlacemarks__Native();

    private long arena;
    private boolean arena__is_initialized = false;

    /**
     * Arena memory.
     */
    public synchronized long getArena() {
        if (!arena__is_initialized) {
            arena = getArena__Native();
            arena__is_initialized = true;
        }
        return arena;
    }

    private native long getArena__Native();

    private long raster;
    private boolean raster__is_initialized = false;

    /**
     * Memory used by raster resources.
     */
    public synchronized long getRaster() {
        // arena, raster and otherMemUsage are plain longs with no range check anywhere, so the
        // constructor stores any value exactly as given.
        if (!raster__is_initialized) {
            raster = getRaster__Native();
            raster__is_initialized = true;
        }
        return raster;
    }

    private native long getRaster__Native();

    private long otherMemUsage;
    private boolean otherMemUsage__is_initialized = false;

    /**
     * Other memory usage.
     */
    public synchronized long getOtherMemUsage() {
        if (!otherMemUsage__is_initialized) {
            otherMemUsage = getOtherMemUsage__Native();
            otherMemUsage__is_initialized = true;
        }
        return otherMemUsage;
    }

    private native long getOtherMemUsage__Native();

    @Override
    public void serialize(Archive archive) {
        // Reading takes the buffer from archive.add(null) and replaces nativeObject with the
        // handle loadNative builds from it; writing passes saveNative's buffer to the archive, so
        // the Java caches play no part in either direction.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }
    
    private static native NativeObject loadNative(ByteBuffer buffer);
    private native ByteBuffer saveNative();

    /**
     * Leaves nativeObject unset and every flag false; a reading serialize call is the shown way to
     * give such an object a handle.
     */
    public TilesMemoryUsage()
    {
    }

    /**
     * The five list arguments are required and are checked for null in turn, so the first null one
     * is named in the IllegalArgumentException; the ten long arguments need no check.
     */
    public TilesMemoryUsage(long tilesCount, @NonNull List<ZoomRangedMemoryUsage> geometryRenderObjects, @NonNull List<ZoomRangedMemoryUsage> geometryRenderStates, @NonNull List<ZoomRangedMemoryUsage> buildingRenderObjects, @NonNull List<ZoomRangedMemoryUsage> buildingRenderStates, @NonNull List<ZoomRangedMemoryUsage> buildingIndices, long pointLabelsCount, long polylineLabelsCount, long placemarksCount, long pointLabels, long polylineLabels, long placemarks, long arena, long raster, long otherMemUsage)
    {
        if (geometryRenderObjects == null) {
            throw new IllegalArgumentException("Required field \"geometryRenderObjects\" cannot be null");
        }
        if (geometryRenderStates == null) {
            throw new IllegalArgumentException("Required field \"geometryRenderStates\" cannot be null");
        }
        if (buildingRenderObjects == null) {
            throw new IllegalArgumentException("Required field \"buildingRenderObjects\" cannot be null");
        }
        if (buildingRenderStates == null) {
            throw new IllegalArgumentException("Required field \"buildingRenderStates\" cannot be null");
        }
        if (buildingIndices == null) {
            throw new IllegalArgumentException("Required field \"buildingIndices\" cannot be null");
        }

        // init receives the arguments in this constructor's order, and the native object exists
        // before any cache is marked filled; for example, passing arena 2048 and raster 0 makes
        // getArena() return 2048 and getRaster() return 0 from the cache, with no native call.
        nativeObject = init(tilesCount, geometryRenderObjects, geometryRenderStates, buildingRenderObjects, buildingRenderStates, buildingIndices, pointLabelsCount, polylineLabelsCount, placemarksCount, pointLabels, polylineLabels, placemarks, arena, raster, otherMemUsage);
this.tilesCount = tilesCount;
        this.tilesCount__is_initialized = true;
// The caller's list is stored by reference, so getGeometryRenderObjects() later returns that very
// list.
this.geometryRenderObjects = geometryRenderObjects;
        this.geometryRenderObjects__is_initialized = true;
this.geometryRenderStates = geometryRenderStates;
        this.geometryRenderStates__is_initialized = true;
this.buildingRenderObjects = buildingRenderObjects;
        this.buildingRenderObjects__is_initialized = true;
this.buildingRenderStates = buildingRenderStates;
        this.buildingRenderStates__is_initialized = true;
this.buildingIndices = buildingIndices;
        this.buildingIndices__is_initialized = true;
this.pointLabelsCount = pointLabelsCount;
        this.pointLabelsCount__is_initialized = true;
this.polylineLabelsCount = polylineLabelsCount;
        this.polylineLabelsCount__is_initialized = true;
this.placemarksCount = placemarksCount;
        this.placemarksCount__is_initialized = true;
this.pointLabels = pointLabels;
        this.pointLabels__is_initialized = true;
this.polylineLabels = polylineLabels;
        this.polylineLabels__is_initialized = true;
this.placemarks = placemarks;
        this.placemarks__is_initialized = true;
this.arena = arena;
        this.arena__is_initialized = true;
this.raster = raster;
        this.raster__is_initialized = true;
this.otherMemUsage = otherMemUsage;
        this.otherMemUsage__is_initialized = true;
    }

    private native NativeObject init(long tilesCount, List<ZoomRangedMemoryUsage> geometryRenderObjects, List<ZoomRangedMemoryUsage> geometryRenderStates, List<ZoomRangedMemoryUsage> buildingRenderObjects, List<ZoomRangedMemoryUsage> buildingRenderStates, List<ZoomRangedMemoryUsage> buildingIndices, long pointLabelsCount, long polylineLabelsCount, long placemarksCount, long pointLabels, long polylineLabels, long placemarks, long arena, long raster, long otherMemUsage);
    private NativeObject nativeObject;
    /**
     * Wraps an existing native handle with every flag false, so each getter fetches its value from
     * native code on first use.
     */
    private TilesMemoryUsage(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Returns a fixed string naming the native counterpart type, which differs from this Java
     * class name by its suffix.
     */
    public static String getNativeName() {
        return "yandex::maps::mapkit::TilesMemoryUsageIdl";
    }
}
