package com.yandex.mapkit.styling;

import androidx.annotation.NonNull;

/**
 * Style that specifies how a mapkit Arrow should be drawn.
 */
public interface ArrowStyle {
    /**
     * Checks the object for validity.
     *
     * @return Whether the object is valid.
     */
    public boolean isValid();

    /**
     * Minimum zoom level at which Arrow is visible.
     *
     * @param minZoom Minimum zoom level at which Arrow is visible.
     */
    public void setMinZoomVisible(Float minZoom);

    /**
     * Length of Arrow.
     *
     * Defines the coefficient used to calculate a total length of the arrow, in pixels, from minimum
     * zoom level to maximum. Effects all aspects of arrow size (body length, head size).
     *
     * Actual arrow length = (Line length in pixels) * (Length proportion).
     * Proportion is specified a using ProportionFunction interface.
     * If using constant (InstanceProportionFunction interface) parameter, it's defined as:
     *
     * Length = Line length * Constant.
     */
    public void setLength(@NonNull ProportionFunction length);

    /**
     * Arrow body and head color.
     *
     * Color value is an ARGB-encoded combination of four
     * unsigned char values (0...255) with red, green, blue, and alpha channels, with alpha as the
     * most significant byte.
     */
    public void setFillColor(int color);

    /**
     * Arrow outline color.
     *
     * Color value is an ARGB-encoded combination of four
     * unsigned char values (0...255) with red, green, blue, and alpha channels, with alpha
     * as the most significant byte.
     */
    public void setOutlineColor(int color);

    /** The width of outline, in pixels. */
    public void setOutlineWidth(@NonNull ProportionFunction width);

    /**
     * Height of triangle subtracted from the arrow's head relative to the width of the arrow's head.
     *
     * If 0, the arrow's head will be just a point.
     * If arrow width less than arrow height, the arrow's head is placed on a body.
     */
    public void setTriangleHeight(@NonNull ProportionFunction height);
}
