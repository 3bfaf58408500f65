/*
 * Returns the ordinals of single android.graphics.BlendMode constants, one method per blend mode.
 * Each call reads a static enum constant, so its result is fixed for a given platform build.
 */
package androidx.compose.ui.graphics;

public abstract class a_2 {
    public static int A() {
        // Ordinals follow the platform enum's declaration order, so these ints are positions in
        // that enum and are meaningful only when mapped back through BlendMode.values().
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }

    public static int d() {
        return android.graphics.BlendMode.CLEAR.ordinal();
    }

    public static int f() {
        return android.graphics.BlendMode.DST_OVER.ordinal();
    }

    public static int h() {
        return android.graphics.BlendMode.DIFFERENCE.ordinal();
    }

    public static int j() {
        return android.graphics.BlendMode.EXCLUSION.ordinal();
    }

    public static int o() {
        return android.graphics.BlendMode.SCREEN.ordinal();
    }

    public static int q() {
        return android.graphics.BlendMode.OVERLAY.ordinal();
    }

    public static int s() {
        return android.graphics.BlendMode.DARKEN.ordinal();
    }

    public static int u() {
        return android.graphics.BlendMode.LIGHTEN.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.COLOR_DODGE.ordinal();
    }

    public static int y() {
        return android.graphics.BlendMode.COLOR_BURN.ordinal();
    }
}
