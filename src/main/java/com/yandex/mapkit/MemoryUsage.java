/*
 * Holds a memory usage snapshot made of tile usage, resource usage and a total, backed by a native
 * object handle. Each of the three values is read lazily: its synchronized getter checks its own
 * flag, fetches from native code on the first call and caches the result, so later calls return
 * the same value or reference. The public full constructor creates the native object and fills
 * every cache up front, while serialize moves the handle in or out through a byte buffer.
 */
package com.yandex.mapkit;

import androidx.annotation.NonNull;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class MemoryUsage implements Serializable
{
    private TilesMemoryUsage tiles;
    private boolean tiles__is_initialized = false;

    /**
     * Tiles memory usage.
     */
    @NonNull
    public synchronized TilesMemoryUsage getTiles() {
        // The flag, not a null check, marks the cache as filled, and synchronized keeps the native
        // fetch and the flag update together so two threads cannot both call into native code.
        if (!tiles__is_initialized) {
            tiles = getTiles__Native();
            tiles__is_initialized = true;
        }
        return tiles;
    }

    private native TilesMemoryUsage getTiles__Native();

    private ResourcesMemoryUsage resources;
    private boolean resources__is_initialized = false;

    /**
     * Memory usage of resources.
     */
    @NonNull
    public synchronized ResourcesMemoryUsage getResources() {
        if (!resources__is_initialized) {
            resources = getResources__Native();
            resources__is_initialized = true;
        }
        return resources;
    }

    private native ResourcesMemoryUsage getResources__Native();

    private long total;
    private boolean total__is_initialized = false;

    /**
     * Total memory usage.
     */
    public synchronized long getTotal() {
        // A primitive long has no null state, so the flag is the only way to tell an unread total
        // from a real zero.
        if (!total__is_initialized) {
            total = getTotal__Native();
            total__is_initialized = true;
        }
        return total;
    }

    private native long getTotal__Native();

    @Override
    public void serialize(Archive archive) {
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }
    
    private static native NativeObject loadNative(ByteBuffer buffer);
    private native ByteBuffer saveNative();

    public MemoryUsage()
    {
    }

    public MemoryUsage(@NonNull TilesMemoryUsage tiles, @NonNull ResourcesMemoryUsage resources, long total)
    {
        // Both objects are checked before init runs, so a null never reaches native code.
        if (tiles == null) {
            throw new IllegalArgumentException("Required field \"tiles\" cannot be null");
        }
        if (resources == null) {
            throw new IllegalArgumentException("Required field \"resources\" cannot be null");
        }

        nativeObject = init(tiles, resources, total);
this.tiles = tiles;
        this.tiles__is_initialized = true;
this.resources = resources;
        this.resources__is_initialized = true;
this.total = total;
        this.total__is_initialized = true;
    }

    private native NativeObject init(TilesMemoryUsage tiles, ResourcesMemoryUsage resources, long total);
    private NativeObject nativeObject;
    private MemoryUsage(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName() {
        return "yandex::maps::mapkit::MemoryUsage";
    }
}
