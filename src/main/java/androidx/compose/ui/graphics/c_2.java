/*
 * Returns ordinals of android.graphics.ColorSpace.Named constants and reads the value range of a
 * color space's first component.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class c_2 {
    public static int B() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    public static int D() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static float b(ColorSpace colorSpace) {
        // Component 0 is the first channel, such as red for RGB spaces or L for CIE Lab. Together,
        // b and m give its lower and upper bounds.
        return colorSpace.getMinValue(0);
    }

    public static int c() {
        return ColorSpace.Named.SRGB.ordinal();
    }

    public static float m(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static int n() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static int r() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }

    public static int v() {
        return ColorSpace.Named.ACES.ordinal();
    }

    public static int y() {
        return ColorSpace.Named.ACESCG.ordinal();
    }
}
