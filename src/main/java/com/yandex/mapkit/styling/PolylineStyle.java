package com.yandex.mapkit.styling;

import androidx.annotation.NonNull;

/**
 * Style that specifies how a mapkit Polyline should be drawn.
 */
public interface PolylineStyle {
    /**
     * Checks the object for validity.
     *
     * @return Whether the object is valid.
     */
    public boolean isValid();

    /** Turn radius of the polyline. */
    public void setTurnRadius(float turnRadius);

    /** The maximum angle (in radians) between two polyline vertices in arc approximation. */
    public void setArcApproximationStep(float arcApproximationStep);

    /**
     * Length of a dash along the polyline.
     */
    public void setDashLength(float dashLength);

    /**
     * Length of a gap between dashes.
     */
    public void setGapLength(float gapLength);

    /** The offset of a dash pattern, as the distance from the starting point to the dash. */
    public void setDashOffset(float dashOffset);

    /**
     * Polyline color.
     *
     * Color value is an ARGB-encoded combination of four unsigned char values (0...255) with red, green,
     * blue, and alpha channels, with alpha as the most significant byte.
     */
    public void setStrokeColor(int color);

    /**
     * Polyline width.
     */
    public void setStrokeWidth(@NonNull ProportionFunction proportionFunction);

    /**
     * Polyline outline color.
     *
     * Color value is an ARGB-encoded combination of four
     * unsigned char values (0...255) with red, green, blue, and alpha channels, with alpha
     * as the most significant byte.
     */
    public void setOutlineColor(int color);

    /**
     * Polyline outline width.
     */
    public void setOutlineWidth(@NonNull ProportionFunction proportionFunction);

    /** The flag value determines where the polyline is drawn, inside (around) or outside the line. */
    public void setInnerOutlineEnabled(boolean innerOutlineEnabled);
}
