/*
 * Holds four resource memory figures behind a native object handle: a model count and the memory
 * of models, textures and glyphs. Each getter is synchronized and fills its cached long from
 * native code on its first call, guarded by its own flag, then returns the cached value. The
 * four-argument constructor creates the native object from the values and marks every cache as
 * filled, and serialize loads or saves the native object through a byte buffer from the archive.
 */
package com.yandex.mapkit;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class ResourcesMemoryUsage implements Serializable
{
    private long modelsCount;
    private boolean modelsCount__is_initialized = false;

    /**
     * Number of models loaded for the map.
     */
    public synchronized long getModelsCount() {
        // Each field has its own flag, so reading the count does not fetch models, textures or
        // glyphs.
        if (!modelsCount__is_initialized) {
            modelsCount = getModelsCount__Native();
            modelsCount__is_initialized = true;
        }
        return modelsCount;
    }

    private native long getModelsCount__Native();

    private long models;
    private boolean models__is_initialized = false;

    /**
     * Memory occupied by all loaded models.
     */
    public synchronized long getModels() {
        if (!models__is_initialized) {
            models = getModels__Native();
            models__is_initialized = true;
        }
        return models;
    }

    private native long getModels__Native();

    private long textures;
    private boolean textures__is_initialized = false;

    /**
     * Memory occupied by all loaded textures.
     */
    public synchronized long getTextures() {
        if (!textures__is_initialized) {
            textures = getTextures__Native();
            textures__is_initialized = true;
        }
        return textures;
    }

    private native long getTextures__Native();

    private long glyphs;
    private boolean glyphs__is_initialized = false;

    /**
     * Memory used for all glyphs information.
     */
    public synchronized long getGlyphs() {
        if (!glyphs__is_initialized) {
            glyphs = getGlyphs__Native();
            glyphs__is_initialized = true;
        }
        return glyphs;
    }

    private native long getGlyphs__Native();

    @Override
    public void serialize(Archive archive) {
        // On read the archive supplies the buffer and loadNative builds a fresh handle from it; on
        // write saveNative produces the buffer that the archive stores.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }
    
    private static native NativeObject loadNative(ByteBuffer buffer);
    private native ByteBuffer saveNative();

    public ResourcesMemoryUsage()
    {
    }

    public ResourcesMemoryUsage(long modelsCount, long models, long textures, long glyphs)
    {

        // No argument is checked because all four are primitives; for example new
        // ResourcesMemoryUsage(3, 4096, 8192, 512) makes getModels() return 4096 and getGlyphs()
        // return 512 straight from the cache.
        nativeObject = init(modelsCount, models, textures, glyphs);
this.modelsCount = modelsCount;
        this.modelsCount__is_initialized = true;
this.models = models;
        this.models__is_initialized = true;
this.textures = textures;
        this.textures__is_initialized = true;
this.glyphs = glyphs;
        this.glyphs__is_initialized = true;
    }

    private native NativeObject init(long modelsCount, long models, long textures, long glyphs);
    private NativeObject nativeObject;
    private ResourcesMemoryUsage(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName() {
        return "yandex::maps::mapkit::ResourcesMemoryUsage";
    }
}
