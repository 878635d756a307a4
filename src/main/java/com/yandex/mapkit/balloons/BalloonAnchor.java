package com.yandex.mapkit.balloons;

import androidx.annotation.NonNull;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

/**
 * Which part of the balloon to anchor on the target position.
 */
public class BalloonAnchor implements Serializable {

    private VerticalPosition vertical;
    private HorizontalPosition horizontal;

    /**
     * Rejects null for either position, so a constructed anchor always has both; only the
     * no-argument runtime constructor leaves them unset until deserialized.
     */
    public BalloonAnchor(@NonNull VerticalPosition vertical, @NonNull HorizontalPosition horizontal) {
        if (vertical == null) {
            throw new IllegalArgumentException("Required field \"vertical\" cannot be null");
        }
        if (horizontal == null) {
            throw new IllegalArgumentException("Required field \"horizontal\" cannot be null");
        }
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    /**
     * Horizontal position of balloon anchor.
     */
    @NonNull
    public HorizontalPosition getHorizontal() { return horizontal; }

    /**
     * Vertical position of balloon anchor.
     */
    @NonNull
    public VerticalPosition getVertical() { return vertical; }

    /**
     * Vertical is written before horizontal, and that order must stay fixed for stored archives to
     * read back. The false argument marks each value as required, matching the constructor's null
     * checks.
     */
    public void serialize(Archive archive) {
        vertical = archive.add(vertical, false, VerticalPosition.class);
        horizontal = archive.add(horizontal, false, HorizontalPosition.class);
    }

    /**
     * Used by the serialization runtime.
     */
    public BalloonAnchor() {}
}
