/*
 * Thin static bridges to Android graphics APIs: ordinals of further android.graphics.BlendMode
 * constants, a factory for BlendModeColorFilter, and setters for RenderNode clipping flags. Each
 * method is a single platform call, and no state is shared between them.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class b_2 {
    public static int A() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    public static int B() {
        // SRC_OVER is the usual compositing mode, but its ordinal is returned like the others, as
        // a position in the platform enum.
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int D() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.SRC.ordinal();
    }

    /**
     * The color is a packed ARGB int in the platform's format, and the filter blends that solid
     * color onto drawn content using blendMode.
     */
    public static android.graphics.BlendModeColorFilter f(int i, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(i, blendMode);
    }

    public static void h() {
    }

    public static void k(RenderNode renderNode, boolean z) {
        // Controls whether the node's drawing is clipped to its own bounds, separately from the
        // outline clip set by p.
        renderNode.setClipToBounds(z);
    }

    public static int n() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }

    public static void p(RenderNode renderNode, boolean z) {
        // Toggles clipping to the node's outline rather than to its bounds.
        renderNode.setClipToOutline(z);
    }

    public static int q() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int r() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int s() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static int t() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int u() {
        return android.graphics.BlendMode.XOR.ordinal();
    }

    public static int v() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.HUE.ordinal();
    }

    public static int x() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }

    public static int y() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }

    public static int z() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }
}
